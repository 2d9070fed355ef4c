/*
 * Sends a quick-transfer request, made of a kind and a compartment index, from client to server as
 * two ints. On the server, Handler hands the work to func_152344_a. There the kind is rebuilt
 * through QuickTransferKind.fromOrdinal, and applyQuickTransfer is called on the player's
 * field_71070_bA when it is a BackpackContainer. No answer is sent from here.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.QuickTransferKind;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. A quick transfer of the given kind, carried out by the open
 * {@link BackpackContainer} on the given compartment.
 */
public class QuickTransferMessage implements IMessage {

    /**
     * Kept as the enum ordinal so it travels as an int; QuickTransferKind's constant order must be
     * the same on both ends.
     */
    private int kindOrdinal;
    private int compartmentIndex;

    /** Required by the network system. */
    public QuickTransferMessage() {}

    public QuickTransferMessage(final QuickTransferKind kind, final int compartmentIndex) {
        // kind must be non-null, because ordinal() is called on it directly with no fallback.
        this.kindOrdinal = kind.ordinal();
        this.compartmentIndex = compartmentIndex;
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        // Read order must match toBytes: kind ordinal first, then compartment index.
        this.kindOrdinal = buf.readInt();
        this.compartmentIndex = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.kindOrdinal);
        buf.writeInt(this.compartmentIndex);
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<QuickTransferMessage, IMessage> {

        @Override
        public IMessage onMessage(final QuickTransferMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            player.func_71121_q().func_152344_a(() -> {
                // When another container is open by the time the task runs, the request has no
                // effect.
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                final QuickTransferKind kind =
                        QuickTransferKind.fromOrdinal(message.kindOrdinal);

                ((BackpackContainer) player.field_71070_bA).applyQuickTransfer(
                        kind, message.compartmentIndex);
            });

            return null;
        }
    }
}
