package com.veldemex.intrinsicbackpack.inventory;

/**
 * The outcome of an attempt to mark an item, so that a refusal can be told apart from a
 * success.
 */
public enum MarkResult {
    /** The item was marked. The only outcome that did anything. */
    MARKED,
    /** There was nothing to identify. */
    NOTHING_HELD,
    /** The stack has no identity that can be read. */
    UNIDENTIFIABLE,
    /** The item was already marked. */
    ALREADY_MARKED,
    /** The filter has no room left. */
    FILTER_FULL,
    /** The item was not on display. */
    NOT_ON_DISPLAY,
    /** The request named a view that is not open. */
    WRONG_VIEW;

    /** Whether this outcome is a successful mark. */
    public boolean marked() {
        // Every other outcome is a refusal. A new outcome that does change something must be added
        // here.
        return this == MARKED;
    }
}
