package com.veldemex.intrinsicbackpack.backpack;

/**
 * A single compartment: a tier, the storage sized to that tier, the filter that claims items
 * for it and its own autopick toggle.
 *
 * The storage is held through an interface, the filter answers what the compartment is for,
 * and nothing assumes the storage is a raw item handler.
 */
public final class Compartment {

    /**
     * Every compartment starts with an empty whitelist, which claims nothing until marks are
     * added.
     */
    private final CompartmentFilter filter = new CompartmentFilter();
    private final CompartmentStorage storage;
    private Tier tier;
    /**
     * Starts false. Loading sets it after construction.
     */
    private boolean autopickEnabled;

    public Compartment(Tier tier, CompartmentStorage storage) {
        if (tier == null) {
            throw new IllegalArgumentException("Tier must not be null");
        }
        if (storage == null) {
            throw new IllegalArgumentException("Storage must not be null");
        }
        this.tier = tier;
        this.storage = storage;
        // Grows freshly supplied storage to the tier's slot count. Restored storage that is
        // already at or above that count is left alone.
        resizeToTier();
    }

    public Tier tier() {
        return tier;
    }

    /** Slots belonging to this compartment, taken from its tier. */
    public int slotCount() {
        return tier.slotCount();
    }

    public CompartmentStorage storage() {
        return storage;
    }

    /** The filter, by reference: mutations must reach the data that persistence reads. */
    public CompartmentFilter filter() {
        return filter;
    }

    /** Whether this compartment takes part in autopickup. Independent of {@link #filter()}. */
    public boolean isAutopickEnabled() {
        return autopickEnabled;
    }

    public void setAutopickEnabled(boolean enabled) {
        this.autopickEnabled = enabled;
    }

    /** True unless this compartment already sits at {@link Tier#EPIC}. */
    public boolean canBeUpgraded() {
        return !tier.isMaximum();
    }

    /**
     * The tier a consumable must carry to raise this compartment, or null at the maximum.
     * Exposed so the GUI can show a prompt before the player commits.
     */
    public Tier requiredUpgradeTier() {
        return tier.isMaximum() ? null : tier.next();
    }

    /** Whether a consumable of the given tier would raise this compartment. */
    public boolean accepts(Tier upgradeTier) {
        return upgradeTier != null && upgradeTier.upgradesFrom(tier);
    }

    /**
     * Moves this compartment one tier up and grows its storage to match. The consumed gear is
     * the caller's business; this only changes the compartment.
     *
     * @return the new tier.
     * @throws IllegalStateException if the compartment is already at {@link Tier#EPIC}.
     */
    public Tier raiseTier() {
        if (tier.isMaximum()) {
            throw new IllegalStateException("Compartment is already at " + tier);
        }
        // Tier first, then storage, so resizeToTier reads the new slot count. Example: COMMON to
        // UNCOMMON grows the storage from 26 to 52 slots.
        tier = tier.next();
        resizeToTier();
        return tier;
    }

    /** Brings the storage up to the current tier's capacity, preserving what is already stored. */
    public void resizeToTier() {
        // Never shrinks. Storage larger than its tier keeps its extra slots and their contents.
        if (storage.slotCount() < tier.slotCount()) {
            storage.growTo(tier.slotCount());
        }
    }
}
