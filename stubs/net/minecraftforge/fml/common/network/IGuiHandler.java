/* Stand-in for FML 1.12.2's IGuiHandler: only what Intrinsic Backpack implements. */
package net.minecraftforge.fml.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IGuiHandler {

    /** The server's container for a gui id, or null. */
    Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z);

    /** The client's screen for a gui id, or null. */
    Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z);
}
