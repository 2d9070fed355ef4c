/* Stand-in for Minecraft 1.12.2's SoundEvents: only what Intrinsic Backpack calls. */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public final class SoundEvents {

    /** The UI button click. */
    public static final SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("minecraft", "ui.button.click"));
    /** The player's level-up chime. */
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("minecraft", "entity.player.levelup"));

    private SoundEvents() {
    }
}
