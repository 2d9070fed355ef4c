/*
 * Carries an Autopick filter state from server to client. sendTo builds it from the open
 * BackpackContainer. It is encoded as window id, flag, mode ordinal and a counted list of
 * registry-name strings, and Handler passes it to ClientFilterState.apply. Mode and identities are
 * rebuilt through FilterMode.fromOrdinal and ItemIdentity.of only when the accessors run.
 * fromBytes caps the count at CompartmentFilter.MAX_MARKS and stops when the buffer has no more
 * bytes.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.backpack.CompartmentFilter;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.client.ClientFilterState;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server to client. The Autopick view's whole filter state: the switch, the mode,
 * the marks.
 *
 * <p>Marks always travel in full, as registry names. At most 39 marks are read back.
 */
public class FilterStateMessage implements IMessage {

    private int windowId;
    private boolean autopickEnabled;
    private int modeOrdinal;
    /**
     * Starts empty so a message built with the no-argument constructor still writes a count of
     * zero.
     */
    private List<String> marks = new ArrayList<>();

    /** Required by the network system. */
    public FilterStateMessage() {}

    public FilterStateMessage(final int windowId,
                              final boolean autopickEnabled,
                              final FilterMode mode,
                              final List<ItemIdentity> marked) {
        this.windowId = windowId;
        this.autopickEnabled = autopickEnabled;
        // A null mode is sent as WHITELIST's ordinal.
        this.modeOrdinal = (mode == null ? FilterMode.WHITELIST : mode).ordinal();

        if (marked != null) {
            for (final ItemIdentity identity : marked) {
                // Null identities are skipped, so the written count can be lower than
                // marked.size(); a null list gives a count of zero.
                if (identity != null) {
                    this.marks.add(identity.registryName());
                }
            }
        }
    }

    /** Sends the open container's filter state to its player, but only while the Autopick view is shown. */
    public static void sendTo(final EntityPlayerMP player, final BackpackContainer container) {
        // For any other view nothing is sent, so the select handlers can call this after every
        // change without checking the view themselves.
        if (container.view() != BackpackView.AUTOPICK) {
            return;
        }

        PacketHandler.CHANNEL.sendTo(new FilterStateMessage(
                container.field_75152_c,
                container.autopickEnabled(),
                container.filterMode(),
                container.marks()), player);
    }

    public int windowId() { return this.windowId; }

    public boolean autopickEnabled() { return this.autopickEnabled; }

    /**
     * Decoding happens on each call; what an out-of-range ordinal becomes is decided by
     * FilterMode.fromOrdinal.
     */
    public FilterMode mode() { return FilterMode.fromOrdinal(this.modeOrdinal); }

    /** The marks, rebuilt into identities. Names that cannot be turned into an identity are skipped. */
    public List<ItemIdentity> marks() {
        // Each call builds a fresh list from the stored names, so changing the returned list does
        // not change the message.
        final List<ItemIdentity> identities = new ArrayList<>(this.marks.size());

        for (final String name : this.marks) {
            try {
                identities.add(ItemIdentity.of(name));
            } catch (final IllegalArgumentException unknown) {
                // Skipped: an invalid name matches nothing.
            }
        }

        return identities;
    }

    @Override
    public void fromBytes(final ByteBuf buf) {
        this.windowId = buf.readInt();
        this.autopickEnabled = buf.readBoolean();
        this.modeOrdinal = buf.readInt();

        // Clamps the sent count to 0..MAX_MARKS. With a cap of 39, a count of 50 reads 39 names
        // and leaves the rest unread, and a count of -3 reads none.
        final int markCount = Math.max(0, Math.min(buf.readInt(), CompartmentFilter.MAX_MARKS));

        this.marks = new ArrayList<>(markCount);

        // isReadable stops the loop before starting another name once no bytes remain, so a short
        // packet yields fewer marks.
        for (int i = 0; i < markCount && buf.isReadable(); ++i) {
            this.marks.add(ByteBufUtils.readUTF8String(buf));
        }
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.windowId);
        buf.writeBoolean(this.autopickEnabled);
        buf.writeInt(this.modeOrdinal);
        // The count is written as the full list size; only the reader applies the MAX_MARKS cap.
        buf.writeInt(this.marks.size());

        for (final String name : this.marks) {
            ByteBufUtils.writeUTF8String(buf, name);
        }
    }

    // =================================================================================
    //  Client side
    // =================================================================================

    public static class Handler implements IMessageHandler<FilterStateMessage, IMessage> {

        @Override
        public IMessage onMessage(final FilterStateMessage message, final MessageContext ctx) {
            // Nothing is scheduled here: the decoded values go straight from onMessage to
            // ClientFilterState.apply together with the window id.
            ClientFilterState.apply(message.windowId(), message.autopickEnabled(),
                    message.mode(), message.marks());
            return null;
        }
    }
}
