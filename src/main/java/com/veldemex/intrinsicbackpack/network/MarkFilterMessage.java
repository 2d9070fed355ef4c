package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.CompartmentFilter;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.MarkResult;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. Marks the item on the cursor in the Autopick filter of a compartment.
 *
 * <p>On success the new filter state is sent back; a full filter is reported to the player,
 * any other refusal is only logged.
 */
public class MarkFilterMessage implements IMessage {

    /**
     * Passed to markFromCursor as received; this class does no range check.
     */
    private int compartmentIndex;

    /** Required by the network system. */
    public MarkFilterMessage() {}

    public MarkFilterMessage(final int compartmentIndex) {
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

    public static class Handler implements IMessageHandler<MarkFilterMessage, IMessage> {

        @Override
        public IMessage onMessage(final MarkFilterMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Run on the server thread, where the open container is checked and used.
            player.func_71121_q().func_152344_a(() -> {
                if (!(player.field_71070_bA instanceof BackpackContainer)) {
                    return;
                }

                final BackpackContainer container = (BackpackContainer) player.field_71070_bA;
                final MarkResult result = container.markFromCursor(message.compartmentIndex);

                // Only a successful mark sends the filter state back, and only while the Autopick
                // view is shown.
                if (result.marked()) {
                    FilterStateMessage.sendTo(player, container);
                } else if (result == MarkResult.FILTER_FULL) {
                    // The cap fills the translation's argument, and is the same cap
                    // FilterStateMessage reads back.
                    player.func_146105_b(
                            new TextComponentTranslation("intrinsicbackpack.filter.full",
                                    CompartmentFilter.MAX_MARKS), true);
                } else if (result == MarkResult.UNIDENTIFIABLE) {
                    // An unidentifiable item is logged at info. Any other refusal is logged only
                    // at debug.
                    IntrinsicBackpackMod.LOGGER.info("Refused a filter mark for {}: {}",
                            player.func_70005_c_(), result);
                } else {
                    IntrinsicBackpackMod.LOGGER.debug("Refused a filter mark for {}: {}",
                            player.func_70005_c_(), result);
                }
            });

            return null;
        }
    }
}
