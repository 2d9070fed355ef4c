/* Stand-in for Forge 1.12.2's ClientRegistry: only what Intrinsic Backpack calls. */
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.settings.KeyBinding;

public final class ClientRegistry {

    private ClientRegistry() {
    }

    /** Puts the binding in the controls menu; the binding already listens for its key (see KeyBinding). */
    public static void registerKeyBinding(KeyBinding binding) {
    }
}
