/*
 * Checks that a player's backpack survives a server save and reload, and a respawn. Tier, items,
 * filter marks, filter mode and autopick flag all come back per compartment. On death the items
 * drop unless keep_contents_on_death is on. Config changes are made mid-test through the game, so
 * each step runs under the setting it names.
 */
package com.veldemex.intrinsicbackpack.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.capability.ItemStackCompartmentStorage;

import java.util.Collections;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class PersistenceTest extends GameTest {

    @Test
    void saveAndReloadKeepsEveryCompartment() throws Exception {
        start("starting_tiers=common,uncommon,common");
        EntityPlayerMP steve = game.login("Steve");
        Compartment first = compartment(steve, 0);
        ((ItemStackCompartmentStorage) first.storage()).setStackInSlot(3, stack("minecraft:stone", 5));
        first.filter().mark(ItemIdentity.of("minecraft:stone"));
        first.filter().setMode(FilterMode.BLACKLIST);
        first.setAutopickEnabled(true);
        ((ItemStackCompartmentStorage) compartment(steve, 2).storage()).setStackInSlot(0, stack("minecraft:dirt", 7));
        // Lowering the count below the three stored compartments hides the third without removing
        // it. After reload, 3 compartments must still be stored and the third must keep its 7
        // dirt.
        game.changeConfig("compartment_count", "2"); // the third compartment is now hidden

        EntityPlayerMP loaded = game.saveAndReload(steve);

        assertEquals(3, Backpacks.raw(loaded).storedCompartmentCount());
        Compartment back = compartment(loaded, 0);
        assertEquals(Tier.COMMON, back.tier());
        assertEquals(5, count(back, "minecraft:stone"));
        assertEquals(Collections.singleton(ItemIdentity.of("minecraft:stone")), back.filter().marked());
        assertEquals(FilterMode.BLACKLIST, back.filter().mode());
        assertTrue(back.isAutopickEnabled());
        assertEquals(Tier.UNCOMMON, compartment(loaded, 1).tier());
        // The second compartment was never touched, so autopick stays at its default, off.
        assertFalse(compartment(loaded, 1).isAutopickEnabled());
        assertEquals(7, count(compartment(loaded, 2), "minecraft:dirt"));
    }

    @Test
    void respawnCarriesTheBackpackAndDeathDropsItUnlessKept() throws Exception {
        start("starting_tiers=common", "keep_contents_on_death=false");
        EntityPlayerMP steve = game.login("Steve");
        ((ItemStackCompartmentStorage) compartment(steve, 0).storage()).setStackInSlot(0, stack("minecraft:stone", 10));

        // A respawn that is not a death keeps the 10 stone even though keep_contents_on_death is
        // false.
        steve = game.respawn(steve, false);
        assertEquals(10, count(compartment(steve, 0), "minecraft:stone"));
        game.changeConfig("keep_contents_on_death", "true");
        steve = game.respawn(steve, true);
        assertEquals(10, count(compartment(steve, 0), "minecraft:stone"));
        // droppedStone totals every stone item in the world, so 0 here means this death dropped
        // nothing.
        assertEquals(0, droppedStone());

        game.changeConfig("keep_contents_on_death", "false");
        steve = game.respawn(steve, true);
        // With keeping off, death empties the compartment but leaves its tier at COMMON, and the
        // 10 stone lie in the world as item entities.
        assertEquals(0, count(compartment(steve, 0), "minecraft:stone"));
        assertEquals(Tier.COMMON, compartment(steve, 0).tier());
        assertEquals(10, droppedStone());
    }

    /**
     * Sums stone over every item entity in the world, so it counts drops from all deaths so far,
     * not only the last.
     */
    private int droppedStone() {
        int total = 0;
        for (Entity entity : game.world().field_72996_f) {
            if (entity instanceof EntityItem) {
                total += countOf(((EntityItem) entity).func_92059_d(), "minecraft:stone");
            }
        }
        return total;
    }
}
