/*
 * Drives a logged-in player through the backpack's upgrade view: an item is picked up from a
 * player inventory slot, put into container slot 0, and the upgrade button is clicked. Each test
 * calls start() first, then checks the compartment's tier and slot count, item counts and log
 * lines.
 */
package com.veldemex.intrinsicbackpack.game;

import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.upgradeButtonX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.upgradeButtonY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class UpgradeTest extends GameTest {

    private static final String COMPARTMENT = "intrinsicbackpack:backpack_compartment";
    private static final String RARE = "intrinsicbackpack:compartment_upgrade_rare";

    @Test
    void theUpgradeButtonRaisesTheCompartmentWithTheRightItemOnly() throws Exception {
        start();
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(0, stack(COMPARTMENT, 1));
        steve.field_71071_by.func_70299_a(1, stack(RARE, 1));
        game.pressKey(KEY_B);
        assertEquals(BackpackView.UPGRADE, shown().view());
        assertEquals(Tier.NONE, shown().activeTier());

        // The first click lifts the compartment onto the cursor; the second drops it into
        // container slot 0, where the upgrade reads it.
        clickSlot(inventorySlot(0), false);
        clickSlot(0, false);
        // The 5-pixel offset puts the click inside the button, not on its corner.
        clickPanel(upgradeButtonX() + 5, upgradeButtonY() + 5);
        assertEquals(Tier.COMMON, shown().activeTier());
        assertEquals(Tier.COMMON, compartment(steve, 0).tier());
        assertEquals(26, compartment(steve, 0).storage().slotCount());
        assertFalse(log.with("StandIn", "sound", "Steve").isEmpty(), "the chime is sent to Steve");

        clickSlot(inventorySlot(1), false);
        clickSlot(0, false);
        clickPanel(upgradeButtonX() + 5, upgradeButtonY() + 5);
        // A rare upgrade does not raise this COMMON compartment, so the tier stays.
        assertEquals(Tier.COMMON, compartment(steve, 0).tier());
        // The rare item may be left in the upgrade slot or on the cursor, so both are summed; 1
        // means it was neither spent nor copied.
        assertEquals(1, countOf(((BackpackContainer) steve.field_71070_bA).upgradeOffered(), RARE)
                + countOf(steve.field_71071_by.func_70445_o(), RARE), "the rare upgrade is not spent");
    }

    @Test
    void closingGivesBackTheItemLeftInTheUpgradeSlot() throws Exception {
        start();
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(0, stack(COMPARTMENT, 1));
        game.pressKey(KEY_B);
        clickSlot(inventorySlot(0), false);
        clickSlot(0, false);
        assertEquals(0, count(steve, COMPARTMENT));

        game.closeScreen();
        assertEquals(1, count(steve, COMPARTMENT));
        assertEquals(Tier.NONE, compartment(steve, 0).tier());

        // With room for one more only, the rest is dropped, and the log counts what was dropped.
        steve.field_71071_by.func_70299_a(0, stack(COMPARTMENT, 3));
        game.pressKey(KEY_B);
        clickSlot(inventorySlot(0), false);
        clickSlot(0, false);
        // With 3 in the upgrade slot, slot 0 is refilled to 15 and slots 1 to 35 get dirt. On
        // close, 1 of the 3 fits (15 + 1 = 16) and 2 are dropped.
        steve.field_71071_by.func_70299_a(0, stack(COMPARTMENT, 15));
        for (int slot = 1; slot < 36; slot++) {
            steve.field_71071_by.func_70299_a(slot, stack("minecraft:dirt", 64));
        }
        game.closeScreen();
        assertEquals(16, count(steve, COMPARTMENT));
        // The failure message is built only on failure and lists every Dropped line.
        assertEquals(1, log.with("Dropped 2x" + COMPARTMENT).size(), log.with("Dropped")::toString);
    }
}
