package com.veldemex.intrinsicbackpack.config;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The {@code blocked_items} config list, compiled once into exact identities and
 * whole-mod namespaces so lookups never re-parse text.
 *
 * <p>Two entry forms:
 * <ul>
 *   <li>{@code namespace:path}: one item type.</li>
 *   <li>{@code namespace:*}: every item the namespace adds.</li>
 * </ul>
 * Entries are trimmed and lowercased before matching. Entries that are neither
 * form are kept as malformed so they can be reported.
 */
public final class BlockedItemMatcher {

    /** The matcher to use when nothing is blocked. */
    public static final BlockedItemMatcher NOTHING_BLOCKED = compile(new String[0]);

    /**
     * Linked sets keep the config order and drop duplicates. None of these collections is changed
     * after compile, and the getters return read-only views.
     */
    private final Set<ItemIdentity> exact;
    private final Set<String> wildcardNamespaces;
    private final List<String> malformed;

    private BlockedItemMatcher(final Set<ItemIdentity> exact, final Set<String> wildcardNamespaces,
                               final List<String> malformed) {
        this.exact = exact;
        this.wildcardNamespaces = wildcardNamespaces;
        this.malformed = malformed;
    }

    /** Compiles every entry; null and blank entries are skipped. */
    public static BlockedItemMatcher compile(final String[] entries) {
        final Set<ItemIdentity> exact = new LinkedHashSet<>();
        final Set<String> wildcards = new LinkedHashSet<>();
        final List<String> malformed = new ArrayList<>();
        if (entries == null) {
            return new BlockedItemMatcher(exact, wildcards, malformed);
        }
        for (final String raw : entries) {
            if (raw == null) {
                continue;
            }
            // Lowercasing happens before the split, so "Minecraft:Bedrock" blocks
            // minecraft:bedrock. Malformed entries are kept in their raw form.
            final String entry = raw.trim().toLowerCase(Locale.ROOT);
            if (entry.isEmpty()) {
                continue;
            }
            // Rejected here: ":stone" (colon first), "a:b:c" (two colons), "mod:" (nothing after
            // the colon).
            final int separator = entry.indexOf(':');
            // Exactly one colon, with text on both sides of it.
            if (separator <= 0 || separator != entry.lastIndexOf(':') || separator == entry.length() - 1) {
                malformed.add(raw);
                continue;
            }
            final String namespace = entry.substring(0, separator);
            final String path = entry.substring(separator + 1);
            // "*:stone" and "mod:st*" are malformed. Only "mod:*" is a wildcard.
            if (namespace.indexOf('*') >= 0) {
                // A wildcard is only allowed as the whole path.
                malformed.add(raw);
            } else if ("*".equals(path)) {
                wildcards.add(namespace);
            } else if (path.indexOf('*') >= 0) {
                malformed.add(raw);
            } else {
                try {
                    // An identity that ItemIdentity.of refuses is recorded as malformed instead of
                    // failing the whole list.
                    exact.add(ItemIdentity.of(namespace, path));
                } catch (IllegalArgumentException unreadable) {
                    malformed.add(raw);
                }
            }
        }
        return new BlockedItemMatcher(exact, wildcards, malformed);
    }

    /** @return {@code true} when the item may not be stored in any compartment */
    public boolean isBlocked(final ItemIdentity identity) {
        // A null identity is never blocked.
        if (identity == null || isEmpty()) {
            return false;
        }
        return wildcardNamespaces.contains(identity.namespace()) || exact.contains(identity);
    }

    /** @return {@code true} when nothing at all is blocked */
    public boolean isEmpty() {
        return exact.isEmpty() && wildcardNamespaces.isEmpty();
    }

    /** Exact identities. */
    public Set<ItemIdentity> exactEntries() {
        return Collections.unmodifiableSet(exact);
    }

    /** Whole-mod namespaces, lowercased. */
    public Set<String> wildcardNamespaces() {
        return Collections.unmodifiableSet(wildcardNamespaces);
    }

    /** Entries that could not be parsed, exactly as written. */
    public List<String> malformedEntries() {
        return Collections.unmodifiableList(malformed);
    }
}
