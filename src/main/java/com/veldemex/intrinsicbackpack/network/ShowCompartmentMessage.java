/*
 * Carries the open backpack's state from server to client as five ints: window id, compartment
 * index, tier ordinal, visible count and view ordinal. The upgrade and select handlers build it
 * from their BackpackContainer after a change. Handler turns the ordinals back into Tier and
 * BackpackView through the accessors before passing everything to ClientCompartmentSwitch.apply.
 * The constant order of Tier and BackpackView has to match on both ends.
 */
package com.veldemex.intrinsicbackpack.network;

import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.client.ClientCompartmentSwitch;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server to client. The open backpack's compartment, tier, visible compartment count or view
 * changed server-side; the client mirrors it.
 *
 * <p>The window id travels along so the client can tell which container the packet is about.
 */
public class ShowCompartmentMessage implements IMessage {

    private int windowId;
    private int compartmentIndex;
    private int tierOrdinal;
    private int visibleCount;
    private int viewOrdinal;

    /** Required by the network system. */
    public ShowCompartmentMessage() {}

    public ShowCompartmentMessage(final int windowId,
                                  final int compartmentIndex,
                                  final Tier tier,
                                  final int visibleCount,
                                  final BackpackView view) {
        this.windowId = windowId;
        this.compartmentIndex = compartmentIndex;
        // Null tier and view are replaced by Tier.lowest() and BackpackView.ITEMS, so toBytes
        // never dereferences a null and always writes a real ordinal.
        this.tierOrdinal = (tier == null ? Tier.lowest() : tier).ordinal();
        this.visibleCount = visibleCount;
        this.viewOrdinal = (view == null ? BackpackView.ITEMS : view).ordinal();
    }

    public int windowId() { return this.windowId; }

    public int compartmentIndex() { return this.compartmentIndex; }

    /**
     * Decoded on each call; an out-of-range ordinal from the wire is left to Tier.fromOrdinal.
     */
    public Tier tier() { return Tier.fromOrdinal(this.tierOrdinal); }

    public int visibleCount() { return this.visibleCount; }

    public BackpackView view() { return BackpackView.fromOrdinal(this.viewOrdinal); }

    @Override
    public void fromBytes(final ByteBuf buf) {
        // Field order mirrors toBytes exactly; adding or reordering a field in only one of the two
        // methods shifts every later value.
        this.windowId = buf.readInt();
        this.compartmentIndex = buf.readInt();
        this.tierOrdinal = buf.readInt();
        this.visibleCount = buf.readInt();
        this.viewOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(final ByteBuf buf) {
        buf.writeInt(this.windowId);
        buf.writeInt(this.compartmentIndex);
        buf.writeInt(this.tierOrdinal);
        buf.writeInt(this.visibleCount);
        buf.writeInt(this.viewOrdinal);
    }

    // =================================================================================
    //  Client side
    // =================================================================================

    public static class Handler implements IMessageHandler<ShowCompartmentMessage, IMessage> {

        @Override
        public IMessage onMessage(final ShowCompartmentMessage message, final MessageContext ctx) {
            // Applied directly in onMessage, with no func_152344_a scheduling as the server
            // handlers use.
            ClientCompartmentSwitch.apply(
                    message.windowId(),
                    message.compartmentIndex(),
                    message.tier(),
                    message.visibleCount(),
                    message.view());

            return null;
        }
    }
}
