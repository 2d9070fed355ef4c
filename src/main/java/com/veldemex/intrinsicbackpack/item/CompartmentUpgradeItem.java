/*
 * An item that grants one Tier, stacks to 16, and takes its rarity from that tier through
 * TierRarity.
 */
package com.veldemex.intrinsicbackpack.item;

import com.veldemex.intrinsicbackpack.backpack.Tier;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * An upgrade item that grants one tier. Its rarity follows the tier it grants.
 */
public class CompartmentUpgradeItem extends Item {
    private final Tier grantedTier;

    public CompartmentUpgradeItem(Tier grantedTier) {
        if (grantedTier == null) {
            throw new IllegalArgumentException("Granted tier must not be null");
        }
        this.grantedTier = grantedTier;
        func_77625_d(16);
    }

    public Tier grantedTier() {
        return grantedTier;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // TierRarity.of throws for the lowest tier and for any tier with no rarity defined, so an
        // item granting such a tier fails here.
        return TierRarity.of(grantedTier);
    }
}
