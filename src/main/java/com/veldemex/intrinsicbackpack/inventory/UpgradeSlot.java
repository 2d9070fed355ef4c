package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.item.ModItems;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The upgrade view's one slot, over the container's upgrade panel. It takes only an item that
 * grants a tier, the same rule shift-click applies in {@link BackpackContainer#func_82846_b}.
 */
public class UpgradeSlot extends SlotItemHandler {

    public UpgradeSlot(IItemHandler upgradePanel, int slotIndex, int x, int y) {
        super(upgradePanel, slotIndex, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Whether the tier fits the compartment is decided when the upgrade is applied, so an item
        // of the wrong tier may sit here and is refused then.
        return ModItems.grantedTierOf(stack) != null && super.func_75214_a(stack);
    }
}
