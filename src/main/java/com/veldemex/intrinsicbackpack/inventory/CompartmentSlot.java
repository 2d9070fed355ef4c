package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.config.BlockedItemMatcher;
import com.veldemex.intrinsicbackpack.config.ConfigSnapshot;
import com.veldemex.intrinsicbackpack.item.ItemIdentities;

import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * A slot on one compartment of the attached {@code IItemHandler} that refuses items on the
 * configured blocked list.
 */
public class CompartmentSlot extends SlotItemHandler {

    public CompartmentSlot(IItemHandler itemHandler, int slotIndex, int x, int y) {
        super(itemHandler, slotIndex, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Blocked items are refused before the handler is asked.
        if (isBlocked(stack)) {
            return false;
        }
        return super.func_75214_a(stack);
    }

    /**
     * Whether putting {@code carried} into {@code slot} would be refused for being blocked,
     * rather than for some other reason.
     */
    public static boolean warnsAbout(Slot slot, ItemStack carried) {
        // Only compartment slots warn. Any other slot never reports a blocked item, even when the
        // carried stack is on the list.
        return slot instanceof CompartmentSlot && isBlocked(carried);
    }

    /**
     * The config is read on every call, so a changed list applies to slots already built. An empty
     * list returns before the stack's identity is looked up, and a stack with no identity is never
     * blocked.
     */
    public static boolean isBlocked(ItemStack stack) {
        BlockedItemMatcher blocked = ConfigSnapshot.current().blockedItems();
        if (blocked.isEmpty()) {
            return false;
        }
        ItemIdentity identity = ItemIdentities.of(stack);
        return identity != null && blocked.isBlocked(identity);
    }
}
