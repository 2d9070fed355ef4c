package com.veldemex.intrinsicbackpack.diagnostics;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.autopick.RouteDecision;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import javax.annotation.Nullable;

/**
 * Off-by-default logging of where picked-up items went and why an item was
 * not taken by any compartment.
 */
public final class Diagnostics {

    /**
     * Volatile so that a change made by a refresh is seen by the threads that log pickups.
     */
    private static volatile boolean enabled;

    /**
     * Reasons already reported, as {@code player/reason}. Only the
     * autopick-disabled reason is reported once per player.
     */
    private static final Set<String> reportedStates =
            new ConcurrentSkipListSet<>();

    private Diagnostics() { }

    /**
     * Sets the flag. Changing it forgets what was already reported, so
     * suppressed lines are logged again.
     */
    public static void setEnabled(final boolean enabled) {
        // Clearing happens only on an actual change, so repeated refreshes with the same value
        // keep the once-per-player suppression.
        if (enabled != Diagnostics.enabled) {
            reportedStates.clear();
        }
        Diagnostics.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Every rejection except {@code NO_FILTER_MATCH}. */
    public static boolean worthRecording(@Nullable final RouteDecision.Rejection reason) {
        // A null reason is not worth recording either.
        return reason != null && reason != RouteDecision.Rejection.NO_FILTER_MATCH;
    }

    /**
     * Records {@code count} items going into compartment {@code compartmentIndex},
     * which went from holding {@code heldBefore} to {@code heldAfter}.
     *
     * @return the line that was logged, or {@code null} when diagnostics are off
     */
    @Nullable
    public static String recordClaim(
            final String playerName,
            final ItemIdentity identity,
            final int count,
            final int compartmentIndex,
            final int heldBefore,
            final int heldAfter) {
        // This check comes first, so no text is built while diagnostics are off.
        if (!enabled) {
            return null;
        }
        // The compartment is shown 1-based: index 0 logs "compartment 1".
        final String line = "Autopick: " + playerName + " picked up " + count + " " + identity
                + " into compartment " + (compartmentIndex + 1) + held(heldBefore, heldAfter);
        IntrinsicBackpackMod.LOGGER.info(line);
        return line;
    }

    /** A negative count means there is no number to show. */
    private static String held(final int heldBefore, final int heldAfter) {
        // held(-1, 10) gives "", and held(4, 10) gives " (now holding 4 -> 10)".
        if (heldBefore < 0 || heldAfter < 0) {
            return "";
        }
        return " (now holding " + heldBefore + " -> " + heldAfter + ")";
    }

    /**
     * Records one rejection, if it is worth recording.
     *
     * @return the line that was logged, or {@code null} when diagnostics are off,
     *         the reason is not worth recording, or it was already reported
     */
    @Nullable
    public static String recordRejection(
            final String playerName,
            final ItemIdentity identity,
            final int count,
            @Nullable final RouteDecision.Rejection reason) {
        // worthRecording rejects null, so explain below never switches on a null reason, which
        // would throw.
        if (!enabled || !worthRecording(reason)) {
            return null;
        }
        // Autopick being switched off is reported once per player; other reasons every time.
        if (reason == RouteDecision.Rejection.AUTOPICK_DISABLED
                && !reportedStates.add(playerName + "/" + reason)) {
            return null;
        }
        final String line = "Autopick: " + playerName + " picked up " + count + " " + identity
                + ", which no compartment took: " + explain(reason);
        IntrinsicBackpackMod.LOGGER.info(line);
        return line;
    }

    /** The reason's name, with an explanation for the reasons that need one. */
    private static String explain(final RouteDecision.Rejection reason) {
        switch (reason) {
            case AUTOPICK_DISABLED:
                return reason + " (no compartment has autopick switched on)";
            case ITEM_BLOCKED:
                return reason + " (the server configuration forbids storing this item)";
            case CLAIMING_COMPARTMENT_FULL:
                return reason + " (a compartment wanted it and had no room; items are never moved to a different compartment)";
            default:
                return reason.toString();
        }
    }
}
