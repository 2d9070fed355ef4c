package com.veldemex.intrinsicbackpack.autopick;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import java.util.List;

/**
 * Routes one picked-up stack to a compartment.
 *
 * <p>Semantics, in order:
 * <ol>
 *   <li>If no visible compartment has autopick enabled → REJECT without evaluating filters.</li>
 *   <li>If the item matches the blocked-items config → REJECT.</li>
 *   <li>First autopick-enabled + filter-matching compartment with room is the <b>claiming
 *       compartment</b>, checked in compartment-index order 0..N-1. Enabled-but-full
 *       claimers are skipped in favour of any later enabled-and-matching compartment.</li>
 *   <li>No enabled+matching compartment at all → REJECT.</li>
 *   <li>A matching compartment exists but none of the matching enabled compartments has room →
 *       REJECT. Non-matching compartments never receive the item.</li>
 * </ol>
 */
public final class AutopickRouter {

    private AutopickRouter() {}

    /**
     * Indices in the decision refer to visibleCompartments(configuredCount). CompartmentSpace and
     * callers must index that same list.
     */
    public static RouteDecision route(BackpackData data, int configuredCount, ItemIdentity item,
                                      boolean blocked, CompartmentSpace space) {
        // This is checked before blocking, so a backpack with autopick off reports
        // AUTOPICK_DISABLED even for blocked items.
        if (!data.anyCompartmentAutopicking(configuredCount)) {
            return RouteDecision.rejected(RouteDecision.Rejection.AUTOPICK_DISABLED);
        }
        if (blocked) {
            return RouteDecision.rejected(RouteDecision.Rejection.ITEM_BLOCKED);
        }
        List<Compartment> candidates = data.visibleCompartments(configuredCount);
        boolean hadMatchingFilter = false;
        for (int i = 0; i < candidates.size(); i++) {
            Compartment c = candidates.get(i);
            if (!c.isAutopickEnabled()) {
                continue;
            }
            if (!c.filter().claims(item)) {
                continue;
            }
            // This is set before the room check, so a matching but full compartment turns the
            // final rejection into CLAIMING_COMPARTMENT_FULL rather than NO_FILTER_MATCH.
            hadMatchingFilter = true;
            // A full claimer does not end the search. A later enabled and matching compartment may
            // still accept.
            if (space.hasRoomFor(i, item)) {
                return RouteDecision.acceptedBy(i);
            }
        }
        return RouteDecision.rejected(hadMatchingFilter
            ? RouteDecision.Rejection.CLAIMING_COMPARTMENT_FULL
            : RouteDecision.Rejection.NO_FILTER_MATCH);
    }
}
