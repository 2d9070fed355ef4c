package com.veldemex.intrinsicbackpack.backpack;

/**
 * An item as the filter sees it: the namespace and path it is registered under, nothing more.
 *
 * Metadata, damage, NBT and enchantments are not part of the identity: two stacks that differ
 * only in those identify as the same item.
 */
public final class ItemIdentity {

    private final String namespace;
    private final String path;

    private ItemIdentity(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Parses a registry name in {@code namespace:path} form.
     *
     * @throws IllegalArgumentException if the string does not have exactly one separator with
     *         a non-empty side on each end.
     */
    public static ItemIdentity of(String registryName) {
        if (registryName == null) {
            throw new IllegalArgumentException("Registry name must not be null");
        }
        int separator = registryName.indexOf(':');
        // Rejects a leading separator (empty namespace), a trailing one (empty path) and a missing
        // one (indexOf gives -1). Example: ":stone" and "minecraft:" both fail.
        if (separator <= 0 || separator == registryName.length() - 1) {
            throw new IllegalArgumentException("Expected namespace:path, got: " + registryName);
        }
        // A second separator is refused so that registryName() splits back into the same two
        // parts. Example: "a:b:c" fails.
        if (registryName.indexOf(':', separator + 1) >= 0) {
            throw new IllegalArgumentException("Expected one separator, got: " + registryName);
        }
        return new ItemIdentity(registryName.substring(0, separator), registryName.substring(separator + 1));
    }

    public static ItemIdentity of(String namespace, String path) {
        if (namespace == null || path == null) {
            throw new IllegalArgumentException("Namespace and path must not be null");
        }
        if (namespace.isEmpty() || path.isEmpty()) {
            throw new IllegalArgumentException("Expected namespace:path, got: " + namespace + ":" + path);
        }
        // Same rules as the single-string form, so both factories accept exactly the identities
        // that registryName() produces and of(String) parses back.
        if (namespace.indexOf(':') >= 0 || path.indexOf(':') >= 0) {
            throw new IllegalArgumentException("Expected one separator, got: " + namespace + ":" + path);
        }
        return new ItemIdentity(namespace, path);
    }

    public String namespace() {
        return namespace;
    }

    public String path() {
        return path;
    }

    /** The canonical {@code namespace:path} form. */
    public String registryName() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemIdentity)) {
            return false;
        }
        ItemIdentity that = (ItemIdentity) other;
        // Both fields are non-null by construction, so no null checks are needed here.
        return namespace.equals(that.namespace) && path.equals(that.path);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, keeping the two consistent.
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return registryName();
    }
}
