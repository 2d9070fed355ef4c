/* Stand-in for Minecraft 1.12.2's IInventory: only what slots need. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {

    /** Number of slots. */
    int func_70302_i_();

    /** The stack in a slot. */
    ItemStack func_70301_a(int index);

    /** Puts a stack in a slot. */
    void func_70299_a(int index, ItemStack stack);
}
