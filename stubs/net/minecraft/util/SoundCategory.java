/* Stand-in for Minecraft 1.12.2's SoundCategory: only what Intrinsic Backpack calls. */
package net.minecraft.util;

import java.util.Locale;

public enum SoundCategory {
    PLAYERS;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
