/*
 * Measures and performs item inserts into a compartment's item handler through Forge's
 * insertItemStacked. wouldAccept only simulates the insert. into inserts for real and then shrinks
 * the caller's stack by the amount taken. countOf totals the matching items already held.
 */
package com.veldemex.intrinsicbackpack.autopick;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/** Probes and performs (possibly partial) inserts into a compartment's item handler. */
public final class CompartmentDeposit {

    private CompartmentDeposit() {}

    public static int wouldAccept(@Nullable IItemHandler destination, @Nullable ItemStack source) {
        return accepted(destination, source, true);
    }

    public static int into(@Nullable IItemHandler destination, @Nullable ItemStack remaining) {
        int accepted = accepted(destination, remaining, false);
        if (accepted > 0) {
            // If 64 are offered and 40 are accepted, the caller's stack drops to 24.
            remaining.func_190918_g(accepted);
        }
        return accepted;
    }

    /** Total count held across all slots of stacks with the same item as {@code sample}. */
    public static int countOf(@Nullable IItemHandler destination, @Nullable ItemStack sample) {
        if (destination == null || sample == null || sample.func_190926_b()) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < destination.getSlots(); i++) {
            ItemStack slot = destination.getStackInSlot(i);
            // Items are matched by item type only, so stacks that differ in damage or NBT are
            // counted together.
            if (!slot.func_190926_b() && slot.func_77973_b() == sample.func_77973_b()) {
                total += slot.func_190916_E();
            }
        }
        return total;
    }

    private static int accepted(@Nullable IItemHandler destination, @Nullable ItemStack source,
                                boolean simulate) {
        // Null, empty or zero-slot input yields 0, so into() then shrinks nothing.
        if (destination == null || source == null || source.func_190926_b() || destination.getSlots() == 0) {
            return 0;
        }
        ItemStack offer = source.func_77946_l();
        ItemStack remainder = ItemHandlerHelper.insertItemStacked(destination, offer, simulate);
        int remaining = remainder.func_190926_b() ? 0 : remainder.func_190916_E();
        // The accepted amount is the offered count minus what came back. If 64 are offered and 16
        // are returned, 48 were accepted.
        return source.func_190916_E() - remaining;
    }
}
