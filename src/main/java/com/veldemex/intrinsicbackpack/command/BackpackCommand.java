/*
 * Serves a chat command that prints a header line and one line per shown compartment of a player's
 * backpack. With no argument the sender's own player is used; with an argument, permission level 2
 * is checked inside the run method instead of the usage check, and then the named player is looked
 * up. The backpack comes from Backpacks.of, which grows it to the configured compartment count,
 * and describe turns it into text with two helpers for marked items and the next upgrade.
 */
package com.veldemex.intrinsicbackpack.command;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * {@code /backpack} and {@code /backpack <player>} — prints a compartment summary to the sender.
 * Anyone may view their own backpack; viewing another player's requires permission level 2.
 */
public final class BackpackCommand extends CommandBase {

    public String func_71517_b() {
        return "backpack";
    }

    public String func_71518_a(ICommandSender sender) {
        return "/backpack [player]";
    }

    /**
     * Level 0 lets everyone run the command; the higher level needed to view another player is
     * enforced by hand in the run method.
     */
    public int func_82362_a() {
        return 0;
    }

    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // Targeting another player is checked when the command runs.
        return true;
    }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayer subject;

        if (args.length == 0) {
            subject = func_71521_c(sender);
        } else {
            if (!sender.func_70003_b(2, func_71517_b())) {
                throw new CommandException("commands.generic.permission");
            }

            // Only args[0] is read; any further arguments are ignored.
            subject = func_184888_a(server, sender, args[0]);
        }

        BackpackData backpack = Backpacks.of(subject);
        // Null means the player has no backpack capability, which is reported as player not found.
        if (backpack == null) {
            throw new CommandException("commands.generic.player.notFound");
        }

        for (String line : describe(subject.func_70005_c_(), backpack)) {
            sender.func_145747_a(new TextComponentString(line));
        }
    }

    /**
     * Summary text for one backpack.
     */
    static List<String> describe(String playerName, BackpackData backpack) {
        int configured = BackpackConfig.compartmentCount();
        // The header shows how many compartments visibleCompartments returns for the configured
        // count next to storedCompartmentCount, so the two numbers can differ.
        List<Compartment> visible = backpack.visibleCompartments(configured);

        List<String> lines = new ArrayList<>();
        lines.add("Backpack of " + playerName + ": " + visible.size() + " compartment(s) shown of "
            + backpack.storedCompartmentCount() + " stored");

        for (int index = 0; index < visible.size(); index++) {
            Compartment compartment = visible.get(index);
            // Numbering starts at 1, giving lines such as "  1: <tier>, 4/27 slots used, autopick
            // on, filter <mode> (nothing marked), next upgrade <tier>", with tier and mode names
            // in lower case.
            lines.add("  " + (index + 1) + ": "
                + compartment.tier().name().toLowerCase(Locale.ROOT)
                + ", " + compartment.storage().usedSlots() + "/" + compartment.storage().slotCount() + " slots used"
                + ", autopick " + (compartment.isAutopickEnabled() ? "on" : "off")
                + ", filter " + compartment.filter().mode().name().toLowerCase(Locale.ROOT)
                + " " + describeMarked(compartment)
                + ", next upgrade " + describeNextUpgrade(compartment));
        }

        return lines;
    }

    private static String describeMarked(Compartment compartment) {
        if (compartment.filter().marked().isEmpty()) {
            return "(nothing marked)";
        }

        // Each ItemIdentity is written with its toString and separated by commas, so two marks
        // print as "(a, b)".
        StringBuilder marked = new StringBuilder("(");
        boolean first = true;
        for (ItemIdentity identity : compartment.filter().marked()) {
            if (!first) {
                marked.append(", ");
            }

            marked.append(identity);
            first = false;
        }

        return marked.append(")").toString();
    }

    private static String describeNextUpgrade(Compartment compartment) {
        // requiredUpgradeTier is only called when canBeUpgraded is true; otherwise the fixed text
        // is used.
        return compartment.canBeUpgraded()
            ? compartment.requiredUpgradeTier().name().toLowerCase(Locale.ROOT)
            : "none, fully upgraded";
    }

}
