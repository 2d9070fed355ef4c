/* Stand-in for Forge 1.12.2's ItemHandlerHelper: only what Intrinsic Backpack calls, plus two helpers the stand-in shares. */
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public final class ItemHandlerHelper {

    private ItemHandlerHelper() {
    }

    /** → the remainder: first into slots already holding the same item, then into empty slots. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        if (handler == null || stack.func_190926_b()) {
            return stack;
        }
        for (int slot = 0; slot < handler.getSlots() && !stack.func_190926_b(); slot++) {
            if (canItemStacksStack(handler.getStackInSlot(slot), stack)) {
                stack = handler.insertItem(slot, stack, simulate);
            }
        }
        for (int slot = 0; slot < handler.getSlots() && !stack.func_190926_b(); slot++) {
            if (handler.getStackInSlot(slot).func_190926_b()) {
                stack = handler.insertItem(slot, stack, simulate);
            }
        }
        return stack;
    }

    /** Stand-in helper: both stacks hold something and the same item. */
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77973_b() == b.func_77973_b();
    }

    /** Stand-in helper: a copy with another count (empty for a count of 0 or less). */
    public static ItemStack copyStackWithSize(ItemStack stack, int count) {
        if (count <= 0 || stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack copy = stack.func_77946_l();
        copy.setCount(count);
        return copy;
    }
}
