/*
 * Carries one compartment index from client to server, where the handler toggles automatic
 * collection on the BackpackContainer held in field_71070_bA and, if the toggle changed state,
 * sends the new state back with FilterStateMessage.sendTo. The wire format is a single int, which
 * toBytes writes and fromBytes reads back.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Toggles automatic item collection for one compartment of the currently open
 * backpack.
 */
public class ToggleAutopickMessage implements IMessage {

    private int compartmentIndex;

    /**
     * The network layer needs this empty constructor to create the message before fromBytes fills
     * in the index.
     */
    public ToggleAutopickMessage() {
    }

    public ToggleAutopickMessage(int compartmentIndex) {
        this.compartmentIndex = compartmentIndex;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The index is not range-checked here, so any bounds handling is left to toggleAutopick.
        this.compartmentIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.compartmentIndex);
    }

    public static class Handler implements IMessageHandler<ToggleAutopickMessage, IMessage> {

        @Override
        public IMessage onMessage(ToggleAutopickMessage message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Hop to the server thread before touching the container.
            player.func_71121_q().func_152344_a(() -> {
                // If field_71070_bA is not a BackpackContainer by the time the task runs, the
                // message is dropped without a reply.
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                BackpackContainer container = (BackpackContainer) player.field_71070_bA;
                // Only an actual change is echoed back to the client.
                if (container.toggleAutopick(message.compartmentIndex)) {
                    FilterStateMessage.sendTo(player, container);
                }
            });
            // The handler sends no direct reply; any answer goes out through FilterStateMessage.
            return null;
        }
    }
}
