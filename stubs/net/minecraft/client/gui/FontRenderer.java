/* Stand-in for Minecraft 1.12.2's FontRenderer: only what Intrinsic Backpack calls, plus a record of the text drawn. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {

    /** Every character but a formatting code is this wide. */
    private static final int CHAR_WIDTH = 6;

    private static final List<String> DRAWN = new ArrayList<>();

    /** Stand-in: the non-empty strings drawn (and hovering-text lines shown) since the last clear, in order. */
    public static List<String> drawnText() {
        return new ArrayList<>(DRAWN);
    }

    /** Stand-in: forgets the strings drawn so far. */
    public static void clearDrawnText() {
        DRAWN.clear();
    }

    // an empty string shows nothing, so it is not recorded
    static void record(String text) {
        if (text != null && !text.isEmpty()) {
            DRAWN.add(text);
        }
    }

    /** Width of the text; a "§x" formatting code takes none. */
    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                width += CHAR_WIDTH;
            }
        }
        return width;
    }

    /** The longest start of the text that fits the width. */
    public String func_78269_a(String text, int width) {
        int end = 0;
        while (end < text.length()) {
            int next = text.charAt(end) == '\u00a7' && end + 1 < text.length() ? end + 2 : end + 1;
            if (func_78256_a(text.substring(0, next)) > width) {
                break;
            }
            end = next;
        }
        return text.substring(0, end);
    }

    /** Draws (records) the text; returns the x after it. */
    public int func_78276_b(String text, int x, int y, int colour) {
        record(text);
        return x + func_78256_a(text);
    }

    /** Draws (records) the text with a shadow; returns the x after it. */
    public int func_175063_a(String text, float x, float y, int colour) {
        record(text);
        return (int) x + func_78256_a(text) + 1;
    }
}
