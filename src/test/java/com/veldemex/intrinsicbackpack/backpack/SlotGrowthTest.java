/*
 * Checks SlotGrowth.grow, which returns a new list padded at the end with a filler value up to the
 * requested size.
 */
package com.veldemex.intrinsicbackpack.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SlotGrowthTest {

    @Test
    void growsAtTheEndKeepingIndicesAndRefusesToShrink() {
        List<String> existing = new ArrayList<>(Arrays.asList("a", "b"));

        assertEquals(Arrays.asList("a", "b", "-", "-"), SlotGrowth.grow(existing, 4, "-"));
        // Asking for the current size returns an equal list; asking for less throws.
        assertEquals(Arrays.asList("a", "b"), SlotGrowth.grow(existing, 2, "-"));
        assertThrows(IllegalArgumentException.class, () -> SlotGrowth.grow(existing, 1, "-"));
        // The caller's list is never modified, whichever way the call went.
        assertEquals(Arrays.asList("a", "b"), existing);
    }
}
