/* Stand-in for Minecraft 1.12.2's Minecraft (the client): only what Intrinsic Backpack and the stand-in game use. */
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {

    private static Minecraft instance = new Minecraft();

    /** The client player, or null before a login. */
    public EntityPlayerSP field_71439_g;
    /** The open screen, or null. */
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p = new FontRenderer();

    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Stand-in: a fresh client (no player, no screen, no drawn text) for a new game. */
    public static Minecraft reset() {
        instance = new Minecraft();
        FontRenderer.clearDrawnText();
        return instance;
    }

    /** Runs the task now; the stand-in has one thread. */
    public void func_152344_a(Runnable task) {
        task.run();
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    /** Shows a screen (null: none); a container screen's container becomes the client player's open one. */
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen == null) {
            return;
        }
        if (screen instanceof GuiContainer && field_71439_g != null) {
            field_71439_g.field_71070_bA = ((GuiContainer) screen).field_147002_h;
        }
        screen.func_146280_a(this, 480, 270);
    }
}
