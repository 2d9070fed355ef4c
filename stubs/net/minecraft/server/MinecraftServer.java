/* Stand-in for Minecraft 1.12.2's MinecraftServer: its online players and commands, and running a command line. */
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Also the console, a command sender with every permission. */
public class MinecraftServer implements ICommandSender {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    /** Stand-in: the online players. */
    public final List<EntityPlayerMP> players = new ArrayList<>();
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    /** Stand-in: the online player of that name (any case), or null. */
    public EntityPlayerMP playerByName(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** Stand-in: registers a command under its name. */
    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    /**
     * Stand-in: runs a command line (with or without a leading '/') as the game does: an unknown
     * command, a refused permission or a CommandException is shown to the sender as a red
     * translated line.
     */
    public void runCommand(ICommandSender sender, String line) {
        String text = line.trim();
        if (text.startsWith("/")) {
            text = text.substring(1);
        }
        String[] words = text.split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        LOG.info("{} issued server command: /{}", sender.func_70005_c_(), text);
        ICommand command = commands.get(words[0]);
        if (command == null) {
            tellRed(sender, "commands.generic.notFound");
            return;
        }
        if (!command.func_184882_a(this, sender)) {
            tellRed(sender, "commands.generic.permission");
            return;
        }
        try {
            command.func_184881_a(this, sender, args);
        } catch (CommandException refused) {
            tellRed(sender, refused.getMessage(), refused.args());
        } catch (RuntimeException failure) {
            LOG.error("Couldn't process command /{}", text, failure);
            tellRed(sender, "commands.generic.exception");
        }
    }

    private static void tellRed(ICommandSender sender, String key, Object... args) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + new TextComponentTranslation(key, args).func_150260_c()));
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return true;
    }

    /** The console's chat line (logged). */
    @Override
    public void func_145747_a(ITextComponent message) {
        LOG.info("Chat to Server: {}", message.func_150260_c());
    }
}
