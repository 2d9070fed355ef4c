/* Stand-in for Minecraft 1.12.2's Container: only what Intrinsic Backpack calls, plus the plain game click. */
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

import org.apache.logging.log4j.LogManager;

public abstract class Container {

    /** The stacks last sent to the client, one per slot. */
    public List<ItemStack> field_75153_a = new ArrayList<>();
    /** The slots, in slot-number order. */
    public List<Slot> field_75151_b = new ArrayList<>();
    /** The window id. */
    public int field_75152_c;
    /** Stand-in: the server player viewing this container, who receives its changes (null: nobody). */
    public EntityPlayerMP viewer;

    /** Adds a slot, numbering it, with an empty last-sent entry. */
    protected Slot func_75146_a(Slot slot) {
        slot.slotNumber = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    /** Resets a drag; the stand-in has no drag (QUICK_CRAFT) clicks, so there is nothing to reset. */
    protected void func_94533_d() {
    }

    /** Every slot's stack, in slot order. */
    public List<ItemStack> func_75138_a() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Slot slot : field_75151_b) {
            stacks.add(slot.func_75211_c());
        }
        return stacks;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    /** Stand-in sync put: the client's copy of a slot. */
    public void func_75141_a(int slotId, ItemStack stack) {
        func_75139_a(slotId).func_75215_d(stack);
    }

    /** Sends each slot that changed since the last send to the viewer's client. */
    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            ItemStack sent = field_75153_a.get(i);
            if (now.func_190916_E() != sent.func_190916_E() || now.func_77973_b() != sent.func_77973_b()) {
                ItemStack copy = now.func_77946_l();
                field_75153_a.set(i, copy);
                if (viewer != null) {
                    viewer.sendSlotToClient(this, i, copy);
                }
            }
        }
    }

    /**
     * The plain game click. PICKUP (button 0 whole stack, 1 half or one) takes, places, merges or
     * swaps between the cursor and the slot; slot -999 drops the cursor. QUICK_MOVE calls
     * func_82846_b until it returns empty. Other types do nothing.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        if (type == ClickType.QUICK_MOVE) {
            if (slotId < 0 || slotId >= field_75151_b.size() || !func_75139_a(slotId).mayTake(player)) {
                return ItemStack.field_190927_a;
            }
            Slot slot = func_75139_a(slotId);
            ItemStack result = ItemStack.field_190927_a;
            for (int round = 0; ; round++) {
                ItemStack moved = func_82846_b(player, slotId);
                if (moved.func_190926_b() || moved.func_77973_b() != slot.func_75211_c().func_77973_b()) {
                    return moved.func_190926_b() ? result : moved.func_77946_l();
                }
                result = moved.func_77946_l();
                if (round > 1000) {
                    LogManager.getLogger("StandIn").error("Shift-click on slot {} never settled", slotId);
                    return result;
                }
            }
        }
        if (type != ClickType.PICKUP || (dragType != 0 && dragType != 1)) {
            return ItemStack.field_190927_a;
        }
        ItemStack cursor = inventory.func_70445_o();
        if (slotId == -999) {
            if (!cursor.func_190926_b()) {
                ItemStack dropped = split(cursor, dragType == 0 ? cursor.func_190916_E() : 1);
                inventory.func_70437_b(cursor.func_190926_b() ? ItemStack.field_190927_a : cursor);
                player.func_71019_a(dropped, true);
            }
            return ItemStack.field_190927_a;
        }
        if (slotId < 0 || slotId >= field_75151_b.size()) {
            return ItemStack.field_190927_a;
        }
        Slot slot = func_75139_a(slotId);
        ItemStack inSlot = slot.func_75211_c();
        if (inSlot.func_190926_b()) {
            if (!cursor.func_190926_b() && slot.func_75214_a(cursor)) {
                int amount = Math.min(dragType == 0 ? cursor.func_190916_E() : 1, slot.maxStackSize(cursor));
                slot.func_75215_d(split(cursor, amount));
                inventory.func_70437_b(cursor.func_190926_b() ? ItemStack.field_190927_a : cursor);
            }
        } else if (slot.mayTake(player)) {
            if (cursor.func_190926_b()) {
                int amount = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                inventory.func_70437_b(slot.remove(amount));
                if (slot.func_75211_c().func_190926_b()) {
                    slot.func_75215_d(ItemStack.field_190927_a);
                }
            } else if (slot.func_75214_a(cursor)) {
                if (ItemHandlerHelper.canItemStacksStack(cursor, inSlot)) {
                    int room = slot.maxStackSize(cursor) - inSlot.func_190916_E();
                    int amount = Math.min(dragType == 0 ? cursor.func_190916_E() : 1, room);
                    if (amount > 0) {
                        slot.func_75215_d(ItemHandlerHelper.copyStackWithSize(inSlot, inSlot.func_190916_E() + amount));
                        cursor.func_190918_g(amount);
                        inventory.func_70437_b(cursor.func_190926_b() ? ItemStack.field_190927_a : cursor);
                    }
                } else if (cursor.func_190916_E() <= slot.maxStackSize(cursor)) {
                    slot.func_75215_d(cursor);
                    inventory.func_70437_b(inSlot);
                }
            } else if (ItemHandlerHelper.canItemStacksStack(cursor, inSlot)
                    && cursor.func_190916_E() + inSlot.func_190916_E() <= cursor.maxStackSize()) {
                // a slot that refuses the cursor's item still gives its own up onto the cursor
                ItemStack taken = slot.remove(inSlot.func_190916_E());
                cursor.grow(taken.func_190916_E());
                if (slot.func_75211_c().func_190926_b()) {
                    slot.func_75215_d(ItemStack.field_190927_a);
                }
            }
        }
        slot.func_75218_e();
        return ItemStack.field_190927_a;
    }

    /** Takes amount items off stack (shrinking it) and returns them as a new stack. */
    private static ItemStack split(ItemStack stack, int amount) {
        ItemStack part = ItemHandlerHelper.copyStackWithSize(stack, amount);
        stack.func_190918_g(amount);
        return part;
    }

    /**
     * Moves stack (shrinking it) into slots start..end-1: first merging into slots holding the same
     * item, then into empty slots that may take it, each up to its slot's and item's limit.
     * Reverse walks from end-1 down. → whether anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int step = 0; step < end - start && !stack.func_190926_b(); step++) {
            Slot slot = func_75139_a(reverse ? end - 1 - step : start + step);
            ItemStack inSlot = slot.func_75211_c();
            if (ItemHandlerHelper.canItemStacksStack(stack, inSlot)) {
                int amount = Math.min(stack.func_190916_E(), slot.maxStackSize(stack) - inSlot.func_190916_E());
                if (amount > 0) {
                    slot.func_75215_d(ItemHandlerHelper.copyStackWithSize(inSlot, inSlot.func_190916_E() + amount));
                    stack.func_190918_g(amount);
                    moved = true;
                }
            }
        }
        for (int step = 0; step < end - start && !stack.func_190926_b(); step++) {
            Slot slot = func_75139_a(reverse ? end - 1 - step : start + step);
            if (!slot.func_75216_d() && slot.func_75214_a(stack)) {
                int amount = Math.min(stack.func_190916_E(), slot.maxStackSize(stack));
                slot.func_75215_d(split(stack, amount));
                moved = true;
            }
        }
        return moved;
    }

    /** On close, the cursor stack drops at the player's feet. */
    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack cursor = inventory.func_70445_o();
        if (!cursor.func_190926_b()) {
            inventory.func_70437_b(ItemStack.field_190927_a);
            player.func_71019_a(cursor, false);
        }
    }

    /** May the player use this container. */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** Shift-click on a slot → what moved (empty: nothing; the click stops). */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }
}
