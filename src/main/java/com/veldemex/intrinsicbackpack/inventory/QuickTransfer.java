package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.item.ItemIdentities;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Whole-stack transfers between two item handlers, slot by slot.
 *
 * <p>For each slot the room in the receiver is found by simulation before anything is taken
 * from the source.
 */
public final class QuickTransfer {
    /**
     * Decides whether the receiving side takes a given stack.
     */
    public interface Acceptance {
        boolean accepts(ItemStack stack);
    }

    private QuickTransfer() {
    }

    /**
     * Moves every stack of {@code from} that {@code to} will take, and everything else stays.
     *
     * @param matchingOnly take only identities already present in the receiver
     * @param destination  optional check on each stack before it is moved
     * @return how many items moved
     */
    public static int move(@Nullable IItemHandler from, @Nullable IItemHandler to,
                           boolean matchingOnly, @Nullable Acceptance destination) {
        // Either side missing moves nothing.
        if (from == null || to == null) {
            return 0;
        }
        // Identities are collected once, before anything moves.
        Set<ItemIdentity> alreadyThere = matchingOnly ? identitiesIn(to) : null;
        // Matching against an empty receiver can match nothing, so the whole pass is skipped.
        if (alreadyThere != null && alreadyThere.isEmpty()) {
            return 0;
        }
        int moved = 0;
        for (int slot = 0; slot < from.getSlots(); slot++) {
            ItemStack candidate = from.getStackInSlot(slot);
            if (candidate.func_190926_b()) {
                continue;
            }
            if (alreadyThere != null) {
                ItemIdentity identity = ItemIdentities.of(candidate);
                // A stack without an identity never matches.
                if (identity == null || !alreadyThere.contains(identity)) {
                    continue;
                }
            }
            if (destination != null && !destination.accepts(candidate)) {
                continue;
            }
            // The total counts only items that arrived in the receiver.
            moved += moveOneSlot(from, to, slot);
        }
        return moved;
    }

    private static int moveOneSlot(IItemHandler from, IItemHandler to, int slot) {
        // Every check is a simulation first. Taking from the source happens only once the
        // answer is known.
        ItemStack offered = from.extractItem(slot, from.getStackInSlot(slot).func_190916_E(), true);
        if (offered.func_190926_b()) {
            return 0;
        }
        int willFit = offered.func_190916_E()
                - ItemHandlerHelper.insertItemStacked(to, offered.func_77946_l(), true).func_190916_E();
        if (willFit <= 0) {
            return 0;
        }

        // Only the amount that fits is taken, so the rest stays in its source slot. For example,
        // 64 offered with a simulated insert handing back 40 means 24 are taken.
        ItemStack taken = from.extractItem(slot, willFit, false);
        int tookOut = taken.func_190916_E();
        // The real extract may give less than the simulation offered.
        if (tookOut <= 0) {
            return 0;
        }
        ItemStack leftover = ItemHandlerHelper.insertItemStacked(to, taken, false);
        int notAccepted = leftover.func_190916_E();
        if (notAccepted <= 0) {
            return tookOut;
        }
        // The simulation promised more room than there was; the rest goes back to the source
        // and only what actually arrived is counted.
        ItemStack stranded = ItemHandlerHelper.insertItemStacked(from, leftover, false);
        if (!stranded.func_190926_b()) {
            IntrinsicBackpackMod.LOGGER.error(
                    "Quick transfer could not return {} to the slot it came from. A handler reported room it does not have.",
                    stranded);
        }
        return tookOut - notAccepted;
    }

    private static Set<ItemIdentity> identitiesIn(IItemHandler handler) {
        Set<ItemIdentity> identities = new HashSet<>();
        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack stored = handler.getStackInSlot(slot);
            if (!stored.func_190926_b()) {
                ItemIdentity identity = ItemIdentities.of(stored);
                // Stacks with no identity are left out, so they can never count as matching.
                if (identity != null) {
                    identities.add(identity);
                }
            }
        }
        return identities;
    }
}
