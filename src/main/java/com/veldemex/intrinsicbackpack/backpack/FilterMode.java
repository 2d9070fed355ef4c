package com.veldemex.intrinsicbackpack.backpack;

/**
 * Whether a compartment's filter claims the items it names or keeps them out.
 *
 * Both directions are answered from the same mark set, so switching a compartment between them
 * leaves the marks untouched.
 */
public enum FilterMode {

    /** Only marked items may enter the compartment. Nothing marked means nothing qualifies. */
    WHITELIST,

    /** Marked items are kept out; everything else is taken. Nothing marked means everything. */
    BLACKLIST;

    /**
     * Out-of-range ordinals fall back to WHITELIST, unlike byName, which answers null.
     */
    public static FilterMode fromOrdinal(int ordinal) {
        FilterMode[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : WHITELIST;
    }

    /**
     * Looks a mode up by name, case-insensitively. Returns null rather than defaulting, because
     * "unknown" and "whitelist" must not be allowed to look identical.
     */
    public static FilterMode byName(String name) {
        if (name == null) {
            return null;
        }
        for (FilterMode mode : values()) {
            // The input is trimmed first, so " blacklist " matches BLACKLIST.
            if (mode.name().equalsIgnoreCase(name.trim())) {
                return mode;
            }
        }
        return null;
    }
}
