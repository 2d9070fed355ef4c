package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. The player asked to switch the active compartment.
 *
 * <p>The container decides ({@link BackpackContainer#selectCompartment}); on success the answer
 * is a {@link ShowCompartmentMessage} pushed to the player, followed by a resync.
 */
public class SelectCompartmentMessage implements IMessage {

    /**
     * Passed as received to selectCompartment. Its boolean result alone decides whether anything
     * is sent back.
     */
    private int compartmentIndex;

    /** Required by the network system. */
    public SelectCompartmentMessage() {}

    public SelectCompartmentMessage(final int compartmentIndex) {
        this.compartmentIndex = compartmentIndex;
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        this.compartmentIndex = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.compartmentIndex);
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<SelectCompartmentMessage, IMessage> {

        @Override
        public IMessage onMessage(final SelectCompartmentMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Run on the server thread.
            player.func_71121_q().func_152344_a(() -> {
                // Only act if the backpack is still the open container.
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                final BackpackContainer container = (BackpackContainer) player.field_71070_bA;

                // On refusal nothing is sent, so the client keeps showing the compartment it had.
                if (container.selectCompartment(message.compartmentIndex)) {
                    // Sent before the resync so the client frame already matches the new
                    // compartment when the slot contents arrive.
                    PacketHandler.CHANNEL.sendTo(new ShowCompartmentMessage(
                            container.field_75152_c,
                            container.activeIndex(),
                            container.activeTier(),
                            container.visibleCompartmentCount(),
                            container.view()), player);

                    // The slots now show another compartment; resync the whole window.
                    player.func_71110_a(container, container.func_75138_a());

                    // Sent last, after the resync; it goes out only while the Autopick view is
                    // shown.
                    FilterStateMessage.sendTo(player, container);
                }
            });

            return null;
        }
    }
}
