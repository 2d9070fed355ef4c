/*
 * Checks the order in which AutopickRouter.route turns an item away, and how it chooses among the
 * compartments whose filters claim the item. Each test builds a backpack of COMMON compartments
 * and switches some of them to collecting through the collecting helper. A CompartmentSpace lambda
 * answers whether a given compartment has room. The route call takes the backpack, the visible
 * compartment count, the item, a flag that the first test ties to ITEM_BLOCKED, and that room
 * check.
 */
package com.veldemex.intrinsicbackpack.autopick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.autopick.RouteDecision.Rejection;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.BackpackCapability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AutopickRouterTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");
    private static final ItemIdentity DIRT = ItemIdentity.of("minecraft:dirt");

    private static BackpackData backpack(int count) {
        BackpackData data = new BackpackData(BackpackCapability::newStorage);
        data.ensureCompartments(count, index -> Tier.COMMON);
        return data;
    }

    /**
     * Looks the compartment up with the full stored count, so a compartment that a later route
     * call hides can still be configured.
     */
    private static Compartment collecting(BackpackData data, int index, FilterMode mode, ItemIdentity... marks) {
        Compartment compartment = data.visibleCompartmentAt(index, data.storedCompartmentCount());
        compartment.setAutopickEnabled(true);
        compartment.filter().setMode(mode);
        for (ItemIdentity mark : marks) {
            compartment.filter().mark(mark);
        }
        return compartment;
    }

    @Test
    void disabledAutopickIsReportedBeforeBlockingAndBlockingBeforeFilters() {
        BackpackData data = backpack(3);
        List<Integer> asked = new ArrayList<>();
        // Records every index the router asks about, so the test can show that no room check
        // happens before a rejection.
        CompartmentSpace space = (index, item) -> asked.add(index);

        // Autopick is on only in a compartment the count of 2 hides.
        collecting(data, 2, FilterMode.BLACKLIST);
        // With a count of 2 only compartments 0 and 1 are visible, and neither collects, so the
        // router reports AUTOPICK_DISABLED.
        assertEquals(Rejection.AUTOPICK_DISABLED, AutopickRouter.route(data, 2, STONE, true, space).rejection());

        collecting(data, 0, FilterMode.BLACKLIST);
        // Once a visible compartment collects, the true flag yields ITEM_BLOCKED, even though a
        // blacklist with no marks would claim stone.
        assertEquals(Rejection.ITEM_BLOCKED, AutopickRouter.route(data, 2, STONE, true, space).rejection());
        assertTrue(asked.isEmpty());
    }

    @Test
    void noMatchingFilterDiffersFromAFullClaimer() {
        BackpackData data = backpack(2);
        collecting(data, 0, FilterMode.WHITELIST, STONE);
        // A disabled compartment claims dirt but does not take part.
        data.visibleCompartmentAt(1, 2).filter().mark(DIRT);

        assertEquals(Rejection.NO_FILTER_MATCH,
                AutopickRouter.route(data, 2, DIRT, false, (index, item) -> true).rejection());
        // Stone is claimed by compartment 0, which reports no room, so the rejection differs from
        // the dirt case above.
        assertEquals(Rejection.CLAIMING_COMPARTMENT_FULL,
                AutopickRouter.route(data, 2, STONE, false, (index, item) -> false).rejection());
    }

    @Test
    void aFullClaimerIsSkippedForALaterOneButNeverForANonMatchingOne() {
        BackpackData data = backpack(3);
        collecting(data, 0, FilterMode.WHITELIST, STONE);
        collecting(data, 1, FilterMode.WHITELIST, DIRT);
        collecting(data, 2, FilterMode.BLACKLIST, DIRT);
        Set<Integer> full = new HashSet<>(Arrays.asList(0));
        CompartmentSpace space = (index, item) -> !full.contains(index);

        // Compartment 0 claims stone but is full, compartment 1 whitelists only dirt, and
        // compartment 2's dirt blacklist claims stone, so the router passes over 0 and lands on 2.
        RouteDecision decision = AutopickRouter.route(data, 3, STONE, false, space);
        assertTrue(decision.isAccepted());
        assertEquals(2, decision.compartmentIndex());

        // Compartment 1 has room but claims only dirt, so it never receives stone.
        full.add(2);
        assertEquals(Rejection.CLAIMING_COMPARTMENT_FULL,
                AutopickRouter.route(data, 3, STONE, false, space).rejection());
    }
}
