package com.veldemex.intrinsicbackpack.autopick;

/**
 * Outcome of {@link AutopickRouter#route} for one picked-up stack.
 * Either an accepted decision naming the claiming compartment, or a rejection carrying the
 * reason.
 */
public final class RouteDecision {

    public enum Rejection {
        /** No visible compartment has autopick enabled. Filters were not evaluated. */
        AUTOPICK_DISABLED,
        /** Item matches the blocked-items config. */
        ITEM_BLOCKED,
        /** No enabled, filter-matching compartment exists. */
        NO_FILTER_MATCH,
        /** A matching compartment claims the item but has no room. */
        CLAIMING_COMPARTMENT_FULL
    }

    /**
     * Rejections are shared instances, so rejected pickups allocate nothing. Their -1 index is
     * never returned because compartmentIndex() throws.
     */
    private static final RouteDecision AUTOPICK_DISABLED = new RouteDecision(-1, Rejection.AUTOPICK_DISABLED);
    private static final RouteDecision ITEM_BLOCKED = new RouteDecision(-1, Rejection.ITEM_BLOCKED);
    private static final RouteDecision NO_FILTER_MATCH = new RouteDecision(-1, Rejection.NO_FILTER_MATCH);
    private static final RouteDecision CLAIMING_COMPARTMENT_FULL =
        new RouteDecision(-1, Rejection.CLAIMING_COMPARTMENT_FULL);

    private final int compartmentIndex;
    private final Rejection rejection;

    /**
     * Invariant: an accepted decision has an index of 0 or more and a null rejection. A rejected
     * decision has a non-null rejection.
     */
    private RouteDecision(int compartmentIndex, Rejection rejection) {
        this.compartmentIndex = compartmentIndex;
        this.rejection = rejection;
    }

    public static RouteDecision acceptedBy(int compartmentIndex) {
        if (compartmentIndex < 0) {
            throw new IllegalArgumentException("Compartment index must not be negative");
        }
        return new RouteDecision(compartmentIndex, null);
    }

    public static RouteDecision rejected(Rejection rejection) {
        if (rejection == null) {
            throw new IllegalArgumentException("Rejection must not be null");
        }
        // The default branch catches any new Rejection constant added without a shared instance.
        switch (rejection) {
            case AUTOPICK_DISABLED:
                return AUTOPICK_DISABLED;
            case ITEM_BLOCKED:
                return ITEM_BLOCKED;
            case NO_FILTER_MATCH:
                return NO_FILTER_MATCH;
            case CLAIMING_COMPARTMENT_FULL:
                return CLAIMING_COMPARTMENT_FULL;
            default:
                throw new IllegalArgumentException("Unknown rejection: " + rejection);
        }
    }

    public boolean isAccepted() {
        return rejection == null;
    }

    /**
     * Callers must check isAccepted() first. A rejected decision throws instead of returning -1.
     */
    public int compartmentIndex() {
        if (!isAccepted()) {
            throw new IllegalStateException("Rejected decision has no compartment: " + rejection);
        }
        return compartmentIndex;
    }

    /**
     * Returns null for an accepted decision.
     */
    public Rejection rejection() {
        return rejection;
    }

    @Override
    public String toString() {
        return isAccepted()
            ? "accepted by compartment " + compartmentIndex
            : "rejected: " + rejection;
    }
}
