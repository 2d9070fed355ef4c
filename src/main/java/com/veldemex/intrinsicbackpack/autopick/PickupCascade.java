package com.veldemex.intrinsicbackpack.autopick;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.CompartmentStorage;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Drains one pickup stack across compartments until it is empty or no eligible target remains.
 *
 * <p>Targeting stays strict: only the first enabled, filter-matching compartment with room
 * receives a part. A leftover remainder restarts the same routing rules against the updated
 * occupancy. A filter miss never leaks into a non-claiming compartment, and disabled autopick
 * moves nothing.
 */
public final class PickupCascade {

    private PickupCascade() {}

    /** What one compartment absorbed. Occupancy values are NOT_MEASURED when not measured. */
    public static final class Deposit {

        /**
         * -1 can never be a real item count.
         */
        public static final int NOT_MEASURED = -1;

        private final int compartmentIndex;
        private final int moved;
        private final int heldBefore;
        private final int heldAfter;

        Deposit(int compartmentIndex, int moved, int heldBefore, int heldAfter) {
            this.compartmentIndex = compartmentIndex;
            this.moved = moved;
            this.heldBefore = heldBefore;
            this.heldAfter = heldAfter;
        }

        public int compartmentIndex() {
            return compartmentIndex;
        }

        public int moved() {
            return moved;
        }

        public int heldBefore() {
            return heldBefore;
        }

        public int heldAfter() {
            return heldAfter;
        }
    }

    /** The complete fate of one source stack. */
    public static final class Outcome {

        private final List<Deposit> deposits;
        private final RouteDecision.Rejection stoppedBecause;

        Outcome(List<Deposit> deposits, @Nullable RouteDecision.Rejection stoppedBecause) {
            // This is a read-only view, so report code cannot add or drop deposits.
            this.deposits = Collections.unmodifiableList(deposits);
            this.stoppedBecause = stoppedBecause;
        }

        public List<Deposit> deposits() {
            return deposits;
        }

        @Nullable
        public RouteDecision.Rejection stoppedBecause() {
            return stoppedBecause;
        }

        public int totalMoved() {
            int total = 0;
            for (Deposit deposit : deposits) {
                total += deposit.moved();
            }
            return total;
        }
    }

    /**
     * Mutates {@code stack} down to the remainder. Occupancy bookkeeping costs an inventory scan
     * before and after every deposit, so it is only done when {@code measureOccupancy} is set.
     */
    public static Outcome deposit(BackpackData data, int configuredCount, ItemIdentity item,
                                  boolean blocked, ItemStack stack, boolean measureOccupancy) {
        List<Deposit> deposits = new ArrayList<>();
        List<Compartment> visible =
            data.visibleCompartments(configuredCount);
        // Room is judged against the live stack, not the identity argument. Each pass therefore
        // sees the shrunk remainder and the occupancy left by earlier deposits.
        CompartmentSpace space = (index, wanted) ->
            index >= 0 && index < visible.size()
                && CompartmentDeposit.wouldAccept(handlerOf(visible.get(index)), stack) > 0;

        // Every accepted pass moves at least one item. The size+1 cap also ends the loop if room
        // keeps being reported.
        for (int pass = 0; pass <= visible.size(); pass++) {
            if (stack.func_190926_b()) {
                return new Outcome(deposits, null);
            }
            RouteDecision decision = AutopickRouter.route(data, configuredCount, item, blocked, space);
            if (!decision.isAccepted()) {
                return new Outcome(deposits, decision.rejection());
            }
            // The router indexes its own visibleCompartments(configuredCount) list, and this
            // lookup relies on it having the same order.
            Compartment target = visible.get(decision.compartmentIndex());
            IItemHandler destination = handlerOf(target);
            // The key is copied before the deposit because the live stack shrinks and may end
            // empty, and countOf returns 0 for an empty sample.
            ItemStack occupancyKey = measureOccupancy ? stack.func_77946_l() : ItemStack.field_190927_a;
            int heldBefore = measureOccupancy ? CompartmentDeposit.countOf(destination, occupancyKey)
                : Deposit.NOT_MEASURED;
            int moved = CompartmentDeposit.into(destination, stack);
            // The simulation can promise room that the real insert then refuses. Stopping here
            // avoids retrying the same target. The null reason means no rejection is recorded.
            if (moved <= 0) {
                return new Outcome(deposits, null);
            }
            deposits.add(new Deposit(decision.compartmentIndex(), moved, heldBefore,
                measureOccupancy ? CompartmentDeposit.countOf(destination, occupancyKey)
                    : Deposit.NOT_MEASURED));
        }
        // Only reached once the pass cap is exhausted. The outcome carries no reason, even if
        // items remain.
        return new Outcome(deposits, null);
    }

    @Nullable
    private static IItemHandler handlerOf(
        Compartment compartment) {
        CompartmentStorage storage = compartment.storage();
        // Storage that is not an IItemHandler yields null, which wouldAccept reports as no room,
        // so that compartment is never chosen.
        return storage instanceof IItemHandler ? (IItemHandler) storage : null;
    }
}
