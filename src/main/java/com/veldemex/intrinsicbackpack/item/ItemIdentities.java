package com.veldemex.intrinsicbackpack.item;

import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * Turns a stack into its {@code ItemIdentity} through the item's registry name.
 */
public final class ItemIdentities {
    private ItemIdentities() {
    }

    /**
     * The identity of {@code stack}, or {@code null} when the stack is null or empty or its
     * item has no registry name.
     */
    @Nullable
    public static ItemIdentity of(@Nullable ItemStack stack) {
        // Callers treat null as "cannot be identified". Such stacks are never blocked and never
        // match in a matching quick transfer.
        if (stack == null || stack.func_190926_b()) {
            return null;
        }
        ResourceLocation name = stack.func_77973_b().getRegistryName();
        return name == null ? null : ItemIdentity.of(name.func_110624_b(), name.func_110623_a());
    }
}
