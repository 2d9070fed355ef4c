package com.veldemex.intrinsicbackpack.backpack;

/**
 * The progression ladder a compartment climbs, each step rewarding the player with extra slots.
 *
 * The ladder is NONE → COMMON → UNCOMMON → RARE → EPIC, where {@link #NONE} presents no slots.
 * Progression is strictly stepwise: each upgrade moves exactly one step up via {@link #next()},
 * and {@link #EPIC} is the maximum, with no tier beyond it.
 *
 * A compartment's slot count is a function of its tier and grows monotonically: raising a
 * compartment's tier must preserve everything already stored in it.
 *
 * Each compartment carries its own tier, with no globally shared one.
 */
public enum Tier {

    /** Presents no slots. */
    NONE(0),
    /**
     * Counts must stay non-decreasing down the ladder. resizeToTier only ever grows storage, so a
     * smaller count here would leave storage larger than its tier rather than shrink it.
     */
    COMMON(26),
    UNCOMMON(52),
    RARE(78),
    EPIC(91);

    private final int slotCount;

    Tier(int slotCount) {
        this.slotCount = slotCount;
    }

    /** Slots a compartment at this tier presents. Monotonically non-decreasing along the ladder. */
    public int slotCount() {
        return slotCount;
    }

    /** True only for {@link #EPIC}, which has no tier beyond it. */
    public boolean isMaximum() {
        return this == EPIC;
    }

    /**
     * The single tier a compartment moves to when upgraded: exactly one rung above this one.
     *
     * @throws IllegalStateException if this is already the maximum tier.
     */
    public Tier next() {
        if (isMaximum()) {
            throw new IllegalStateException("Tier " + name() + " has no next tier");
        }
        // Relies on declaration order being the ladder order. Reordering the constants changes
        // every upgrade path and what lowest() returns.
        return values()[ordinal() + 1];
    }

    public static Tier fromOrdinal(int ordinal) {
        Tier[] values = values();
        // Unknown ordinals fall back to the lowest tier, NONE, which presents no slots.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : lowest();
    }

    /**
     * Looks a tier up by its constant name, case-insensitively. Returns null for anything that
     * is not a tier: callers parsing player or config input must see the difference between
     * "unknown" and a valid tier, so this deliberately does not fall back to a default.
     */
    public static Tier byName(String name) {
        if (name == null) {
            return null;
        }
        for (Tier tier : values()) {
            if (tier.name().equalsIgnoreCase(name.trim())) {
                return tier;
            }
        }
        return null;
    }

    /** The first tier on the ladder. */
    public static Tier lowest() {
        return values()[0];
    }

    /** The tier beyond which nothing ever upgrades. */
    public static Tier highest() {
        Tier tier = lowest();
        // Terminates because next() moves one rung per step and EPIC ends the ladder.
        while (!tier.isMaximum()) {
            tier = tier.next();
        }
        return tier;
    }

    /**
     * Whether a consumable of this tier raises a compartment currently at {@code current}.
     * A tier outranks exactly the tier one below it: never the tier it is equal to, never one
     * beyond, and nothing outranks an already-maximal compartment.
     */
    public boolean upgradesFrom(Tier current) {
        // The maximum check must come first because next() throws at EPIC. Example: RARE upgrades
        // from UNCOMMON, but not from COMMON or RARE.
        return !current.isMaximum() && current.next() == this;
    }
}
