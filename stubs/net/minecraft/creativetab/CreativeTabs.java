/* Stand-in for Minecraft 1.12.2's CreativeTabs: only what Intrinsic Backpack calls. */
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {

    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    /** The tab's icon stack. */
    public abstract ItemStack func_78016_d();

    @Override
    public String toString() {
        return label;
    }
}
