package com.veldemex.intrinsicbackpack.backpack;

import java.util.ArrayList;
import java.util.List;

/**
 * Grows a flat slot collection from one size to another without ever losing an occupied slot.
 *
 * Growth always happens at the end of the collection, so every slot below the old size keeps
 * its index and contents.
 */
public final class SlotGrowth {

    private SlotGrowth() {
    }

    /**
     * Builds a list of {@code newSize} slots: the existing contents keep their indices and
     * every appended slot contains {@code emptySlot}.
     *
     * @param existing the current contents; never null.
     * @param newSize the size to reach; must be at least {@code existing.size()}.
     * @param emptySlot the value placed in each new slot (for an item pool, {@code ItemStack.EMPTY}).
     */
    public static <T> List<T> grow(List<T> existing, int newSize, T emptySlot) {
        if (existing == null) {
            throw new IllegalArgumentException("Existing contents must not be null");
        }
        // Equal sizes are allowed and give a same-sized copy. Only a shrink is refused, since it
        // would drop slots.
        if (newSize < existing.size()) {
            throw new IllegalArgumentException(
                    "Refusing to shrink slots from " + existing.size() + " to " + newSize);
        }
        // A new list every time, so the caller's list is never modified. Every appended slot holds
        // the same emptySlot reference.
        List<T> grown = new ArrayList<>(newSize);
        grown.addAll(existing);
        for (int i = existing.size(); i < newSize; i++) {
            grown.add(emptySlot);
        }
        return grown;
    }
}
