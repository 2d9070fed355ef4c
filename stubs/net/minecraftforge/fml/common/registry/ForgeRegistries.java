/* Stand-in for Forge 1.12.2's ForgeRegistries: only the item registry, which Intrinsic Backpack uses. */
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistry;

public final class ForgeRegistries {

    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    private ForgeRegistries() {
    }
}
