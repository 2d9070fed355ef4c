/* Stand-in for Minecraft 1.12.2's Item (with Forge's registry-entry members): only what Intrinsic Backpack calls. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item implements IForgeRegistryEntry<Item> {

    private ResourceLocation registryName;
    /** The translation key; the display name is the lang entry item.<key>.name. */
    String translationKey;
    private CreativeTabs tab;
    private int maxStackSize = 64;

    @Override
    public Item setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Item func_77655_b(String key) {
        this.translationKey = key;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    public Item func_77625_d(int max) {
        this.maxStackSize = max;
        return this;
    }

    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.COMMON;
    }

    /** Stand-in: the most items a stack of this item holds. */
    public int maxStackSize() {
        return maxStackSize;
    }

    /** The registered item of that namespace:path name, or null. */
    public static Item func_111206_d(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
    }

    /** The item registered under the block's registry name, or null. */
    public static Item func_150898_a(Block block) {
        return block == null || block.getRegistryName() == null ? null
                : ForgeRegistries.ITEMS.getValue(block.getRegistryName());
    }

    @Override
    public String toString() {
        return String.valueOf(registryName);
    }
}
