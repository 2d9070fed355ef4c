package com.veldemex.intrinsicbackpack.autopick;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

/**
 * Answers whether the visible compartment at an index currently has room for the item.
 */
public interface CompartmentSpace {

    /**
     * The index is into the visible compartment list. Out-of-range indices must answer false.
     */
    boolean hasRoomFor(int compartmentIndex, ItemIdentity item);
}
