/*
 * Checks how BackpackData keeps its compartment list. ensureCompartments only ever appends, a
 * lower visible count hides the tail without removing it, and adoptStateFrom makes one backpack
 * share another's compartments. The visible count is passed in on each call, so the same data
 * gives different answers for different counts, while allCompartmentsForPersistence returns every
 * stored compartment.
 */
package com.veldemex.intrinsicbackpack.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.capability.BackpackCapability;

import java.util.List;

import org.junit.jupiter.api.Test;

class BackpackDataTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");

    @Test
    void ensureCompartmentsOnlyGrowsAndStartsNewOnesAtTheirStartingTier() {
        // Counts the calls to the storage supplier, which happen once for each compartment
        // actually created.
        int[] created = {0};
        BackpackData data = new BackpackData(() -> {
            created[0]++;
            return BackpackCapability.newStorage();
        });

        // A null starting tier falls back to the lowest tier.
        List<Compartment> first = data.ensureCompartments(2, index -> index == 0 ? Tier.RARE : null);
        assertEquals(Tier.RARE, first.get(0).tier());
        // A RARE compartment starts with 78 slots, the size that tier presents.
        assertEquals(78, first.get(0).storage().slotCount());
        assertEquals(Tier.NONE, first.get(1).tier());

        // Growing from 2 to 4 keeps the first two instances and their tiers; the tier function is
        // consulted only for the new indices 2 and 3.
        List<Compartment> grown = data.ensureCompartments(4, index -> Tier.EPIC);
        assertEquals(4, grown.size());
        assertSame(first.get(0), grown.get(0));
        assertEquals(Tier.RARE, grown.get(0).tier());
        assertEquals(Tier.NONE, grown.get(1).tier());
        assertEquals(Tier.EPIC, grown.get(2).tier());
        assertEquals(Tier.EPIC, grown.get(3).tier());
        assertEquals(4, created[0]);

        // A smaller count returns a one-element view, but it neither drops stored compartments nor
        // creates storage, so the supplier count stays at 4.
        assertEquals(1, data.ensureCompartments(1, index -> Tier.EPIC).size());
        assertEquals(4, data.storedCompartmentCount());
        assertEquals(4, created[0]);
        // A count of zero is refused rather than answered with an empty list.
        assertThrows(IllegalArgumentException.class, () -> data.ensureCompartments(0, index -> Tier.EPIC));
    }

    @Test
    void aLoweredCountHidesTheTailButKeepsIt() {
        BackpackData data = new BackpackData(BackpackCapability::newStorage);
        Compartment third = data.ensureCompartments(3, index -> Tier.COMMON).get(2);
        third.filter().mark(STONE);
        third.setAutopickEnabled(true);

        assertEquals(2, data.visibleCompartments(2).size());
        assertFalse(data.visibleCompartments(2).contains(third));
        // A hidden compartment does not count as collecting.
        assertFalse(data.anyCompartmentAutopicking(2));
        assertTrue(data.anyCompartmentAutopicking(3));
        assertEquals(3, data.allCompartmentsForPersistence().size());

        // Raising the count again returns the same hidden instance with its COMMON tier and stone
        // mark; the EPIC starting tier is ignored because nothing new is created.
        Compartment back = data.ensureCompartments(3, index -> Tier.EPIC).get(2);
        assertSame(third, back);
        assertEquals(Tier.COMMON, back.tier());
        assertTrue(back.filter().isMarked(STONE));
    }

    @Test
    void visibleCompartmentAtAnswersOnlyInsideTheWindow() {
        BackpackData data = new BackpackData(BackpackCapability::newStorage);
        List<Compartment> all = data.ensureCompartments(3, index -> Tier.COMMON);

        assertSame(all.get(2), data.visibleCompartmentAt(2, 3));
        assertNull(data.visibleCompartmentAt(2, 2));
        // More configured than stored: the window stops at what is stored.
        assertNull(data.visibleCompartmentAt(3, 5));
        assertNull(data.visibleCompartmentAt(-1, 3));
        // A count above the stored number is clamped, so all three compartments come back.
        assertEquals(3, data.visibleCompartments(5).size());
        // A count of zero throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> data.visibleCompartmentAt(0, 0));
    }

    @Test
    void adoptStateFromSharesTheSourceCompartments() {
        BackpackData source = new BackpackData(BackpackCapability::newStorage);
        source.ensureCompartments(2, index -> Tier.COMMON);
        BackpackData target = new BackpackData(BackpackCapability::newStorage);
        target.ensureCompartments(3, index -> Tier.EPIC);

        target.adoptStateFrom(source);

        assertEquals(2, target.storedCompartmentCount());
        // The target shares the source's compartment objects, so a tier raised through the source
        // shows through the target, COMMON becoming UNCOMMON.
        source.visibleCompartmentAt(0, 2).raiseTier();
        assertEquals(Tier.UNCOMMON, target.visibleCompartmentAt(0, 2).tier());
        // A backpack cannot adopt state from itself.
        assertThrows(IllegalArgumentException.class, () -> target.adoptStateFrom(target));
    }
}
