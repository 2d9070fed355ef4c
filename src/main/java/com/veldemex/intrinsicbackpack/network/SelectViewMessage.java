package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. The player asked to show another view.
 *
 * <p>The {@link BackpackContainer} gates the request ({@link BackpackContainer#selectView});
 * on success the answer is a {@link ShowCompartmentMessage} pushed to the player, followed by
 * a resync.
 */
public class SelectViewMessage implements IMessage {

    /**
     * Ordinal of BackpackView, so both sides need the same enum order.
     */
    private int viewOrdinal;

    /** Required by the network system. */
    public SelectViewMessage() {}

    public SelectViewMessage(final BackpackView view) {
        // A null view travels as ITEMS.
        this.viewOrdinal = (view == null ? BackpackView.ITEMS : view).ordinal();
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        this.viewOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.viewOrdinal);
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<SelectViewMessage, IMessage> {

        @Override
        public IMessage onMessage(final SelectViewMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Run on the server thread.
            player.func_71121_q().func_152344_a(() -> {
                // Only act if the backpack is still the open container.
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                final BackpackContainer container = (BackpackContainer) player.field_71070_bA;

                // The received ordinal is mapped back through BackpackView.fromOrdinal before the
                // container sees it. A false result from selectView means nothing is sent.
                if (container.selectView(BackpackView.fromOrdinal(message.viewOrdinal))) {
                    // Sends the view the container now reports, before the resync, so the frame
                    // matches before the slots arrive.
                    PacketHandler.CHANNEL.sendTo(new ShowCompartmentMessage(
                            container.field_75152_c,
                            container.activeIndex(),
                            container.activeTier(),
                            container.visibleCompartmentCount(),
                            container.view()), player);

                    // Resend the whole window after the view change.
                    player.func_71110_a(container, container.func_75138_a());

                    // Only sends anything when the Autopick view is now shown.
                    FilterStateMessage.sendTo(player, container);
                }
            });

            return null;
        }
    }
}
