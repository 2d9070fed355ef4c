package com.veldemex.intrinsicbackpack.inventory;

/**
 * The four whole-stack moves: into or out of the compartment, everything or only matching items.
 */
public enum QuickTransferKind {
    /** Everything from the inventory into the compartment. */
    SEND_EVERYTHING(true, false),
    /** Only what is already in the compartment. */
    SEND_MATCHING(true, true),
    /** Everything from the compartment into the inventory. */
    TAKE_EVERYTHING(false, false),
    /** Only what the inventory already holds. */
    TAKE_MATCHING(false, true);

    private final boolean intoCompartment;
    private final boolean matchingOnly;

    /**
     * The first flag is the direction and the second is the matching filter, as in the constants
     * above.
     */
    QuickTransferKind(boolean intoCompartment, boolean matchingOnly) {
        this.intoCompartment = intoCompartment;
        this.matchingOnly = matchingOnly;
    }

    public boolean intoCompartment() {
        return intoCompartment;
    }

    public boolean matchingOnly() {
        return matchingOnly;
    }

    /** Restores a kind from a packet field, or {@code null} for an ordinal out of range. */
    public static QuickTransferKind fromOrdinal(int ordinal) {
        QuickTransferKind[] kinds = values();
        // Unlike BackpackView, an unknown ordinal gives null, so callers must check before use.
        // The ordinal is sent in packets, so the constant order must not change.
        return ordinal >= 0 && ordinal < kinds.length ? kinds[ordinal] : null;
    }
}
