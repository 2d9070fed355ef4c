/* Stand-in for Forge 1.12.2's SlotItemHandler: a Slot over an item handler. */
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {

    /** The slot's own inventory is unused: everything goes to the handler. */
    private static final IInventory NO_INVENTORY = new IInventory() {
        @Override
        public int func_70302_i_() {
            return 0;
        }

        @Override
        public ItemStack func_70301_a(int index) {
            return ItemStack.field_190927_a;
        }

        @Override
        public void func_70299_a(int index, ItemStack stack) {
        }
    };

    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(NO_INVENTORY, index, x, y);
        this.handler = handler;
        this.index = index;
    }

    /** Whether a simulated insert into this slot, as if it were empty, would take any of the stack. */
    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return false;
        }
        ItemStack remainder;
        if (handler instanceof IItemHandlerModifiable) {
            IItemHandlerModifiable modifiable = (IItemHandlerModifiable) handler;
            ItemStack current = modifiable.getStackInSlot(index);
            modifiable.setStackInSlot(index, ItemStack.field_190927_a);
            remainder = modifiable.insertItem(index, stack, true);
            modifiable.setStackInSlot(index, current);
        } else {
            remainder = handler.insertItem(index, stack, true);
        }
        return remainder.func_190916_E() < stack.func_190916_E();
    }

    @Override
    public ItemStack func_75211_c() {
        return handler.getStackInSlot(index);
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        ((IItemHandlerModifiable) handler).setStackInSlot(index, stack);
        func_75218_e();
    }

    @Override
    public boolean mayTake(EntityPlayer player) {
        return !handler.extractItem(index, 1, true).func_190926_b();
    }

    @Override
    public ItemStack remove(int amount) {
        return handler.extractItem(index, amount, false);
    }

    /**
     * Takes the smaller of the slot limit and the item's own maximum, unlike Forge, which
     * simulates inserting a full stack into the slot emptied for the test and adds back the slot's
     * current count.
     */
    @Override
    public int maxStackSize(ItemStack stack) {
        return Math.min(handler.getSlotLimit(index), stack.maxStackSize());
    }
}
