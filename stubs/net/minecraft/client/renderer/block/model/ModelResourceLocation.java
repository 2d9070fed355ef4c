/* Stand-in for Minecraft 1.12.2's ModelResourceLocation: only what Intrinsic Backpack calls. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {

    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        // Kept as given; Minecraft lowercases it and makes an empty one "normal".
        this.variant = variant;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModelResourceLocation && super.equals(other)
                && variant.equals(((ModelResourceLocation) other).variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + variant.hashCode();
    }

    @Override
    public String toString() {
        return func_110624_b() + ":" + func_110623_a() + "#" + variant;
    }
}
