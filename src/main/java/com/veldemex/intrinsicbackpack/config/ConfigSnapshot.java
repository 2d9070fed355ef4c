package com.veldemex.intrinsicbackpack.config;

import com.veldemex.intrinsicbackpack.diagnostics.Diagnostics;

/**
 * An immutable view of the configuration, replaced as a whole on refresh so
 * readers never see a mixture of old and new values.
 */
public final class ConfigSnapshot {

    /**
     * This default is used until the first refresh: 3 compartments, diagnostics off, nothing
     * blocked. The field is volatile so a snapshot published on one thread is seen by readers on
     * another.
     */
    private static volatile ConfigSnapshot current = new ConfigSnapshot(3, false, BlockedItemMatcher.NOTHING_BLOCKED);

    private final int compartmentCount;
    private final boolean diagnosticMode;
    private final BlockedItemMatcher blockedItems;

    private ConfigSnapshot(final int compartmentCount, final boolean diagnosticMode,
                           final BlockedItemMatcher blockedItems) {
        this.compartmentCount = compartmentCount;
        this.diagnosticMode = diagnosticMode;
        this.blockedItems = blockedItems;
    }

    public static ConfigSnapshot current() {
        return current;
    }

    /** Rebuilds the snapshot from the annotated fields and updates the diagnostics flag. */
    public static void refresh() {
        // All values go into one new object that is assigned once, so a reader holding an older
        // snapshot keeps a consistent set.
        current = new ConfigSnapshot(
                BackpackConfig.compartmentCount(),
                BackpackConfig.diagnosticMode(),
                BlockedItemMatcher.compile(BackpackConfig.blockedItems()));
        // The diagnostics flag follows every refresh, including the ones made by the config GUI
        // listener.
        Diagnostics.setEnabled(current.diagnosticMode);
    }

    public int compartmentCount() {
        return compartmentCount;
    }

    public boolean diagnosticMode() {
        return diagnosticMode;
    }

    public BlockedItemMatcher blockedItems() {
        return blockedItems;
    }
}
