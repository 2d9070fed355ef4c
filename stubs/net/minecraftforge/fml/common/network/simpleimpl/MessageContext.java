/* Stand-in for FML 1.12.2's MessageContext: only what Intrinsic Backpack calls. */
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {

    /** The side the message is handled on. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    /** serverHandler: the sending player's handler on the server; null on the client. */
    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
