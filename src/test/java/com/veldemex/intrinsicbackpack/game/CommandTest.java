/*
 * Checks the /backpack summary for the caller, and that viewing another player's backpack needs
 * permission level 2.
 */
package com.veldemex.intrinsicbackpack.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class CommandTest extends GameTest {

    @Test
    void backpackPrintsTheSummaryAndAnothersNeedsLevelTwo() throws Exception {
        start("compartment_count=2", "starting_tiers=common");
        EntityPlayerMP steve = game.login("Steve");
        game.join("Alex");

        game.runCommand(steve, "/backpack");
        // Two compartments are shown of two stored. The second has no starting tier, so its line
        // is only "none, 0/0 slots used", with no autopick or filter part.
        assertFalse(log.with("Backpack of Steve: 2 compartment(s) shown of 2 stored").isEmpty());
        assertFalse(log.with("  1: common, 0/26 slots used, autopick off, filter whitelist (nothing marked), "
                + "next upgrade uncommon").isEmpty());
        assertFalse(log.with("  2: none, 0/0 slots used").isEmpty());

        game.runCommand(steve, "/backpack Alex");
        assertEquals(0, log.with("Backpack of Alex").size());
        assertFalse(log.with("commands.generic.permission").isEmpty());

        game.setPermissionLevel(steve, 2);
        // No leading slash is needed. Exactly one Alex summary shows that the refused attempt
        // printed none.
        game.runCommand(steve, "backpack Alex");
        assertEquals(1, log.with("Backpack of Alex: 2 compartment(s) shown of 2 stored").size());
    }
}
