/*
 * Client-to-server request that sets a compartment's Autopick filter mode. The index and mode
 * ordinal travel as two ints. On the server, inside a task handed to func_152344_a, the mode is
 * decoded with FilterMode.fromOrdinal and passed to setFilterMode on the player's open
 * BackpackContainer. The client hears back only when setFilterMode returns true, through
 * FilterStateMessage.sendTo, which sends only while the Autopick view is shown.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. The player switched the Autopick filter mode of a compartment. On success
 * the container's new state is pushed back as a {@link FilterStateMessage}.
 */
public class SetFilterModeMessage implements IMessage {

    private int compartmentIndex;
    private int modeOrdinal;

    /** Required by the network system. */
    public SetFilterModeMessage() {}

    public SetFilterModeMessage(final int compartmentIndex, final FilterMode mode) {
        this.compartmentIndex = compartmentIndex;
        // A null mode falls back to WHITELIST, the same default FilterStateMessage uses.
        this.modeOrdinal = (mode == null ? FilterMode.WHITELIST : mode).ordinal();
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        // Same order as toBytes: index first, then mode ordinal.
        this.compartmentIndex = buf.readInt();
        this.modeOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.compartmentIndex);
        buf.writeInt(this.modeOrdinal);
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<SetFilterModeMessage, IMessage> {

        @Override
        public IMessage onMessage(final SetFilterModeMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Run on the server thread.
            player.func_71121_q().func_152344_a(() -> {
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                final BackpackContainer container = (BackpackContainer) player.field_71070_bA;
                // The wire ordinal is not checked here; FilterMode.fromOrdinal decides what an
                // unknown value turns into.
                final FilterMode mode = FilterMode.fromOrdinal(message.modeOrdinal);

                // A false result sends nothing back, so the client keeps the filter state it last
                // received.
                if (container.setFilterMode(message.compartmentIndex, mode)) {
                    FilterStateMessage.sendTo(player, container);
                }
            });

            return null;
        }
    }
}
