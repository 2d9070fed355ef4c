/* Stand-in for Forge 1.12.2's PlayerMainInvWrapper: the player's 36 main slots (hotbar included) as a handler. */
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class PlayerMainInvWrapper implements IItemHandlerModifiable {

    private final InventoryPlayer inventory;

    public PlayerMainInvWrapper(InventoryPlayer inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return InventoryPlayer.MAIN_SIZE;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.func_70301_a(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inventory.func_70299_a(slot, stack);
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
        if (!simulate) {
            setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(stack, existing.func_190916_E() + moved));
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = getStackInSlot(slot);
        if (amount <= 0 || existing.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(amount, existing.func_190916_E());
        if (!simulate) {
            setStackInSlot(slot, ItemHandlerHelper.copyStackWithSize(existing, existing.func_190916_E() - taken));
        }
        return ItemHandlerHelper.copyStackWithSize(existing, taken);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }
}
