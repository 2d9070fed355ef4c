/*
 * Checks PickupCascade.deposit, which moves a picked-up stack into the compartments whose filters
 * claim it and reports each move. setUp makes three COMMON compartments of 26 slots each.
 * collecting enables autopick and whitelists one item, and fill packs a compartment with stone,
 * leaving a chosen number of items free. Each Deposit records the compartment index, the count
 * moved and that compartment's occupancy before and after the move. The Outcome holds the deposits
 * in order, plus the rejection that ended the cascade, if there was one.
 */
package com.veldemex.intrinsicbackpack.autopick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.autopick.PickupCascade.Deposit;
import com.veldemex.intrinsicbackpack.autopick.PickupCascade.Outcome;
import com.veldemex.intrinsicbackpack.autopick.RouteDecision.Rejection;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.BackpackCapability;
import com.veldemex.intrinsicbackpack.capability.ItemStackCompartmentStorage;
import com.veldemex.intrinsicbackpack.capability.TestItems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PickupCascadeTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");
    private static final ItemIdentity DIRT = ItemIdentity.of("minecraft:dirt");

    private Item stone;
    private BackpackData data;

    @BeforeEach
    void setUp() {
        stone = TestItems.item("stone");
        data = new BackpackData(BackpackCapability::newStorage);
        data.ensureCompartments(3, index -> Tier.COMMON);
    }

    /**
     * Filters start in whitelist mode, so marking one item makes the compartment claim only that
     * item.
     */
    private Compartment collecting(int index, ItemIdentity mark) {
        Compartment compartment = data.visibleCompartmentAt(index, 3);
        compartment.setAutopickEnabled(true);
        compartment.filter().mark(mark);
        return compartment;
    }

    /** Fills every slot with a full stack of stone, leaving {@code room} items free in the last one. */
    private void fill(Compartment compartment, int room) {
        ItemStackCompartmentStorage storage = (ItemStackCompartmentStorage) compartment.storage();
        for (int slot = 0; slot < storage.getSlots(); slot++) {
            storage.setStackInSlot(slot, new ItemStack(stone, 64));
        }
        // Overwrites the last slot so that exactly room more items fit; with room 0 the
        // compartment holds 26 full stacks.
        storage.setStackInSlot(storage.getSlots() - 1, new ItemStack(stone, 64 - room));
    }

    @Test
    void aFullClaimerIsSkippedAndTheRemainderStaysInTheStack() {
        fill(collecting(0, STONE), 0);
        Compartment dirtOnly = collecting(1, DIRT);
        fill(collecting(2, STONE), 4);
        ItemStack picked = new ItemStack(stone, 10);

        // Compartment 0 is full, compartment 1 claims only dirt and compartment 2 has room for 4,
        // so 4 of the 10 go to compartment 2 and the cascade stops with 6 left.
        Outcome outcome = PickupCascade.deposit(data, 3, STONE, false, picked, true);

        // The picked-up stack is shrunk in place to the part that could not be stored.
        assertEquals(6, picked.func_190916_E());
        assertEquals(1, outcome.deposits().size());
        Deposit deposit = outcome.deposits().get(0);
        assertEquals(2, deposit.compartmentIndex());
        assertEquals(4, deposit.moved());
        // Occupancy is counted in items: 26 stacks of 64 minus the 4 free gives 1660 before the
        // move and 1664 after.
        assertEquals(26 * 64 - 4, deposit.heldBefore());
        assertEquals(26 * 64, deposit.heldAfter());
        assertEquals(Rejection.CLAIMING_COMPARTMENT_FULL, outcome.stoppedBecause());
        assertEquals(0, dirtOnly.storage().usedSlots());
    }

    @Test
    void aRemainderCascadesIntoTheNextClaimerWithRoom() {
        fill(collecting(0, STONE), 4);
        collecting(2, STONE);
        ItemStack picked = new ItemStack(stone, 10);

        // Compartment 1 does not collect, so the 10 stone split into 4 for compartment 0 and 6 for
        // the empty compartment 2.
        Outcome outcome = PickupCascade.deposit(data, 3, STONE, false, picked, true);

        assertTrue(picked.func_190926_b());
        // No rejection is recorded when the whole stack finds room.
        assertNull(outcome.stoppedBecause());
        assertEquals(2, outcome.deposits().size());
        assertEquals(0, outcome.deposits().get(0).compartmentIndex());
        assertEquals(4, outcome.deposits().get(0).moved());
        assertEquals(2, outcome.deposits().get(1).compartmentIndex());
        assertEquals(6, outcome.deposits().get(1).moved());
        // Occupancy is still measured after the deposit that empties the picked-up stack.
        assertEquals(0, outcome.deposits().get(1).heldBefore());
        assertEquals(6, outcome.deposits().get(1).heldAfter());
    }
}
