/* Stand-in for Forge 1.12.2's PlayerMainInvWrapper: the player's 36 main slots (hotbar included) as a handler. */
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/** Takes ItemStackHandler's insert and extract rules, over the inventory's slots instead of its own. */
public class PlayerMainInvWrapper extends ItemStackHandler {

    private final InventoryPlayer inventory;

    public PlayerMainInvWrapper(InventoryPlayer inventory) {
        super(0);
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
}
