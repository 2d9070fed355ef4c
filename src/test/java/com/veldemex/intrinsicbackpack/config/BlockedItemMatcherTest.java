/*
 * Checks how blocked-item entries compile into a matcher: valid entries block an exact item or a
 * whole namespace, null and blank entries are skipped, and malformed ones are reported without
 * blocking anything.
 */
package com.veldemex.intrinsicbackpack.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BlockedItemMatcherTest {

    @Test
    void exactAndWholeNamespaceEntriesBlockAfterTrimAndLowercase() {
        // Entries are trimmed and lowercased before matching, so "ExampleMod:*" blocks every
        // examplemod item. The null and blank entries are dropped without being listed as
        // malformed.
        BlockedItemMatcher matcher = BlockedItemMatcher.compile(
                new String[] {" Minecraft:Bedrock ", "ExampleMod:*", null, "  "});

        assertTrue(matcher.isBlocked(ItemIdentity.of("minecraft:bedrock")));
        assertTrue(matcher.isBlocked(ItemIdentity.of("examplemod:anything")));
        assertFalse(matcher.isBlocked(ItemIdentity.of("minecraft:stone")));
        assertFalse(matcher.isBlocked(ItemIdentity.of("othermod:bedrock")));
        assertTrue(matcher.malformedEntries().isEmpty());
    }

    @Test
    void malformedEntriesAreKeptAsWrittenAndBlockNothing() {
        String[] entries = {":stone", " A:b:C ", "mod:", "*:stone", " Mod:St* ", "nocolon"};
        BlockedItemMatcher matcher = BlockedItemMatcher.compile(entries);

        // Malformed entries come back in input order and untrimmed, spaces included. "Mod:St*" is
        // not a prefix rule, so "mod:st" stays unblocked.
        assertEquals(Arrays.asList(entries), matcher.malformedEntries());
        assertTrue(matcher.isEmpty());
        assertFalse(matcher.isBlocked(ItemIdentity.of("mod:st")));
        assertFalse(matcher.isBlocked(ItemIdentity.of("a:b")));
    }
}
