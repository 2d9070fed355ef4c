/*
 * Checks what loading the mod does with a config. Clamped or unknown values are warned about in
 * the log, the command and the four items are registered, and a player who logs in gets the
 * configured compartments with their starting tiers.
 */
package com.veldemex.intrinsicbackpack.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.Backpacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTest {

    @Test
    void loadingReportsBadConfigAndRegistersTheCommandAndItems() throws Exception {
        start("compartment_count=9", "starting_tiers=common,banana",
                "blocked_items=minecraft:bedrock,nosuchmod:*,bad entry");

        // Nine compartments exceed the limit of five, so the clamp is warned about at load.
        assertFalse(log.with("WARN", "compartment_count was 9", "Using 5 instead").isEmpty());
        // Entry numbers in the warning count from 1, so "banana", the second entry, is entry 2.
        assertFalse(log.with("WARN", "starting_tiers entry 2 is \"banana\"").isEmpty());
        assertFalse(log.with("WARN", "\"bad entry\" is not an item name").isEmpty());
        assertFalse(log.with("WARN", "\"nosuchmod:*\" matches no installed mod").isEmpty());
        // Only bad entries warn; bedrock is a valid, installed item, so no warning names it.
        assertTrue(log.with("WARN", "\"minecraft:bedrock\"").isEmpty(), "bedrock is a real item");
        EntityPlayerMP steve = game.login("Steve");
        game.runCommand(steve, "/backpack");
        game.runCommand(steve, "/nosuchcommand");
        // Exactly one not-found reply shows that /backpack is registered and /nosuchcommand is
        // not.
        assertEquals(1, log.with("Chat to Steve", "commands.generic.notFound").size(), "only /nosuchcommand is unknown");
        for (String item : new String[] { "backpack_compartment", "compartment_upgrade_uncommon",
                "compartment_upgrade_rare", "compartment_upgrade_epic" }) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("intrinsicbackpack", item)), item);
        }
    }

    @Test
    void loginGrowsTheBackpackToTheConfiguredCountAndStartingTiers() throws Exception {
        start("compartment_count=4", "starting_tiers=common,none,rare");
        EntityPlayerMP steve = game.login("Steve");

        List<Tier> tiers = new ArrayList<>();
        for (Compartment compartment : Backpacks.raw(steve).allCompartmentsForPersistence()) {
            tiers.add(compartment.tier());
            assertEquals(compartment.tier().slotCount(), compartment.storage().slotCount());
        }
        // "none" is read as NONE, and the fourth compartment, with no entry, falls back to NONE
        // too. Every storage has as many slots as its tier gives.
        assertEquals(Arrays.asList(Tier.COMMON, Tier.NONE, Tier.RARE, Tier.NONE), tiers);
    }
}
