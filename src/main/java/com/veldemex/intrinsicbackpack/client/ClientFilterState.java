/*
 * Applies filter and autopick state sent by the server to the open backpack container, on the
 * client thread. The update is dropped if the player is gone, the open container is not a
 * BackpackContainer, or its window id differs from the one in the message.
 */
package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;

import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Client-side handler for filter/autopick state sent by the server.
 */
public final class ClientFilterState {

    private ClientFilterState() {

    }

    public static void apply(int windowId, boolean autopickEnabled, FilterMode mode,
            List<ItemIdentity> marks) {
        Minecraft minecraft = Minecraft.func_71410_x();

        minecraft.func_152344_a(() -> {
            if (minecraft.field_71439_g == null || !(minecraft.field_71439_g.field_71070_bA instanceof BackpackContainer)) {
                return;
            }

            BackpackContainer container = (BackpackContainer) minecraft.field_71439_g.field_71070_bA;
            // A late reply meant for an earlier window must not overwrite the state of a backpack
            // opened since then.
            if (container.field_75152_c != windowId) {
                return;
            }

            container.applyFilterState(autopickEnabled, mode, marks);
        });
    }

}
