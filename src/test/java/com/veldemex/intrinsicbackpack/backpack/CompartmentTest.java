/*
 * Checks that Compartment.raiseTier climbs one tier at a time and grows the storage without moving
 * items, and that resizeToTier only ever grows. The slot counts seen here are 26 for COMMON, 52
 * for UNCOMMON and 91 for EPIC.
 */
package com.veldemex.intrinsicbackpack.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.capability.ItemStackCompartmentStorage;
import com.veldemex.intrinsicbackpack.capability.TestItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class CompartmentTest {

    @Test
    void raiseTierGrowsStorageKeepingContentsAndStopsAtEpic() {
        Item stone = TestItems.item("stone");
        ItemStackCompartmentStorage storage = new ItemStackCompartmentStorage();
        Compartment compartment = new Compartment(Tier.COMMON, storage);
        assertEquals(26, storage.slotCount());
        storage.setStackInSlot(0, new ItemStack(stone, 5));
        storage.setStackInSlot(25, new ItemStack(stone, 64));

        // accepts is true only for the tier directly above the current one.
        assertTrue(compartment.accepts(Tier.UNCOMMON));
        assertFalse(compartment.accepts(Tier.RARE));
        assertEquals(Tier.UNCOMMON, compartment.raiseTier());

        assertEquals(52, storage.slotCount());
        // Slots 0 and 25 keep their stacks after growing from 26 to 52 slots, so existing indices
        // are preserved.
        assertEquals(5, storage.getStackInSlot(0).func_190916_E());
        assertSame(stone, storage.getStackInSlot(25).func_77973_b());
        assertEquals(64, storage.getStackInSlot(25).func_190916_E());

        compartment.raiseTier();
        compartment.raiseTier();
        assertEquals(Tier.EPIC, compartment.tier());
        assertEquals(91, storage.slotCount());
        // Raising past EPIC throws and leaves both the tier and the items as they were, with two
        // slots still in use.
        assertThrows(IllegalStateException.class, compartment::raiseTier);
        assertEquals(Tier.EPIC, compartment.tier());
        assertEquals(2, storage.usedSlots());
    }

    @Test
    void resizeToTierNeverShrinksLargerStorage() {
        ItemStackCompartmentStorage storage = new ItemStackCompartmentStorage();
        storage.growTo(60);
        storage.setStackInSlot(59, new ItemStack(TestItems.item("dirt"), 3));

        Compartment compartment = new Compartment(Tier.COMMON, storage);
        // The storage's 60 slots already exceed COMMON's 26, so resizing keeps all 60 and the
        // stack in slot 59.
        compartment.resizeToTier();

        assertEquals(60, storage.slotCount());
        assertEquals(3, storage.getStackInSlot(59).func_190916_E());
    }
}
