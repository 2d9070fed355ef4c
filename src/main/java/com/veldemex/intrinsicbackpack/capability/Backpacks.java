package com.veldemex.intrinsicbackpack.capability;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Access point for a player's backpack.
 */
public final class Backpacks {

    private Backpacks() {

    }

    /**
     * The player's backpack, with compartments already grown to the configured count, or
     * {@code null} if the player has no backpack capability at all.
     */
    @Nullable
    public static BackpackData of(EntityPlayer player) {
        // Every call re-applies the configured compartment count, so a config change takes effect
        // the next time a backpack is looked up.
        return withConfiguredCompartments(raw(player));
    }

    /**
     * Grows {@code backpack} (if any) to the configured compartment count and returns it.
     */
    @Nullable
    static BackpackData withConfiguredCompartments(@Nullable BackpackData backpack) {
        if (backpack != null) {
            // The config is read on each call rather than cached.
            backpack.ensureCompartments(BackpackConfig.compartmentCount(), BackpackConfig::startingTierFor);
        }

        return backpack;
    }

    /**
     * The player's backpack exactly as stored in their capability, without applying any
     * configuration.
     */
    @Nullable
    public static BackpackData raw(EntityPlayer player) {
        // A null player and a player without the capability both give null rather than an
        // exception, so callers must null-check.
        if (player == null || !player.hasCapability(BackpackCapability.BACKPACK, null)) {
            return null;
        }

        return player.getCapability(BackpackCapability.BACKPACK, null);
    }

}
