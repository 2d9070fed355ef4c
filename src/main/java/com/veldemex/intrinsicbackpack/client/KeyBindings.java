/*
 * Registers the open-backpack key binding, defaulting to B, and on each key input event sends an
 * OpenBackpackMessage to the server when that binding fires and no screen is showing. register
 * must run first: until then openBackpack is null, so isOpenKey returns false and onKeyInput
 * returns at once.
 */
package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.network.OpenBackpackMessage;
import com.veldemex.intrinsicbackpack.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "intrinsicbackpack", value = Side.CLIENT)
public final class KeyBindings {

    // Key code of the B key.
    private static final int KEY_B = 48;

    private static KeyBinding openBackpack;

    private KeyBindings() {

    }

    public static void register() {
        openBackpack = new KeyBinding("key.intrinsicbackpack.open", KEY_B, "key.categories.intrinsicbackpack");
        ClientRegistry.registerKeyBinding(openBackpack);
    }

    public static boolean isOpenKey(int keyCode) {
        // A key code of 0 never counts as the open key, even when the binding's own code is also
        // 0.
        return openBackpack != null && keyCode != 0 && openBackpack.func_151463_i() == keyCode;
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        if (openBackpack == null || !openBackpack.func_151468_f()) {
            return;
        }

        // Only open when no other screen is showing.
        if (Minecraft.func_71410_x().field_71462_r == null) {
            PacketHandler.CHANNEL.sendToServer(new OpenBackpackMessage());
        }
    }

}
