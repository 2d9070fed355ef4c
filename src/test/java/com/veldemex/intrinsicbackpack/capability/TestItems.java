package com.veldemex.intrinsicbackpack.capability;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Registered items for the unit tests. */
public final class TestItems {

    private TestItems() {
    }

    /**
     * The item registered as minecraft:{@code path}, registering it first when absent. Reusing a
     * registered item keeps stacks read back from NBT comparable with the ones written.
     */
    public static Item item(String path) {
        ResourceLocation name = new ResourceLocation("minecraft", path);
        if (!ForgeRegistries.ITEMS.containsKey(name)) {
            Item item = new Item();
            item.setRegistryName(name);
            ForgeRegistries.ITEMS.register(item);
        }
        return ForgeRegistries.ITEMS.getValue(name);
    }
}
