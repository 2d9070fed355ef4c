/*
 * Hooks the mod into the Forge lifecycle. During preInit it registers the backpack capability and
 * packets, refreshes the config snapshot and logs any config warnings. During init it registers
 * the GUI handler, lets the side-specific proxy add its handlers and warns about problems in the
 * blocked-items list. When the server starts it adds the backpack command.
 */
package com.veldemex.intrinsicbackpack;

import com.veldemex.intrinsicbackpack.capability.BackpackCapability;
import com.veldemex.intrinsicbackpack.command.BackpackCommand;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;
import com.veldemex.intrinsicbackpack.config.ConfigSnapshot;
import com.veldemex.intrinsicbackpack.item.BlockedItemAudit;
import com.veldemex.intrinsicbackpack.network.BackpackGuiHandler;
import com.veldemex.intrinsicbackpack.network.PacketHandler;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(
    modid = Tags.MOD_ID,
        name = Tags.MOD_NAME,
        version = Tags.VERSION,
        dependencies = "required-after:inventorybuttonbar@[1.0.0,)"
)
public class IntrinsicBackpackMod {

    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_NAME);

    /**
     * Forge injects the mod instance into this field; instance() returns null until that happens.
     */
    @Mod.Instance(Tags.MOD_ID)
    private static IntrinsicBackpackMod instance;

    public static IntrinsicBackpackMod instance() { return instance; }

    /**
     * Forge picks the proxy class by name: ClientProxy on the client, CommonProxy on a dedicated
     * server.
     */
    @SidedProxy(
        clientSide = "com.veldemex.intrinsicbackpack.client.ClientProxy",
        serverSide = "com.veldemex.intrinsicbackpack.CommonProxy")
        public static CommonProxy proxy;

        @Mod.EventHandler
        public void preInit(FMLPreInitializationEvent event) {
            BackpackCapability.register();
            PacketHandler.register();
            // The snapshot is refreshed in preInit, before init reads ConfigSnapshot.current() for
            // the blocked items.
            ConfigSnapshot.refresh();
            String capWarning = BackpackConfig.reportClampingIfNeeded();
            // A null result means no clamping took place, so there is nothing to log.
            if (capWarning != null) {
                LOGGER.warn(capWarning);
            }
            BackpackConfig.reportUnknownStartingTiers();
        }

        @Mod.EventHandler
        public void init(FMLInitializationEvent event) {
            // The handler is registered against this mod instance, so this mod's GUI open requests
            // reach BackpackGuiHandler.
            NetworkRegistry.INSTANCE.registerGuiHandler(this, new BackpackGuiHandler());
            proxy.registerSidedHandlers();
            // Each audit problem is logged only as a warning, and loading goes on.
            for (String line : BlockedItemAudit.problems(ConfigSnapshot.current().blockedItems())) {
                LOGGER.warn(line);
            }
        }

        @Mod.EventHandler
        public void serverStarting(FMLServerStartingEvent event) {
            event.registerServerCommand(new BackpackCommand());
        }
}
