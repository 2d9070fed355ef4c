package com.veldemex.intrinsicbackpack.capability;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Attaches {@link BackpackData} to every player and carries it across the clone that
 * respawning causes.
 */
@Mod.EventBusSubscriber(modid = "intrinsicbackpack")
public final class BackpackEventHandler {

    private static final ResourceLocation KEY =
            new ResourceLocation("intrinsicbackpack", "backpack");

    private BackpackEventHandler() {
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players carry a backpack. Other entities are skipped.
        if (event.getObject() instanceof EntityPlayer) {
            event.addCapability(KEY, new BackpackProvider((EntityPlayer) event.getObject()));
        }
    }

    /**
     * Carries the original player's backpack onto the instance Forge just made, which would
     * otherwise start out empty. On a death, the contents are dropped first unless the config
     * keeps them.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        BackpackData carried = Backpacks.raw(event.getOriginal());
        BackpackData replacement = Backpacks.raw(event.getEntityPlayer());
        if (carried == null || replacement == null) {
            // Nothing to carry over when either side lacks the capability.
            return;
        }
        // Dropping happens before adoption, so the respawned player receives the already-emptied
        // compartments.
        if (event.isWasDeath() && !BackpackConfig.keepContentsOnDeath()) {
            dropContents(event.getOriginal(), carried);
        }
        // The replacement takes over the original's compartment objects, including any hidden
        // behind the configured count.
        replacement.adoptStateFrom(carried);
    }

    /**
     * Materialises the backpack as soon as the player logs in, rather than on first access.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
        // Called only for its side effect; the returned backpack is not used.
        Backpacks.of(event.player);
    }

    /**
     * Spills the stacks of every visible compartment where the deceased player fell and
     * empties those compartments. Compartments hidden behind the configured count are left
     * untouched.
     */
    private static void dropContents(EntityPlayer deceased, BackpackData backpack) {
        // Uses the count at the moment of death. Compartments beyond it keep their items and are
        // carried over.
        for (Compartment compartment : backpack.visibleCompartments(BackpackConfig.compartmentCount())) {
            ItemStackCompartmentStorage storage = (ItemStackCompartmentStorage) compartment.storage();
            // Every stack is handled before clearAll below empties the storage.
            for (ItemStack stack : storage.stacks()) {
                if (!stack.func_190926_b()) {
                    deceased.func_146097_a(stack.func_77946_l(), true, false);
                }
            }
            // Emptied so the dropped items are not also carried over to the respawned player.
            storage.clearAll();
        }
    }
}
