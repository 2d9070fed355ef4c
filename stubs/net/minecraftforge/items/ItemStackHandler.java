/* Stand-in for Forge 1.12.2's ItemStackHandler: only what Intrinsic Backpack calls, with the real insert/extract logic. */
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Has no onContentsChanged or onLoad hook, unlike Forge, whose ItemStackHandler calls
 * onContentsChanged after each slot change and onLoad after deserializeNBT.
 */
public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {

    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        setSize(size);
    }

    /** Replaces the contents with that many empty slots. */
    public void setSize(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a));
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack existing = getStackInSlot(slot);
        int limit = Math.min(getSlotLimit(slot), stack.maxStackSize());
        if (!existing.func_190926_b()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, existing)) {
                return stack;
            }
            limit -= existing.func_190916_E();
        }
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.func_190916_E());
        // Stores a new copy in the slot, unlike Forge, which grows an existing stack in place.
        if (!simulate) {
            setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(stack, existing.func_190916_E() + moved));
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.field_190927_a;
        }
        ItemStack existing = getStackInSlot(slot);
        if (existing.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(amount, Math.min(existing.func_190916_E(), existing.maxStackSize()));
        // Stores a new copy and returns a copy, unlike Forge, which returns the slot's own stack
        // object when a whole stack is taken.
        if (!simulate) {
            setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.func_190916_E() - taken));
        }
        return ItemHandlerHelper.copyStackWithSize(existing, taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    /** Writes Items (each stack with an int Slot) and an int Size. */
    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagList items = new NBTTagList();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).func_190926_b()) {
                NBTTagCompound item = new NBTTagCompound();
                item.putInt("Slot", slot);
                stacks.get(slot).writeToNBT(item);
                items.func_74742_a(item);
            }
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", items);
        nbt.putInt("Size", stacks.size());
        return nbt;
    }

    /** Sets the size from Size (missing: keeps the current size), then reads the stacks back. */
    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        setSize(nbt.get("Size") != null && nbt.get("Size").typeId() == 3 ? nbt.func_74762_e("Size") : stacks.size());
        NBTTagList items = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound item = items.func_150305_b(i);
            int slot = item.func_74762_e("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                ItemStack stack = new ItemStack(item);
                stacks.set(slot, stack.func_190926_b() ? ItemStack.field_190927_a : stack);
            }
        }
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
        }
    }
}
