/* Stand-in for Minecraft 1.12.2's TextureManager: only what Intrinsic Backpack calls. Binding only checks the texture exists. */
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    private final Set<String> reported = new HashSet<>();

    /** Binds a texture: a mod's texture missing from assets/<ns>/<path> on the classpath is logged once. */
    public void func_110577_a(ResourceLocation texture) {
        String namespace = texture.func_110624_b();
        String path = texture.func_110623_a();
        if ("minecraft".equals(namespace)) {
            return;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TextureManager.class.getClassLoader();
        }
        String name = namespace + ":" + path;
        if (loader.getResource("assets/" + namespace + "/" + path) == null && reported.add(name)) {
            LOG.warn("Missing texture: " + name);
        }
    }
}
