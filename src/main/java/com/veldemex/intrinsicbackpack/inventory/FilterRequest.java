package com.veldemex.intrinsicbackpack.inventory;

/**
 * Whether a filter-change request addresses the compartment the server actually has open:
 * the required view must be open and the requested index must be the active one.
 *
 * <p>The shorter form requires the AUTOPICK view.
 */
public final class FilterRequest {
    private FilterRequest() {
    }

    public static boolean addressesTheOpenCompartment(BackpackView openView, int activeIndex,
                                                      int requestedIndex) {
        return addressesTheOpenCompartment(BackpackView.AUTOPICK, openView, activeIndex, requestedIndex);
    }

    public static boolean addressesTheOpenCompartment(BackpackView requiredView, BackpackView openView,
                                                      int activeIndex, int requestedIndex) {
        // Both must match. A request for the right index while another view is open is refused,
        // and so is one for a different compartment in the right view.
        return openView == requiredView && requestedIndex == activeIndex;
    }
}
