/*
 * Carries a compartment index from client to server, where Handler asks the player's open
 * BackpackContainer to apply an upgrade to that compartment. The index travels as one int. The
 * work runs in a lambda handed to func_152344_a. After a successful UpgradeResult, the server
 * answers in a fixed order: ShowCompartmentMessage, then the func_71110_a resync, then the sound
 * packet.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.upgrade.UpgradeResult;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client to server. The player asked to apply an upgrade to a compartment of the open backpack.
 * On success the client gets a {@link ShowCompartmentMessage}, a full inventory resync and a sound;
 * a refusal is only logged.
 */
public class ApplyUpgradeMessage implements IMessage {

    /**
     * Taken as sent by the client and not range-checked here; the value reaches applyUpgrade
     * unchanged.
     */
    private int compartmentIndex;

    /** Required by the network system. */
    public ApplyUpgradeMessage() {}

    public ApplyUpgradeMessage(final int compartmentIndex) {
        this.compartmentIndex = compartmentIndex;
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        // Reads exactly one int, matching the single writeInt in toBytes; changing either side
        // alone shifts the wire format.
        this.compartmentIndex = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.compartmentIndex);
    }

    // =================================================================================
    //  Server side
    // =================================================================================

    public static class Handler implements IMessageHandler<ApplyUpgradeMessage, IMessage> {

        @Override
        public IMessage onMessage(final ApplyUpgradeMessage message, final MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            // onMessage does not touch the container itself. The lambda captures the player and
            // index so apply runs later through func_152344_a, and the null return means no reply
            // message goes back on the channel.
            player.func_71121_q().func_152344_a(() -> {
                apply(player, message.compartmentIndex);
            });

            return null;
        }

        private static void apply(final EntityPlayerMP player, final int compartmentIndex) {
            // If field_71070_bA is no longer a BackpackContainer when the task runs, for example
            // because another window was opened in between, the request is dropped silently.
            if (!(player.field_71070_bA instanceof BackpackContainer)) {
                return;
            }

            final BackpackContainer container = (BackpackContainer) player.field_71070_bA;
            final UpgradeResult result = container.applyUpgrade(compartmentIndex);

            // A refusal changes nothing on the client. Only the player's func_70005_c_() and the
            // result's text are logged, at info level.
            if (!result.applied()) {
                IntrinsicBackpackMod.LOGGER.info("Refused an upgrade for {}: {}",
                        player.func_70005_c_(), result);
                return;
            }

            // The new compartment state first, so the client frame matches before the resync.
            PacketHandler.CHANNEL.sendTo(new ShowCompartmentMessage(
                    container.field_75152_c,
                    container.activeIndex(),
                    container.activeTier(),
                    container.visibleCompartmentCount(),
                    container.view()), player);

            // Then the whole window contents resync.
            player.func_71110_a(container, container.func_75138_a());

            // Reached only on the success path. It plays field_187802_ec in the PLAYERS category
            // at the player's field_70165_t, field_70163_u and field_70161_v, with volume and
            // pitch both 1.0.
            player.field_71135_a.func_147359_a(new SPacketSoundEffect(
                    SoundEvents.field_187802_ec,
                    SoundCategory.PLAYERS,
                    player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    1.0F, 1.0F));
        }
    }
}
