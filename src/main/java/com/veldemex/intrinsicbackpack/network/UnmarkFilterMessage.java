/*
 * Sends a compartment index and a registry name from client to server. The handler rebuilds an
 * ItemIdentity from the name and asks the BackpackContainer in field_71070_bA to unmark it. It
 * replies with FilterStateMessage only when the unmark changed something. On the wire the int
 * comes first and the UTF-8 string second, so fromBytes must read them in the same order that
 * toBytes writes them.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Removes one filter entry of a compartment, addressed by its
 * {@link ItemIdentity} registry name.
 */
public class UnmarkFilterMessage implements IMessage {

    private int compartmentIndex;

    /**
     * Starts as an empty string so that toBytes always has a non-null value to write.
     */
    private String registryName = "";

    public UnmarkFilterMessage() {
    }

    public UnmarkFilterMessage(int compartmentIndex, ItemIdentity identity) {
        this.compartmentIndex = compartmentIndex;
        // A null identity is stored as an empty string instead of null, which keeps the field
        // non-null for serialization.
        this.registryName = identity == null ? "" : identity.registryName();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.compartmentIndex = buf.readInt();
        this.registryName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.compartmentIndex);
        ByteBufUtils.writeUTF8String(buf, this.registryName);
    }

    /**
     * Runs inside the server task on each call. If ItemIdentity.of throws
     * IllegalArgumentException, the caller gets null instead of an exception that would escape the
     * task.
     */
    @Nullable
    private ItemIdentity identity() {
        try {
            return ItemIdentity.of(this.registryName);
        } catch (IllegalArgumentException malformed) {
            // A malformed registry name yields no identity.
            return null;
        }
    }

    public static class Handler implements IMessageHandler<UnmarkFilterMessage, IMessage> {

        @Override
        public IMessage onMessage(UnmarkFilterMessage message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Hop to the server thread before touching the container.
            player.func_71121_q().func_152344_a(() -> {
                // If no BackpackContainer is open when the task runs, the request is ignored.
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                BackpackContainer container = (BackpackContainer) player.field_71070_bA;
                // Only an actual change is echoed back to the client.
                if (container.unmark(message.compartmentIndex, message.identity())) {
                    FilterStateMessage.sendTo(player, container);
                }
            });
            // Returning null means no direct reply; changed state is pushed separately above.
            return null;
        }
    }
}
