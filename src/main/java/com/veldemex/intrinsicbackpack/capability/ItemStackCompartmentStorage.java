/*
 * Keeps a compartment's items in a Forge ItemStackHandler that starts with no slots and can only
 * grow. growTo copies the current stacks out, passes them to SlotGrowth.grow with the target count
 * and ItemStack.field_190927_a, resizes the handler and writes the returned list back slot by
 * slot. deserializeNBT checks the stored "Size" against the EPIC tier's slot count before the
 * handler loads anything, and serializing is left entirely to the handler.
 */
package com.veldemex.intrinsicbackpack.capability;

import com.veldemex.intrinsicbackpack.backpack.CompartmentStorage;
import com.veldemex.intrinsicbackpack.backpack.SlotGrowth;
import com.veldemex.intrinsicbackpack.backpack.Tier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Forge-backed {@link CompartmentStorage}: a dynamically sized {@link ItemStackHandler}.
 */
public final class ItemStackCompartmentStorage extends ItemStackHandler implements CompartmentStorage {

    /**
     * Starts with zero slots, so no slot exists until growTo is called with a positive count.
     */
    public ItemStackCompartmentStorage() {
        super(0);
    }

    @Override
    public int slotCount() {
        return getSlots();
    }

    @Override
    public int usedSlots() {
        // Counts slots whose stack fails the func_190926_b test, so a storage with zero slots
        // gives 0.
        int used = 0;
        for (int slot = 0; slot < getSlots(); slot++) {
            if (!getStackInSlot(slot).func_190926_b()) {
                used++;
            }
        }
        return used;
    }

    @Override
    public void growTo(int newSlotCount) {
        int current = getSlots();
        if (newSlotCount < current) {
            // Refuse before doing any work.
            throw new IllegalArgumentException("Refusing to shrink compartment storage from "
                + current + " to " + newSlotCount);
        }

        if (newSlotCount == current) {
            return;
        }

        // The stacks are copied out before setSize, because the handler's setSize replaces its
        // slot list and the old stacks would be lost.
        List<ItemStack> existing = new ArrayList<>(current);
        for (int slot = 0; slot < current; slot++) {
            existing.add(getStackInSlot(slot));
        }

        // The loop below writes back as many entries as this call returns, starting at slot 0.
        List<ItemStack> grown = SlotGrowth.grow(existing, newSlotCount, ItemStack.field_190927_a);
        setSize(newSlotCount);
        for (int slot = 0; slot < grown.size(); slot++) {
            setStackInSlot(slot, grown.get(slot));
        }
    }

    /**
     * Builds a fresh list slot by slot, so adding or removing entries from it does not resize the
     * handler.
     */
    public List<ItemStack> stacks() {
        List<ItemStack> held = new ArrayList<>(getSlots());
        for (int slot = 0; slot < getSlots(); slot++) {
            held.add(getStackInSlot(slot));
        }

        return held;
    }

    public void clearAll() {
        for (int slot = 0; slot < getSlots(); slot++) {
            setStackInSlot(slot, ItemStack.field_190927_a);
        }
    }

    @Override
    public NBTTagCompound serializeNBT() {
        // "Size" is written by the handler itself.
        return super.serializeNBT();
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        // Reject any stored size larger than this mod can ever show.
        int storedSize = nbt.func_74762_e("Size");
        // A stored size below 0 or above Tier.EPIC.slotCount() refuses the whole load, and since
        // super is never reached the handler keeps its current slots.
        if (storedSize < 0 || storedSize > Tier.EPIC.slotCount()) {
            throw new IllegalArgumentException("Stored compartment size " + storedSize
                + " is outside 0 to " + Tier.EPIC.slotCount());
        }

        super.deserializeNBT(nbt);
    }

}
