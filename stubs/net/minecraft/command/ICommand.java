/* Stand-in for Minecraft 1.12.2's ICommand: only what Intrinsic Backpack overrides. */
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;

public interface ICommand {

    /** The command's name. */
    String func_71517_b();

    /** The usage line. */
    String func_71518_a(ICommandSender sender);

    /** Runs the command. */
    void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /** May the sender run it. */
    boolean func_184882_a(MinecraftServer server, ICommandSender sender);
}
