/* Stand-in for Forge 1.12.2's IItemHandler: only what Intrinsic Backpack calls. */
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {

    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** → the remainder that did not go in. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** → what was (or would be) taken out. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
