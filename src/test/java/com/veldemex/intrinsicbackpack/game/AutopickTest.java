/*
 * Drives autopick end to end, first through the backpack screen and then through item pickups. On
 * the screen, the autopick view's buttons and marker cells change the client container, and those
 * changes must reach the server's compartment. On pickup, a claiming compartment takes the stack;
 * otherwise the game keeps its usual handling. Each test starts a fresh game from config lines and
 * logs one player in.
 */
package com.veldemex.intrinsicbackpack.game;

import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.markerCellX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.markerCellY;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.viewTabX;
import static com.veldemex.intrinsicbackpack.inventory.BackpackLayout.viewTabY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.capability.ItemStackCompartmentStorage;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import java.util.Collections;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event.Result;

import org.junit.jupiter.api.Test;

class AutopickTest extends GameTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");

    @Test
    void theAutopickViewsControlsReachTheServerAndComeBack() throws Exception {
        // A common starting tier gives compartment 0 its 26 slots to pick into.
        start("starting_tiers=common");
        EntityPlayerMP steve = game.login("Steve");
        steve.field_71071_by.func_70299_a(0, stack("minecraft:stone", 1));
        game.pressKey(KEY_B);
        // View tab 2 is the third tab, after items and upgrade.
        clickPanel(viewTabX() + 5, viewTabY(2) + 5);
        assertEquals(BackpackView.AUTOPICK, shown().view());

        game.clickButton(1); // autopick
        assertTrue(shown().autopickEnabled());
        // The flag is checked on both the client copy and the server compartment, which shows the
        // toggle reached the server.
        assertTrue(compartment(steve, 0).isAutopickEnabled());
        game.clickButton(2); // filter mode
        // The mode starts as whitelist, so one press of the mode button gives blacklist.
        assertEquals(FilterMode.BLACKLIST, shown().filterMode());

        clickSlot(inventorySlot(0), false); // stone on the cursor
        clickPanel(markerCellX(0) + 5, markerCellY(0) + 5);
        assertEquals(Collections.singletonList(STONE), shown().marks());
        int[] at = game.panelOrigin();
        // The hint is drawn while the stone is still held over the now-marked cell.
        assertTrue(game.draw(at[0] + markerCellX(0) + 5, at[1] + markerCellY(0) + 5).stream()
                .anyMatch(line -> line.endsWith(I18n.func_135052_a("intrinsicbackpack.filter.add"))),
                "with a stack held, the hint over a mark tells what the click does: mark");
        // Clicking the same inventory slot puts the stone back and empties the hand. The next
        // click on the marked cell then removes the mark, on the client and on the server.
        clickSlot(inventorySlot(0), false); // stone back, empty hand
        clickPanel(markerCellX(0) + 5, markerCellY(0) + 5);
        assertEquals(Collections.emptyList(), shown().marks());
        assertFalse(compartment(steve, 0).filter().isMarked(STONE));
    }

    @Test
    void pickupsGoToTheClaimingCompartmentOrAreLeftToTheGame() throws Exception {
        // diagnostic_mode is set for the pickup log line checked below. Dirt is both blocked and
        // marked, so blocking must win over the mark.
        start("starting_tiers=common", "blocked_items=minecraft:dirt", "diagnostic_mode=true");
        EntityPlayerMP steve = game.login("Steve");
        Compartment first = compartment(steve, 0);
        first.setAutopickEnabled(true);
        first.filter().mark(STONE);
        first.filter().mark(ItemIdentity.of("minecraft:dirt"));

        // ALLOW means the compartment took all 10 stone. The log numbers compartments from 1, so
        // index 0 reads as compartment 1.
        assertEquals(Result.ALLOW, game.pickUp(steve, stack("minecraft:stone", 10), null, 0));
        assertEquals(10, count(first, "minecraft:stone"));
        assertFalse(log.with("Autopick: Steve picked up 10 minecraft:stone into compartment 1").isEmpty());

        assertEquals(Result.DEFAULT, game.pickUp(steve, stack("minecraft:dirt", 3), null, 0)); // blocked
        assertEquals(3, count(steve, "minecraft:dirt"));

        // Slots 1 to 25 full of cobblestone, plus slot 0 at 64 stone (replacing the 10 picked up
        // above), fill all 26 common slots. The next 4 stone cannot fit and stay with the player.
        for (int slot = 1; slot < 26; slot++) {
            ((ItemStackCompartmentStorage) first.storage()).setStackInSlot(slot, stack("minecraft:cobblestone", 64));
        }
        ((ItemStackCompartmentStorage) first.storage()).setStackInSlot(0, stack("minecraft:stone", 64));
        assertEquals(Result.DEFAULT, game.pickUp(steve, stack("minecraft:stone", 4), null, 0)); // full
        assertEquals(4, count(steve, "minecraft:stone"));

        ((ItemStackCompartmentStorage) first.storage()).clearAll();
        first.setAutopickEnabled(false);
        // With autopick off, the 2 stone go to the player beside the 4 already there, 6 in all,
        // and the cleared compartment stays empty.
        assertEquals(Result.DEFAULT, game.pickUp(steve, stack("minecraft:stone", 2), null, 0)); // autopick off
        assertEquals(6, count(steve, "minecraft:stone"));
        assertEquals(0, count(first, "minecraft:stone"));
    }
}
