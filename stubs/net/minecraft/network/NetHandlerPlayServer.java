/* Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: only what Intrinsic Backpack calls. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.logging.log4j.LogManager;

public class NetHandlerPlayServer {

    /** The player. */
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /** Sends a packet to the player's client; the stand-in logs it (a sound packet reads as the sound). */
    public void func_147359_a(Packet packet) {
        LogManager.getLogger("StandIn").info("Sent to {}: {}", field_147369_b.func_70005_c_(), packet);
    }
}
