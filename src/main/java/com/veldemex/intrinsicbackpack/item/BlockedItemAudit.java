/*
 * Checks a blocked-items matcher against the filled item registry and returns a readable message
 * for each entry that will do nothing. Messages come in a fixed order: malformed entries first,
 * then exact names with no registered item, then wildcards whose namespace no registered item
 * uses.
 */
package com.veldemex.intrinsicbackpack.item;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.config.BlockedItemMatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Issues with a blocked_items list that can only be found once the item registry has filled:
 * malformed entries, entries naming no registered item, and wildcards matching no namespace.
 */
public final class BlockedItemAudit {
    private BlockedItemAudit() {
    }

    /**
     * Problems with a list, as messages to be read. A null or empty list has none.
     */
    public static List<String> problems(BlockedItemMatcher matcher) {
        List<String> problems = new ArrayList<>();
        // Malformed entries are checked apart from isEmpty, so a list whose only entries are
        // malformed is still reported rather than passing silently.
        if (matcher == null || (matcher.isEmpty() && matcher.malformedEntries().isEmpty())) {
            return problems;
        }
        for (String entry : matcher.malformedEntries()) {
            problems.add("blocked_items entry \"" + entry + "\" is not an item name. Write either namespace:path, "
                    + "such as minecraft:bedrock, or namespace:* for a whole mod. It was ignored; the rest of the "
                    + "list still applies.");
        }
        for (ItemIdentity identity : matcher.exactEntries()) {
            // The key is rebuilt from the identity's namespace and path, and an entry is reported
            // only when no item is registered under exactly that key.
            if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(identity.namespace(), identity.path()))) {
                problems.add("blocked_items entry \"" + identity + "\" names no item that exists here, so it "
                        + "blocks nothing. Check the spelling, or the mod that supplies it is installed.");
            }
        }
        if (!matcher.wildcardNamespaces().isEmpty()) {
            // The namespace set is built only when a wildcard exists, and at most once per call,
            // since it walks every registry key.
            Set<String> installed = installedNamespaces();
            for (String namespace : matcher.wildcardNamespaces()) {
                if (!installed.contains(namespace)) {
                    problems.add("blocked_items entry \"" + namespace + ":*\" matches no installed mod, so it "
                            + "blocks nothing.");
                }
            }
        }
        return problems;
    }

    private static Set<String> installedNamespaces() {
        Set<String> namespaces = new HashSet<>();
        for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
            // Keeps only the namespace part of each key, so minecraft:bedrock adds minecraft.
            namespaces.add(name.func_110624_b());
        }
        return namespaces;
    }
}
