package com.veldemex.intrinsicbackpack.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The single network channel of the mod and the registration of every message in it.
 *
 * <p>Messages registered with {@link Side#SERVER} are handled on the server, those with
 * {@link Side#CLIENT} on the client.
 */
public final class PacketHandler {

    /** The mod's channel. */
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("intrinsicbackpack");

    /** The next discriminator id to hand out. */
    private static int nextId = 0;

    private PacketHandler() { }

    /**
     * Call once. Each message takes the next id in call order, so client and server must register
     * the same messages in the same order. Inserting or moving one shifts the id of every message
     * after it.
     */
    public static void register() {
        // ----- client -> server ------------------------------------------------------
        CHANNEL.registerMessage(OpenBackpackMessage.Handler.class,
                OpenBackpackMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(SelectCompartmentMessage.Handler.class,
                SelectCompartmentMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(SelectViewMessage.Handler.class,
                SelectViewMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(ApplyUpgradeMessage.Handler.class,
                ApplyUpgradeMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(ToggleAutopickMessage.Handler.class,
                ToggleAutopickMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(SetFilterModeMessage.Handler.class,
                SetFilterModeMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(MarkFilterMessage.Handler.class,
                MarkFilterMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(UnmarkFilterMessage.Handler.class,
                UnmarkFilterMessage.class, nextId++, Side.SERVER);

        CHANNEL.registerMessage(QuickTransferMessage.Handler.class,
                QuickTransferMessage.class, nextId++, Side.SERVER);

        // ----- server -> client ------------------------------------------------------
        CHANNEL.registerMessage(ShowCompartmentMessage.Handler.class,
                ShowCompartmentMessage.class, nextId++, Side.CLIENT);

        CHANNEL.registerMessage(FilterStateMessage.Handler.class,
                FilterStateMessage.class, nextId++, Side.CLIENT);
    }
}
