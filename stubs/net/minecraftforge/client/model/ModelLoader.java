/* Stand-in for Forge 1.12.2's ModelLoader: only what Intrinsic Backpack calls. A model is only checked to exist. */
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ModelLoader {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    private ModelLoader() {
    }

    /** Gives an item its model: one missing from assets/<ns>/models/item/<path>.json on the classpath is logged. */
    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        String file = "assets/" + model.func_110624_b() + "/models/item/" + model.func_110623_a() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ModelLoader.class.getClassLoader();
        }
        if (loader.getResource(file) == null) {
            LOG.warn("Missing model: " + model + " for " + item.getRegistryName() + " (no " + file + ")");
        }
    }
}
