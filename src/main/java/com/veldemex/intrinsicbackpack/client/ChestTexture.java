package com.veldemex.intrinsicbackpack.client;

/** Pixel layout of the chest texture. */
public final class ChestTexture {

    // Texture rows, in pixels.
    public static final int HEADER_Y = 0;
    /**
     * 17 = FLAT_Y 3 + FLAT_HEIGHT 14, so the rows start right below the flat fill area.
     */
    public static final int ROW_Y = 17;
    public static final int PLAYER_Y = 126;
    public static final int EDGE = 7;
    public static final int BORDER = 3;
    public static final int BOTTOM_BORDER_Y = 219;
    public static final int CORNER = 4;

    // Width of the chest panel, in pixels.
    public static final int PANEL_TEXTURE_WIDTH = 176;
    /**
     * 162 = 9 × 18, and 176 − 162 = 14 leaves EDGE (7) on each side.
     */
    public static final int INTERIOR_WIDTH = 162;

    // Texture X of the right panel border; the right corner starts one pixel to its left.
    public static final int RIGHT_BORDER_X = 173;
    public static final int RIGHT_CORNER_X = 172;
    /**
     * One pixel above BOTTOM_BORDER_Y, the same way RIGHT_CORNER_X sits one pixel left of
     * RIGHT_BORDER_X.
     */
    public static final int BOTTOM_CORNER_Y = 218;

    // Top-left and height of the flat fill area.
    public static final int FLAT_X = 7;
    public static final int FLAT_Y = 3;
    public static final int FLAT_HEIGHT = 14;

    private ChestTexture() {

    }

}
