package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.client.ClientGuiFactory;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * Builds both halves of the backpack GUI that {@link OpenBackpackMessage} opens.
 *
 * <p>GUI id 0 is the backpack. The coordinates carry the compartment index, the tier ordinal and
 * the visible compartment count, in the order OpenBackpackMessage writes them.
 */
public class BackpackGuiHandler implements IGuiHandler {

    /** The only GUI id the mod opens. */
    public static final int BACKPACK_GUI = 0;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The server reads the live backpack, so only the compartment index is needed here.
        return id == BACKPACK_GUI ? new BackpackContainer(player, x) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // The client has no backpack of its own and draws the shape the server sent.
        return id == BACKPACK_GUI ? ClientGuiFactory.backpackScreen(player, x, Tier.fromOrdinal(y), z) : null;
    }
}
