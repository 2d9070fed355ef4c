/*
 * Checks the ways items move between the player's inventory and compartment 0 on the items view:
 * the four quick-transfer buttons, and shift or plain slot clicks. A blocked item is refused by
 * each way, and a config edit takes effect at once. Counts are read straight from the server's
 * compartment and inventory after each click.
 */
package com.veldemex.intrinsicbackpack.game;

import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.transferButtonX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.transferButtonY;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class TransferTest extends GameTest {

    private static final String STONE = "minecraft:stone";
    private static final String DIRT = "minecraft:dirt";
    private static final String BEDROCK = "minecraft:bedrock";

    /** Clicks a quick-transfer button: sends on the right, takes on the left; everything above matching. */
    private void transfer(boolean send, boolean matching) {
        // Button positions depend on view and tier, so these use the items view of a common
        // compartment; row 1 is the matching button and row 0 the everything button.
        clickPanel(transferButtonX(send) + 5, transferButtonY(BackpackView.ITEMS, Tier.COMMON, matching ? 1 : 0) + 5);
    }

    @Test
    void theQuickTransferButtonsMoveStacksButNoBlockedItem() throws Exception {
        start("starting_tiers=common", "blocked_items=" + BEDROCK);
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(9, stack(STONE, 64));
        steve.field_71071_by.func_70299_a(10, stack(DIRT, 10));
        steve.field_71071_by.func_70299_a(11, stack(BEDROCK, 5));
        Compartment first = compartment(steve, 0);
        game.pressKey(KEY_B);

        // Stone and dirt leave the inventory, but the 5 blocked bedrock stay with the player.
        transfer(true, false); // send everything
        assertEquals(64, count(first, STONE));
        assertEquals(10, count(first, DIRT));
        assertEquals(0, count(first, BEDROCK));
        assertEquals(5, count(steve, BEDROCK));

        // Autopick is off by default, so the picked-up dirt lands in the inventory as the player's
        // only dirt.
        game.pickUp(steve, stack(DIRT, 1), null, 0);
        // Taking matching pulls the kinds the inventory already holds. The 10 dirt join the 1
        // picked up, 11 in all, while the stone, absent from the inventory, stays put.
        transfer(false, true); // take matching: the dirt
        assertEquals(11, count(steve, DIRT));
        assertEquals(64, count(first, STONE));

        game.pickUp(steve, stack(STONE, 5), null, 0);
        // Sending matching moves the kinds the compartment already holds. The 5 stone join 64 to
        // make 69, while the dirt, no longer in the compartment, stays with the player.
        transfer(true, true); // send matching: the stone, not the dirt
        assertEquals(69, count(first, STONE));
        assertEquals(11, count(steve, DIRT));

        transfer(false, false); // take everything
        assertEquals(69, count(steve, STONE));
        assertEquals(0, count(first, STONE));
    }

    @Test
    void shiftClickMovesBothWaysAndNoClickPutsABlockedItemIn() throws Exception {
        start("starting_tiers=common", "blocked_items=" + BEDROCK);
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(9, stack(STONE, 20));
        steve.field_71071_by.func_70299_a(10, stack(BEDROCK, 5));
        Compartment first = compartment(steve, 0);
        game.pressKey(KEY_B);

        // inventorySlot(9) is 26 + (9 - 9) = 26, the first main-inventory slot after the 26
        // backpack slots.
        clickSlot(inventorySlot(9), true);
        assertEquals(20, count(first, STONE));
        assertEquals(0, count(steve, STONE));
        clickSlot(0, true);
        assertEquals(0, count(first, STONE));
        assertEquals(20, count(steve, STONE));

        clickSlot(inventorySlot(10), true);
        // The shift-click left the bedrock in place, so a plain click picks all 5 onto the cursor.
        // Clicking backpack slot 1 must then leave them there.
        clickSlot(inventorySlot(10), false); // bedrock on the cursor
        clickSlot(1, false);
        assertEquals(0, count(first, BEDROCK));
        assertEquals(5, countOf(steve.field_71071_by.func_70445_o(), BEDROCK));
    }

    @Test
    void aConfigEditBlocksAnItemAtOnce() throws Exception {
        start("starting_tiers=common");
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(9, stack(STONE, 20));
        game.pressKey(KEY_B);

        // The blocked list changes while the screen is already open and applies to the very next
        // shift-click, with no restart.
        game.changeConfig("blocked_items", STONE);
        clickSlot(inventorySlot(9), true);
        assertEquals(0, count(compartment(steve, 0), STONE));
        assertEquals(20, count(steve, STONE));
    }
}
