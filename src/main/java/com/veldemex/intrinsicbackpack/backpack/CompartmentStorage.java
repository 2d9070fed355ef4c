package com.veldemex.intrinsicbackpack.backpack;

/**
 * The storage behind one compartment: just the size it presents and a way to grow.
 *
 * The code that works with compartments reads the slot count from here, so it never needs to
 * know which concrete item storage sits behind it.
 *
 * Growing is monotonic and non-destructive by contract: a compartment's contents survive any
 * number of {@link #growTo} calls.
 */
public interface CompartmentStorage {

    /** How many slots this compartment currently presents. */
    int slotCount();

    /** How many slots currently hold an item. */
    int usedSlots();

    /**
     * Grows the compartment to at least the given number of slots.
     *
     * @param slots the new number of slots.
     */
    void growTo(int slots);
}
