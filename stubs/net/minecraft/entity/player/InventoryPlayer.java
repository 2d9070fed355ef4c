/* Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 main slots (0-8 the hotbar) and the cursor stack. */
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

public class InventoryPlayer implements IInventory {

    /** Stand-in: the number of main slots. */
    public static final int MAIN_SIZE = 36;

    private final List<ItemStack> main = new ArrayList<>(Collections.nCopies(MAIN_SIZE, ItemStack.field_190927_a));
    private ItemStack cursor = ItemStack.field_190927_a;

    /** The stack on the cursor. */
    public ItemStack func_70445_o() {
        return cursor;
    }

    /** Sets the stack on the cursor. */
    public void func_70437_b(ItemStack stack) {
        cursor = stack == null ? ItemStack.field_190927_a : stack;
    }

    /**
     * Adds a stack, merging into stacks of the same item then filling empty slots, and shrinks the
     * given stack by what went in. → true when all of it went in.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        ItemStack left = ItemHandlerHelper.insertItemStacked(new PlayerMainInvWrapper(this), stack.func_77946_l(), false);
        stack.setCount(left.func_190916_E());
        return stack.func_190926_b();
    }

    @Override
    public int func_70302_i_() {
        return MAIN_SIZE;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return main.get(index);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        main.set(index, stack == null ? ItemStack.field_190927_a : stack);
    }
}
