/*
 * Builds the backpack screen for a player's active compartment, tier and compartment count by
 * delegating to GuiBackpack.of, returned typed as Object.
 */
package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.backpack.Tier;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Creates the backpack screen.
 */
public final class ClientGuiFactory {

    private ClientGuiFactory() {

    }

    public static Object backpackScreen(EntityPlayer player, int activeIndex, Tier tier, int compartmentCount) {
        return GuiBackpack.of(player, activeIndex, tier, compartmentCount);
    }

}
