package com.veldemex.intrinsicbackpack.backpack;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The item filter carried by a single compartment: a direction plus the items it marks.
 *
 * It answers which mode is set and whether a given identity is claimed, so callers never
 * depend on how the marks are stored.
 */
public final class CompartmentFilter {

    /** The most marks a single filter holds. */
    public static final int MAX_MARKS = 39;

    /**
     * Insertion-ordered, so marks are written out in the order they were added and reload in that
     * same order.
     */
    private final Set<ItemIdentity> marked = new LinkedHashSet<>();
    private FilterMode mode = FilterMode.WHITELIST;

    public FilterMode mode() {
        return mode;
    }

    public void setMode(FilterMode newMode) {
        if (newMode == null) {
            throw new IllegalArgumentException("Filter mode must not be null");
        }
        mode = newMode;
    }

    public boolean isFull() {
        return marked.size() >= MAX_MARKS;
    }

    /**
     * Adds an identity to the filter.
     *
     * @return true when the identity was newly marked; false when it was already marked or the
     *         filter was full and could not take it.
     */
    public boolean mark(ItemIdentity identity) {
        if (identity == null) {
            throw new IllegalArgumentException("Identity must not be null");
        }
        // An identity that is already present is not refused as full. It still returns false, so a
        // caller can only tell a duplicate from a full filter by also checking isMarked, as
        // loading does.
        if (isFull() && !marked.contains(identity)) {
            return false;
        }
        return marked.add(identity);
    }

    public boolean unmark(ItemIdentity identity) {
        return marked.remove(identity);
    }

    public boolean isMarked(ItemIdentity identity) {
        return marked.contains(identity);
    }

    public Set<ItemIdentity> marked() {
        return Collections.unmodifiableSet(marked);
    }

    /**
     * Whether this filter claims an item: in whitelist mode only marked items qualify, in
     * blacklist mode marked items are the exception.
     *
     * A blacklist with nothing marked claims everything.
     */
    public boolean claims(ItemIdentity identity) {
        boolean isMarked = marked.contains(identity);
        // The mode only inverts the answer; both modes read the same mark set.
        return mode == FilterMode.WHITELIST ? isMarked : !isMarked;
    }
}
