package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.backpack.Tier;

/**
 * Which of a backpack's grids is showing.
 */
public enum BackpackView {
    /** The compartments themselves. */
    ITEMS,
    /** The single slot for the next tier's upgrade item. */
    UPGRADE,
    /** The autopick view. */
    AUTOPICK;

    /** Whether this view has anything to show for the given state. */
    public boolean isAvailableFor(Tier tier) {
        // A constant added without its own case falls to the default and always counts as
        // available.
        switch (this) {
            case UPGRADE:
                return !tier.isMaximum();
            case ITEMS:
            case AUTOPICK:
                // Both describe the compartments that already exist, so with none there is
                // nothing to show.
                return tier.slotCount() > 0;
            default:
                return true;
        }
    }

    /**
     * The view to show when the backpack is first opened: the first view, in declaration
     * order, that has anything to show for the tier.
     *
     * @throws IllegalStateException when no view is available for the tier
     */
    public static BackpackView openingViewFor(Tier tier) {
        // Declaration order decides the opening view, so ITEMS wins whenever the tier has
        // compartments. With none, UPGRADE comes next, unless the tier is already maximum.
        for (BackpackView candidate : values()) {
            if (candidate.isAvailableFor(tier)) {
                return candidate;
            }
        }
        // Reached only for a tier that is maximum and has no slots.
        throw new IllegalStateException("No view can be shown for tier " + tier);
    }

    /** The backpack storage slot count shown in this view. */
    public int backpackSlotCount(Tier tier) {
        switch (this) {
            case UPGRADE:
                return 1;
            case AUTOPICK:
                // The backpack inventory stays hidden in this view.
                return 0;
            default:
                return tier.slotCount();
        }
    }

    /**
     * Restores a view from a packet field. An ordinal out of range falls back to
     * {@link #ITEMS} rather than throwing.
     */
    public static BackpackView fromOrdinal(int ordinal) {
        BackpackView[] views = values();
        // The ordinal travels in packets, so reordering the constants changes what a value already
        // sent means.
        return ordinal >= 0 && ordinal < views.length ? views[ordinal] : ITEMS;
    }
}
