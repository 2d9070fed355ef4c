/*
 * Checks how CompartmentFilter claims items, its capacity of 39 marks, and how FilterMode parses
 * stored values. In whitelist mode the filter claims only the marked items. In blacklist mode it
 * claims everything that is not marked, and both modes use the same marks.
 */
package com.veldemex.intrinsicbackpack.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CompartmentFilterTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");
    private static final ItemIdentity DIRT = ItemIdentity.of("minecraft:dirt");

    @Test
    void whitelistClaimsOnlyMarkedItemsAndBlacklistEverythingElse() {
        CompartmentFilter filter = new CompartmentFilter();
        assertEquals(FilterMode.WHITELIST, filter.mode());
        // A new filter is a whitelist with no marks, so it claims nothing.
        assertFalse(filter.claims(STONE));

        filter.mark(STONE);
        assertTrue(filter.claims(STONE));
        assertFalse(filter.claims(DIRT));

        filter.setMode(FilterMode.BLACKLIST);
        assertFalse(filter.claims(STONE));
        assertTrue(filter.claims(DIRT));
        // Switching modes keeps the marks.
        assertTrue(filter.isMarked(STONE));

        filter.unmark(STONE);
        // Once the mark is removed in blacklist mode, stone is claimed again.
        assertTrue(filter.claims(STONE));
    }

    @Test
    void marksStopAt39AndADuplicateIsNotMistakenForFull() {
        CompartmentFilter filter = new CompartmentFilter();
        for (int i = 0; i < 38; i++) {
            assertTrue(filter.mark(ItemIdentity.of("mod", "item" + i)));
        }
        assertFalse(filter.isFull());
        // mark returns false for an item that is already marked, and the set does not grow.
        assertFalse(filter.mark(ItemIdentity.of("mod", "item0")));
        assertEquals(38, filter.marked().size());

        assertTrue(filter.mark(ItemIdentity.of("mod", "item38")));
        assertTrue(filter.isFull());
        // At 39 marks a new item is refused and is not stored.
        assertFalse(filter.mark(STONE));
        assertFalse(filter.isMarked(STONE));
        // Re-marking an item that is already in a full filter is not refused as overflow.
        assertFalse(filter.mark(ItemIdentity.of("mod", "item5")));
        assertTrue(filter.isMarked(ItemIdentity.of("mod", "item5")));
        assertEquals(39, filter.marked().size());

        // Removing one mark frees room for a new one.
        filter.unmark(ItemIdentity.of("mod", "item5"));
        assertTrue(filter.mark(STONE));
    }

    @Test
    void filterModeFromOrdinalFallsBackToWhitelistWhileByNameAnswersNull() {
        assertEquals(FilterMode.BLACKLIST, FilterMode.fromOrdinal(1));
        // Any ordinal outside the two modes falls back to WHITELIST.
        assertEquals(FilterMode.WHITELIST, FilterMode.fromOrdinal(7));
        assertEquals(FilterMode.WHITELIST, FilterMode.fromOrdinal(-1));
        // byName ignores surrounding spaces and letter case.
        assertEquals(FilterMode.BLACKLIST, FilterMode.byName(" Blacklist "));
        assertNull(FilterMode.byName("greylist"));
        assertNull(FilterMode.byName(null));
    }
}
