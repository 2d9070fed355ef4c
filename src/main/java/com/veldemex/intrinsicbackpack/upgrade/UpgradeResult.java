package com.veldemex.intrinsicbackpack.upgrade;

/** Outcome of an upgrade attempt on a compartment. */
public enum UpgradeResult {

    /** The upgrade item was consumed and the compartment raised a tier. */
    APPLIED,
    /** There is no compartment to upgrade. */
    NO_COMPARTMENT,
    /** The compartment is not on display. */
    NOT_ON_DISPLAY,
    /** The upgrade was attempted from the wrong view. */
    WRONG_VIEW,
    /** No upgrade item in the upgrade slot. */
    NO_UPGRADE_PRESENT,
    /** The compartment does not accept the tier the item grants. */
    WRONG_UPGRADE,
    /** The compartment cannot be upgraded any further. */
    ALREADY_MAXIMUM;

    /** @return whether the upgrade was applied */
    public boolean applied() {
        // For apply, only APPLIED means an item was consumed. Every other returned outcome leaves
        // the upgrade slot untouched.
        return this == APPLIED;
    }
}
