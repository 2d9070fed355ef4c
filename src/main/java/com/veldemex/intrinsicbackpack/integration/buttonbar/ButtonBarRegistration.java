package com.veldemex.intrinsicbackpack.integration.buttonbar;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.network.OpenBackpackMessage;
import com.veldemex.intrinsicbackpack.network.PacketHandler;
import com.veldemex.inventorybuttonbar.api.ButtonSpec;
import com.veldemex.inventorybuttonbar.api.InventoryButtonBar;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

/**
 * Adds the backpack button to the Inventory Button Bar, so the backpack can be opened from the
 * inventory screen as well as with its key.
 */
public final class ButtonBarRegistration {

    /**
     * Lives in this mod's own namespace, the same prefix the button id below uses.
     */
    private static final ResourceLocation ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/backpack_button.png");

    private ButtonBarRegistration() {}

    /**
     * Registers the backpack button. A failure is logged rather than thrown: the Open Backpack key
     * still works without the button.
     */
    public static void register() {
        try {
            // Catches Throwable rather than Exception, so linkage errors from the button bar's
            // classes are logged here too.
            InventoryButtonBar.register(ButtonSpec.builder("intrinsicbackpack:backpack")
                    .icon(ICON)
                    .tooltip(new Tooltip())
                    .onClick(new OpenBackpack())
                    .build());
        } catch (Throwable problem) {
            IntrinsicBackpackMod.LOGGER.error("Inventory Button Bar would not take the backpack button, "
                    + "so there is no button to open the backpack with. The Open Backpack key still works; "
                    + "it is B by default and can be changed under Options, Controls.", problem);
        }
    }

    /** Looked up when the bar needs the text, so it follows the player's language. */
    private static final class Tooltip implements Supplier<List<String>> {
        @Override
        public List<String> get() {
            // The key is resolved on every call and never cached, so a language change shows up on
            // the next hover.
            return Collections.singletonList(
                    I18n.func_135052_a("intrinsicbackpack.gui.button.open"));
        }
    }

    /** Asks the server to open the backpack, with the same message the key sends. */
    private static final class OpenBackpack implements Runnable {
        @Override
        public void run() {
            // The client only asks. The server builds the container and decides whether the
            // backpack opens.
            PacketHandler.CHANNEL.sendToServer(new OpenBackpackMessage());
        }
    }
}
