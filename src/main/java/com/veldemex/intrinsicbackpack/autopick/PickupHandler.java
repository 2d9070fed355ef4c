package com.veldemex.intrinsicbackpack.autopick;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.config.ConfigSnapshot;
import com.veldemex.intrinsicbackpack.diagnostics.Diagnostics;
import com.veldemex.intrinsicbackpack.item.ItemIdentities;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Automatic loot claiming into backpack compartments. Listens at low priority.
 *
 * <p>Server-side only, so each pickup attempt is handled and recorded once.
 */
@Mod.EventBusSubscriber(modid = "intrinsicbackpack")
public final class PickupHandler {

    private PickupHandler() {}

    /**
     * Routes the picked-up stack into the backpack; whatever remains is left to vanilla.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onItemPickup(EntityItemPickupEvent event) {
        // An earlier listener has already allowed the pickup, so the backpack leaves it alone.
        if (event.getResult() == Event.Result.ALLOW) {
            return;
        }
        EntityPlayer player = event.getEntityPlayer();
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
            return;
        }
        EntityItem itemEntity = event.getItem();
        // Without this check, the backpack could take items the player is not yet allowed to pick
        // up.
        if (itemEntity == null || !mayBeTakenBy(itemEntity, player)) {
            return;
        }
        // The cascade shrinks this same stack in place. Afterwards it is read as the remainder.
        ItemStack stack = itemEntity.func_92059_d();
        if (stack.func_190926_b()) {
            return;
        }
        BackpackData data = Backpacks.raw(player);
        if (data == null) {
            return;
        }
        ItemIdentity item = ItemIdentities.of(stack);
        if (item == null) {
            return;
        }
        ConfigSnapshot snapshot = ConfigSnapshot.current();
        PickupCascade.Outcome outcome = PickupCascade.deposit(data, snapshot.compartmentCount(), item,
            snapshot.blockedItems().isBlocked(item), stack, Diagnostics.isEnabled());
        report(player.func_70005_c_(), item, stack, outcome);
        // Only a fully absorbed stack sets ALLOW. A partial deposit keeps the default result, so
        // vanilla handles the rest.
        if (stack.func_190926_b()) {
            // The whole stack went into the backpack.
            event.setResult(Event.Result.ALLOW);
        }
    }

    /**
     * Vanilla ownership rule: the owner may take the item any time; others only once at most
     * 200 ticks of its lifespan remain.
     */
    private static boolean mayBeTakenBy(EntityItem itemEntity, EntityPlayer player) {
        String owner = itemEntity.func_145798_i();
        // For example, with a lifespan of 6000 and an age of 5800, 200 ticks remain and any player
        // may take the item.
        return owner == null || owner.equals(player.func_70005_c_())
            || itemEntity.lifespan - itemEntity.func_174872_o() <= 200;
    }

    /**
     * Records each deposit as a claim, and the rejection reason if a remainder was left behind.
     */
    private static void report(String player, ItemIdentity item, ItemStack remainder,
                               PickupCascade.Outcome outcome) {
        for (PickupCascade.Deposit deposit : outcome.deposits()) {
            Diagnostics.recordClaim(player, item, deposit.moved(), deposit.compartmentIndex(),
                deposit.heldBefore(), deposit.heldAfter());
        }
        // A stop that left nothing behind, or a stop without a reason, records no rejection.
        if (outcome.stoppedBecause() != null && !remainder.func_190926_b()) {
            Diagnostics.recordRejection(player, item, remainder.func_190916_E(), outcome.stoppedBecause());
        }
    }
}
