/* Stand-in for Minecraft 1.12.2's ResourceLocation: only what Intrinsic Backpack calls. */
package net.minecraft.util;

import java.util.Locale;

/** A namespace:path name; both parts are lower-cased, as in the game, and equality is by both. */
public class ResourceLocation {

    protected final String namespace;
    protected final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    /** "namespace:path", or "path" in the minecraft namespace. */
    public ResourceLocation(String name) {
        this(name.indexOf(':') >= 0 ? name.substring(0, name.indexOf(':')) : "minecraft",
                name.indexOf(':') >= 0 ? name.substring(name.indexOf(':') + 1) : name);
    }

    public String func_110624_b() {
        return namespace;
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && namespace.equals(((ResourceLocation) other).namespace)
                && path.equals(((ResourceLocation) other).path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
