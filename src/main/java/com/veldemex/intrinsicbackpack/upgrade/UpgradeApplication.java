package com.veldemex.intrinsicbackpack.upgrade;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.item.ModItems;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Applies an upgrade item from an upgrade inventory to a compartment, raising
 * it one {@link Tier} when the compartment accepts the tier the item grants.
 */
public final class UpgradeApplication {

    /** The slot of an upgrade inventory that holds the upgrade. */
    public static final int UPGRADE_SLOT = 0;

    /**
     * Static helpers only; never instantiated.
     */
    private UpgradeApplication() {
    }

    /**
     * Consumes one upgrade item from {@code upgrades} and raises the compartment
     * when it accepts the tier the item grants.
     *
     * @param compartment the compartment to upgrade, or {@code null}
     * @param upgrades the upgrade inventory
     * @return the outcome of the attempt
     */
    public static UpgradeResult apply(@Nullable Compartment compartment, IItemHandler upgrades) {
        if (upgrades == null) {
            throw new IllegalArgumentException("Upgrade slot must not be null");
        }
        // All checks run before anything is extracted from the upgrade stack.
        if (compartment == null) {
            return UpgradeResult.NO_COMPARTMENT;
        }
        if (!compartment.canBeUpgraded()) {
            return UpgradeResult.ALREADY_MAXIMUM;
        }
        Tier granted = ModItems.grantedTierOf(upgrades.getStackInSlot(UPGRADE_SLOT));
        if (granted == null) {
            return UpgradeResult.NO_UPGRADE_PRESENT;
        }
        if (!compartment.accepts(granted)) {
            return UpgradeResult.WRONG_UPGRADE;
        }

        // Not simulated: one item really leaves the slot from here on.
        ItemStack taken = upgrades.extractItem(UPGRADE_SLOT, 1, false);
        if (taken.func_190926_b()) {
            // Nothing could be extracted: report as missing rather than
            // claiming an application that consumed nothing.
            return UpgradeResult.NO_UPGRADE_PRESENT;
        }
        try {
            compartment.raiseTier();
        } catch (RuntimeException failure) {
            // Puts the taken item back into the same slot before the failure propagates.
            ItemStack rejected = upgrades.insertItem(UPGRADE_SLOT, taken, false);
            if (!rejected.func_190926_b()) {
                // The slot refused to take the item back, so it is lost.
                IntrinsicBackpackMod.LOGGER.error(
                        "Could not return an upgrade item after a failed upgrade; it is lost", failure);
            }
            // Rethrown so the caller never sees APPLIED for a tier that did not rise.
            throw failure;
        }
        return UpgradeResult.APPLIED;
    }
}
