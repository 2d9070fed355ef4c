/*
 * Checks the Tier ladder NONE, COMMON, UNCOMMON, RARE, EPIC and how tiers are parsed from stored
 * values. next steps one rung up, upgradesFrom holds only when its argument is the rung directly
 * below, and EPIC is the only maximum.
 */
package com.veldemex.intrinsicbackpack.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TierTest {

    @Test
    void ladderClimbsOneRungAtATimeAndEndsAtEpic() {
        assertEquals(Tier.COMMON, Tier.NONE.next());
        assertEquals(Tier.UNCOMMON, Tier.COMMON.next());
        assertEquals(Tier.RARE, Tier.UNCOMMON.next());
        assertEquals(Tier.EPIC, Tier.RARE.next());
        assertThrows(IllegalStateException.class, Tier.EPIC::next);
        assertEquals(Tier.NONE, Tier.lowest());
        assertEquals(Tier.EPIC, Tier.highest());
        for (Tier tier : Tier.values()) {
            // Only EPIC reports isMaximum, so next is called only on the tiers below it.
            assertEquals(tier == Tier.EPIC, tier.isMaximum(), tier.name());
            // Storage only grows, so a higher rung must never present fewer slots.
            if (!tier.isMaximum()) {
                assertTrue(tier.next().slotCount() >= tier.slotCount(), tier.name());
            }
        }
    }

    @Test
    void aTierUpgradesExactlyTheRungBelowAndNothingUpgradesEpic() {
        assertTrue(Tier.RARE.upgradesFrom(Tier.UNCOMMON));
        assertTrue(Tier.COMMON.upgradesFrom(Tier.NONE));
        // Skipping a rung, upgrading to the same tier and moving downwards are all refused.
        assertFalse(Tier.RARE.upgradesFrom(Tier.COMMON));
        assertFalse(Tier.RARE.upgradesFrom(Tier.RARE));
        assertFalse(Tier.UNCOMMON.upgradesFrom(Tier.RARE));
        for (Tier tier : Tier.values()) {
            assertFalse(tier.upgradesFrom(Tier.EPIC), tier.name());
        }
    }

    @Test
    void fromOrdinalFallsBackToLowestWhileByNameAnswersNull() {
        assertEquals(Tier.UNCOMMON, Tier.fromOrdinal(2));
        // fromOrdinal maps any out-of-range value, such as -1 or the number of tiers, to NONE,
        // while ordinal 2 is UNCOMMON.
        assertEquals(Tier.NONE, Tier.fromOrdinal(-1));
        assertEquals(Tier.NONE, Tier.fromOrdinal(Tier.values().length));
        assertEquals(Tier.RARE, Tier.byName(" rare "));
        assertEquals(Tier.EPIC, Tier.byName("Epic"));
        // byName trims the name and ignores case, but answers null for an unknown or null name.
        assertNull(Tier.byName("legendary"));
        assertNull(Tier.byName(null));
    }
}
