/* Stand-in for FML 1.12.2's SimpleNetworkWrapper: messages cross as bytes between the stand-in's client and server. */
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleNetworkWrapper {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    private final String name;
    /** Per message class, the handler of each side it was registered for. */
    private final Map<Class<?>, Map<Side, IMessageHandler<IMessage, ? extends IMessage>>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    /**
     * Registers a message class for the side that handles it, with a new instance of the handler
     * class. Registering a class again for the same side replaces the earlier registration.
     */
    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageClass, int discriminator, Side side) {
        IMessageHandler<REQ, REPLY> handler;
        try {
            handler = handlerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalArgumentException("Cannot make a " + handlerClass.getName(), failure);
        }
        handlers.computeIfAbsent(messageClass, type -> new EnumMap<>(Side.class))
                .put(side, (IMessageHandler<IMessage, ? extends IMessage>) (IMessageHandler<?, ?>) handler);
    }

    /** The client's player (Minecraft's) sends to the server: the SERVER handler runs for its server-side player. */
    public void sendToServer(IMessage message) {
        EntityPlayerSP client = Minecraft.func_71410_x().field_71439_g;
        if (client == null || client.serverSide == null) {
            LOG.warn("{} dropped on channel {}: no client player connected to a server", message.getClass().getSimpleName(), name);
            return;
        }
        EntityPlayerMP sender = client.serverSide;
        IMessage reply = deliver(message, Side.SERVER, new MessageContext(sender.field_71135_a, Side.SERVER));
        if (reply != null) {
            sendTo(reply, sender);
        }
    }

    /** The server sends to a player's client: the CLIENT handler runs; dropped for a player with no client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player.clientCopy == null) {
            return;
        }
        IMessage reply = deliver(message, Side.CLIENT, new MessageContext(null, Side.CLIENT));
        if (reply != null) {
            sendToServer(reply);
        }
    }

    /** Stand-in: forgets every message registration (see NetworkRegistry.clear). */
    public void clearRegistrations() {
        handlers.clear();
    }

    /** toBytes into a buffer, a new instance from the no-argument constructor, fromBytes, then the side's handler. */
    private IMessage deliver(IMessage message, Side side, MessageContext context) {
        Map<Side, IMessageHandler<IMessage, ? extends IMessage>> sides = handlers.get(message.getClass());
        IMessageHandler<IMessage, ? extends IMessage> handler = sides == null ? null : sides.get(side);
        if (handler == null) {
            throw new IllegalStateException(message.getClass().getName() + " is not registered on channel " + name
                    + " for side " + side);
        }
        ByteBuf buffer = Unpooled.buffer();
        message.toBytes(buffer);
        IMessage received;
        try {
            received = message.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException failure) {
            throw new IllegalStateException(message.getClass().getName() + " has no usable no-argument constructor", failure);
        }
        received.fromBytes(buffer);
        return handler.onMessage(received, context);
    }
}
