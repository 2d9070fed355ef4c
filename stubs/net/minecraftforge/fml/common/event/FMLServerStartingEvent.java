/* Stand-in for FML 1.12.2's FMLServerStartingEvent: only what Intrinsic Backpack calls. */
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {

    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    public void registerServerCommand(ICommand command) {
        server.registerCommand(command);
    }
}
