/*
 * Checks the two config readers that turn raw static fields into usable values: the compartment
 * count, clamped to one through five with a report of any clamp, and the starting tier per
 * compartment index, with the lowest tier as fallback. Each test writes the static fields
 * directly, so their values are captured per instance and written back after every test.
 */
package com.veldemex.intrinsicbackpack.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.Tier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BackpackConfigTest {

    /**
     * Captured when JUnit builds the instance for a test, before that test writes the static
     * fields, so restoreConfig can undo its changes and later tests see the configured values.
     */
    private final int savedCount = BackpackConfig.compartmentCount;
    private final String[] savedTiers = BackpackConfig.startingTiers;

    @AfterEach
    void restoreConfig() {
        BackpackConfig.compartmentCount = savedCount;
        BackpackConfig.startingTiers = savedTiers;
    }

    @Test
    void compartmentCountIsClampedToOneToFiveAndTheClampIsReported() {
        BackpackConfig.compartmentCount = 0;
        assertEquals(1, BackpackConfig.compartmentCount());
        // The report is asked for twice and holds both parts each time, so asking for it does not
        // use it up.
        assertTrue(BackpackConfig.reportClampingIfNeeded().contains("was 0"));
        assertTrue(BackpackConfig.reportClampingIfNeeded().contains("Using 1"));

        BackpackConfig.compartmentCount = 7;
        assertEquals(5, BackpackConfig.compartmentCount());
        assertTrue(BackpackConfig.reportClampingIfNeeded().contains("was 7"));
        assertTrue(BackpackConfig.reportClampingIfNeeded().contains("Using 5"));

        BackpackConfig.compartmentCount = 5;
        assertEquals(5, BackpackConfig.compartmentCount());
        assertNull(BackpackConfig.reportClampingIfNeeded());
    }

    @Test
    void startingTiersFallBackToTheLowestTierForUnknownNamesAndMissingEntries() {
        // Names are trimmed and matched without regard to case, so " Epic " gives EPIC.
        // "legendary" names no tier and falls back to NONE, as do index 3 past the end, index -1
        // and a null array.
        BackpackConfig.startingTiers = new String[] {"rare", " Epic ", "legendary"};

        assertEquals(Tier.RARE, BackpackConfig.startingTierFor(0));
        assertEquals(Tier.EPIC, BackpackConfig.startingTierFor(1));
        assertEquals(Tier.NONE, BackpackConfig.startingTierFor(2));
        assertEquals(Tier.NONE, BackpackConfig.startingTierFor(3));
        assertEquals(Tier.NONE, BackpackConfig.startingTierFor(-1));

        BackpackConfig.startingTiers = null;
        assertEquals(Tier.NONE, BackpackConfig.startingTierFor(0));
    }
}
