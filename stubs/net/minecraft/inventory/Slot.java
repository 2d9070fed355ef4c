/* Stand-in for Minecraft 1.12.2's Slot: only what Intrinsic Backpack calls, plus what the click logic needs. */
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {

    private final IInventory inventory;
    private final int index;
    /** x of the slot inside its screen's panel. */
    public int field_75223_e;
    /** y of the slot inside its screen's panel. */
    public int field_75221_f;
    /** Stand-in: the slot's number in its container (set when the container adds it). */
    public int slotNumber;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_75223_e = x;
        this.field_75221_f = y;
    }

    public ItemStack func_75211_c() {
        return inventory.func_70301_a(index);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(index, stack);
        func_75218_e();
    }

    /** Marks the slot changed; nothing in the stand-in watches it (the client learns changes through Container.func_75142_b). */
    public void func_75218_e() {
    }

    /** May this stack go in. */
    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /** Stand-in: may the player take from this slot. */
    public boolean mayTake(EntityPlayer player) {
        return true;
    }

    /** Stand-in: takes up to amount items out of the slot and returns them. */
    public ItemStack remove(int amount) {
        ItemStack held = func_75211_c();
        if (held.func_190926_b() || amount <= 0) {
            return ItemStack.field_190927_a;
        }
        int taken = Math.min(amount, held.func_190916_E());
        ItemStack out = held.func_77946_l();
        out.setCount(taken);
        ItemStack left = held.func_77946_l();
        left.setCount(held.func_190916_E() - taken);
        inventory.func_70299_a(index, left.func_190926_b() ? ItemStack.field_190927_a : left);
        return out;
    }

    /** Stand-in: the most of this stack the slot holds (64, or less when the item stacks lower). */
    public int maxStackSize(ItemStack stack) {
        return Math.min(64, stack.maxStackSize());
    }
}
