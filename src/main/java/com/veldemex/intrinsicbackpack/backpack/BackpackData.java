package com.veldemex.intrinsicbackpack.backpack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * All of the state that a single player's backpack carries: the ordered list of tiered
 * compartments and the storage attached to each of them.
 *
 * A backpack is nothing but compartments. Compartments reach their storage through
 * {@link Compartment#storage()}, which answers a {@link CompartmentStorage}, and this type
 * answers {@link #visibleCompartments} given the current config value, so callers never see
 * the concrete storage implementation.
 *
 * The list of compartments is append-only. Lowering the configured compartment count hides the
 * tail of the list rather than discarding it, so the contents of a compartment survive the
 * player changing their mind.
 */
public final class BackpackData {

    /** Fewer than one visible compartment would make the backpack impossible to open. */
    public static final int MIN_COMPARTMENTS = 1;

    /**
     * Append-only: compartments are added by ensureCompartments, restored or adoptStateFrom and
     * are never removed one by one. Index i therefore always names the same compartment, which is
     * what lets a hidden tail reappear intact.
     */
    private final List<Compartment> compartments = new ArrayList<>();
    /**
     * Called once for each compartment ensureCompartments creates. Restored compartments keep the
     * storage they were read with.
     */
    private final Supplier<CompartmentStorage> storageFactory;

    /** @param storageFactory builds empty storage when a compartment comes into existence. */
    public BackpackData(Supplier<CompartmentStorage> storageFactory) {
        if (storageFactory == null) {
            throw new IllegalArgumentException("Storage factory must not be null");
        }
        this.storageFactory = storageFactory;
    }

    /**
     * Rebuilds a backpack from compartments read back out of persistence. They are adopted as
     * they stand: the configured count is not applied here, because loading a backpack has to
     * preserve everything that was stored even when the current config would hide part of it.
     */
    public static BackpackData restored(Supplier<CompartmentStorage> storageFactory, List<Compartment> persisted) {
        BackpackData restored = new BackpackData(storageFactory);
        if (persisted != null) {
            for (Compartment compartment : persisted) {
                // Refused here so every later loop can call into each compartment without a null
                // check.
                if (compartment == null) {
                    throw new IllegalArgumentException("Persisted compartments must not contain nulls");
                }
                restored.compartments.add(compartment);
            }
        }
        return restored;
    }

    /**
     * Takes {@code source}'s compartments as this backpack's own, replacing whatever this
     * backpack held. The list is copied; the compartments themselves are the source's.
     */
    public void adoptStateFrom(BackpackData source) {
        if (source == null) {
            throw new IllegalArgumentException("Source backpack must not be null");
        }
        if (source == this) {
            throw new IllegalArgumentException("A backpack cannot adopt its own state");
        }
        // Clear first, then share. Afterwards both backpacks hold the same Compartment objects, so
        // a change made through either one shows in the other.
        compartments.clear();
        compartments.addAll(source.compartments);
    }

    /**
     * Whether any visible compartment is still collecting.
     *
     * Only visible compartments count: a compartment hidden behind the configured count is
     * inert.
     */
    public boolean anyCompartmentAutopicking(int configuredCount) {
        for (Compartment compartment : visibleCompartments(configuredCount)) {
            if (compartment.isAutopickEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** Total compartments held, visible or not. Mainly useful for tests and diagnostics. */
    public int storedCompartmentCount() {
        return compartments.size();
    }

    /**
     * Grows the stored compartment list so that there are {@code configuredCount} of them.
     * Newly created compartments begin at the tier supplied for their index (the lowest tier
     * when none is supplied) and get their storage from the factory supplied at construction.
     *
     * @param configuredCount compartment count taken from configuration.
     * @param startingTierFor supplies the starting tier for a compartment at a given index.
     * @return the compartments that are currently visible.
     */
    public List<Compartment> ensureCompartments(int configuredCount, IntFunction<Tier> startingTierFor) {
        requireSensibleCount(configuredCount);
        if (startingTierFor == null) {
            throw new IllegalArgumentException("Starting tiers must be supplied, even if every one is the lowest");
        }
        // Only grows. A count at or below the current size adds nothing, which is how lowering the
        // config leaves the tail stored. Example: with 2 stored, a count of 4 creates indices 2
        // and 3.
        while (compartments.size() < configuredCount) {
            int index = compartments.size();
            Tier start = startingTierFor.apply(index);
            // A null from the supplier falls back to the lowest tier, because Compartment refuses
            // a null tier.
            compartments.add(new Compartment(start == null ? Tier.lowest() : start, storageFactory.get()));
        }
        return visibleCompartments(configuredCount);
    }

    /**
     * The compartments that should currently be shown, given the configured count, as an
     * unmodifiable snapshot.
     */
    public List<Compartment> visibleCompartments(int configuredCount) {
        requireSensibleCount(configuredCount);
        // Clamped to what is stored. A count of 5 with 3 stored shows 3, so callers may pass a
        // count that ensureCompartments has not reached yet.
        int visible = Math.min(configuredCount, compartments.size());
        // Copied rather than returned as a subList view. Later growth of the list cannot change,
        // or invalidate, a snapshot a caller is iterating.
        return Collections.unmodifiableList(new ArrayList<>(compartments.subList(0, visible)));
    }

    /**
     * Every compartment the player has, visible or not. This is what persistence writes out:
     * shrinking the count hides a compartment and growing it brings the contents back, so
     * making persistence follow the visible window would silently destroy items.
     */
    public List<Compartment> allCompartmentsForPersistence() {
        return Collections.unmodifiableList(new ArrayList<>(compartments));
    }

    /** The compartment at a visible index, or null when it is out of range. */
    public Compartment visibleCompartmentAt(int index, int configuredCount) {
        requireSensibleCount(configuredCount);
        // Same clamp as visibleCompartments. An index that exists in the stored list but lies
        // beyond the configured count reads as absent.
        if (index < 0 || index >= Math.min(configuredCount, compartments.size())) {
            return null;
        }
        return compartments.get(index);
    }

    private static void requireSensibleCount(int configuredCount) {
        // Zero and negative counts are refused rather than treated as "show nothing".
        if (configuredCount < MIN_COMPARTMENTS) {
            throw new IllegalArgumentException("Compartment count must be at least " + MIN_COMPARTMENTS);
        }
    }
}
