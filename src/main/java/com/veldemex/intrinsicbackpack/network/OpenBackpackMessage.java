/*
 * An empty request from client to server that opens the backpack GUI. Handler passes open to
 * func_152344_a. open checks func_70089_S() on the player and fetches BackpackData through
 * Backpacks.of. It then passes compartment 0, a tier ordinal and the visible compartment count as
 * openGui's three int arguments for BackpackGuiHandler.BACKPACK_GUI. Which compartments count as
 * visible depends on BackpackConfig.compartmentCount() at the moment of opening.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. Asks the server to open the player's backpack.
 *
 * <p>The server opens the GUI on the first visible compartment.
 */
public class OpenBackpackMessage implements IMessage {

    /** The compartment the backpack opens on. */
    private static final int FIRST_COMPARTMENT = 0;

    /** Required by the network system. */
    public OpenBackpackMessage() {}

    /**
     * Nothing is carried; the arrival of the message is the whole request, so both methods leave
     * the buffer untouched.
     */
    @Override
    public void fromBytes(final ByteBuf buf) {
        // NO-OP
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        // NO-OP
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<OpenBackpackMessage, IMessage> {

        @Override
        public IMessage onMessage(final OpenBackpackMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // Run on the server thread.
            player.func_71121_q().func_152344_a(() -> {
                open(player);
            });

            return null;
        }

        private static void open(final EntityPlayerMP player) {
            // Returns without opening anything when func_70089_S() is false for the player.
            if (!player.func_70089_S()) {
                return;
            }

            final BackpackData backpack = Backpacks.of(player);

            // Without the capability there is nothing to show, so a warning is logged and no GUI
            // opens.
            if (backpack == null) {
                IntrinsicBackpackMod.LOGGER.warn(
                        "No backpack capability on {}; the backpack cannot be opened",
                        player.func_70005_c_());
                return;
            }

            final int configured = BackpackConfig.compartmentCount();
            // Looks up index 0 among the compartments visible under the configured count; the
            // result may be null, which the next step handles.
            final Compartment first = backpack.visibleCompartmentAt(FIRST_COMPARTMENT, configured);

            // Without a visible first compartment the lowest tier is used.
            final Tier tier = first == null ? Tier.lowest() : first.tier();

            // The three ints that openGui takes as coordinates here carry the starting index, the
            // tier ordinal and the visible count. For example, with three visible compartments it
            // passes 0, the first compartment's tier ordinal and 3.
            player.openGui(IntrinsicBackpackMod.instance(), BackpackGuiHandler.BACKPACK_GUI, player.field_70170_p,
                    FIRST_COMPARTMENT, tier.ordinal(),
                    backpack.visibleCompartments(configured).size());
        }
    }
}
