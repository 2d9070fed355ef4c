/* Stand-in for Minecraft 1.12.2's CommandBase: only what Intrinsic Backpack calls or overrides. */
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {

    /** The permission level the command needs. */
    public int func_82362_a() {
        return 4;
    }

    /** May the sender run it: by default, has the sender the command's level. */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    /** The sender as a server player, or throws. */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        throw new CommandException("commands.generic.player.unspecified");
    }

    /** The named online player, or throws commands.generic.player.notFound. */
    public static EntityPlayerMP func_184888_a(MinecraftServer server, ICommandSender sender, String name)
            throws CommandException {
        EntityPlayerMP player = server.playerByName(name);
        if (player == null) {
            throw new CommandException("commands.generic.player.notFound", name);
        }
        return player;
    }
}
