package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;

import net.minecraft.client.Minecraft;

/**
 * Client-side handler for a compartment switch reply.
 */
public final class ClientCompartmentSwitch {

    private ClientCompartmentSwitch() {

    }

    /**
     * The container and screen are changed only inside the queued task, never on the calling
     * thread.
     */
    public static void apply(int windowId, int compartmentIndex, Tier tier, int visibleCount, BackpackView view) {
        Minecraft minecraft = Minecraft.func_71410_x();

        // A reply can arrive after the screen has already closed or while a different
        // backpack screen is open; the checks below guard against both.
        minecraft.func_152344_a(() -> {
            if (minecraft.field_71439_g == null || !(minecraft.field_71439_g.field_71070_bA instanceof BackpackContainer)) {
                return;
            }

            BackpackContainer container = (BackpackContainer) minecraft.field_71439_g.field_71070_bA;
            if (container.field_75152_c != windowId) {
                return;
            }

            // The container shape is updated before the screen is told, so onCompartmentChanged
            // sees the new shape.
            container.applyDisplayShape(compartmentIndex, tier, visibleCount, view);

            // If another screen has replaced the backpack screen, only the container is updated.
            if (minecraft.field_71462_r instanceof GuiBackpack) {
                ((GuiBackpack) minecraft.field_71462_r).onCompartmentChanged();
            }
        });
    }

}
