/* Stand-in for Minecraft 1.12.2's GuiScreen: only what Intrinsic Backpack calls, plus entry points for the stand-in game. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.item.ItemStack;

public class GuiScreen extends Gui {

    /** Stand-in: whether shift is held; the game sets it. */
    public static boolean shiftDown;

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;
    protected RenderItem field_146296_j;
    protected List<GuiButton> field_146292_n = new ArrayList<>();

    /** Sets the client, size, font and item renderer, clears the buttons and builds the screen. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146296_j = new RenderItem();
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    /** Tick. */
    public void func_73876_c() {
    }

    /** Draws the buttons. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<>(field_146292_n)) {
            button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    /** A left click on an enabled, visible button presses it. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) {
            return;
        }
        // the press may rebuild the screen, so the list is walked by index and one button is pressed
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton button = field_146292_n.get(i);
            if (button.pressedAt(mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** A button was pressed. */
    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Hovering text: each line is recorded with the drawn text. */
    public void func_146283_a(List<String> lines, int x, int y) {
        for (String line : lines) {
            FontRenderer.record(line);
        }
    }

    public void func_146279_a(String text, int x, int y) {
        func_146283_a(Collections.singletonList(text), x, y);
    }

    /** An item's tooltip: its display name. */
    protected void func_146285_a(ItemStack stack, int x, int y) {
        func_146283_a(Collections.singletonList(stack.func_82833_r()), x, y);
    }

    /** Whether the screen pauses a single-player game. */
    public boolean func_73868_f() {
        return true;
    }

    /** Whether shift is held. */
    public static boolean func_146272_n() {
        return shiftDown;
    }

    /** Stand-in: a key typed on this screen. */
    public void pressKey(char typedChar, int keyCode) {
        try {
            func_73869_a(typedChar, keyCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stand-in: a mouse click on this screen (button 0 left, 1 right). */
    public void clickAt(int mouseX, int mouseY, int mouseButton) {
        try {
            func_73864_a(mouseX, mouseY, mouseButton);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stand-in: one frame, a tick then a draw with the mouse at that point. */
    public void drawFrame(int mouseX, int mouseY) {
        func_73876_c();
        func_73863_a(mouseX, mouseY, 1.0F);
    }
}
