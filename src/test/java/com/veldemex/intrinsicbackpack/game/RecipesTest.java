/*
 * Checks that enable_recipes alone decides whether the four crafting recipes load, and that each
 * recipe builds on the previous tier's item.
 */
package com.veldemex.intrinsicbackpack.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import standin.StandInGame;

class RecipesTest extends GameTest {

    @Test
    void enableRecipesDecidesWhetherTheFourUpgradeRecipesLoad() throws Exception {
        start("enable_recipes=true");
        Map<String, Set<String>> made = new HashMap<>();
        // Ingredients go into sets, so order and repeats are ignored. Results are map keys, so the
        // size check below catches a result made by two recipes.
        for (StandInGame.Recipe recipe : game.recipes()) {
            made.put(recipe.result, new HashSet<>(recipe.ingredients));
        }
        Map<String, Set<String>> expected = new HashMap<>();
        // Chest and leather make the compartment item; each upgrade takes the previous item plus
        // iron, then gold, then diamond.
        expected.put("intrinsicbackpack:backpack_compartment", set("minecraft:chest", "minecraft:leather"));
        expected.put("intrinsicbackpack:compartment_upgrade_uncommon",
                set("intrinsicbackpack:backpack_compartment", "minecraft:iron_ingot"));
        expected.put("intrinsicbackpack:compartment_upgrade_rare",
                set("intrinsicbackpack:compartment_upgrade_uncommon", "minecraft:gold_ingot"));
        expected.put("intrinsicbackpack:compartment_upgrade_epic",
                set("intrinsicbackpack:compartment_upgrade_rare", "minecraft:diamond"));
        assertEquals(expected, made);
        assertEquals(4, game.recipes().size());

        // Starting again replaces the game, so the count reflects only the new config.
        start("enable_recipes=false");
        assertEquals(0, game.recipes().size());
    }

    private static Set<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
