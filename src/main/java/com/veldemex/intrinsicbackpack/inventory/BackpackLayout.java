package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.backpack.Tier;

/**
 * The container's geometry in one place, derived from the open view and compartment tier, so the
 * slots the container lays out and what the screen draws agree.
 */
public final class BackpackLayout {

    /** Columns in the backpack grid. */
    public static final int COLUMNS = 13;
    public static final int SLOT_SIZE = 18;

    /** The interior inset from a panel's edge. */
    public static final int PANEL_EDGE = 7;
    /**
     * 2 * 7 + 13 * 18 = 248.
     */
    public static final int PANEL_WIDTH = 2 * PANEL_EDGE + COLUMNS * SLOT_SIZE; // 248
    /** The grid's slots start one pixel inside the panel edge. */
    public static final int GRID_LEFT = PANEL_EDGE + 1;
    private static final int PLAYER_BLOCK_INTERIOR = 162; // 9 columns of 18
    /**
     * Centres the 162-pixel player grid: (248 - 162) / 2 = 43, with slots starting one pixel in at
     * 44.
     */
    public static final int PLAYER_BLOCK_LEFT = (PANEL_WIDTH - PLAYER_BLOCK_INTERIOR) / 2; // 43
    public static final int PLAYER_GRID_LEFT = PLAYER_BLOCK_LEFT + 1; // 44

    public static final int HEADER_HEIGHT = 17;
    /** The top of the backpack's slots. */
    public static final int GRID_TOP = HEADER_HEIGHT + 1;

    /** The gap from the panel's top and left edge to where its frame is drawn. */
    public static final int PANEL_TOP_BORDER = 3;
    public static final int PANEL_LEFT_BORDER = 3;

    /** The title starts level with the grid's left edge. */
    public static final int TITLE_LEFT = GRID_LEFT;
    public static final int TITLE_TOP = 6;
    public static final int FONT_HEIGHT = 9;

    /** The compartment tabs above the panel. */
    public static final int TAB_WIDTH = 26;
    public static final int TAB_HEIGHT = 17;
    /** The gap between tabs. */
    public static final int TAB_GAP = 2;
    /** How far an unselected tab is drawn below the selected one. */
    public static final int TAB_INACTIVE_DROP = 3;
    /** The view tabs beside the panel. */
    public static final int VIEW_TAB_WIDTH = 24;
    public static final int VIEW_TAB_HEIGHT = 22;
    public static final int VIEW_TAB_GAP = 2;
    public static final int VIEW_TAB_INACTIVE_DROP = 3;

    /** The upgrade view's apply button, beside the upgrade slot. */
    public static final int UPGRADE_BUTTON_WIDTH = 18;
    public static final int UPGRADE_BUTTON_HEIGHT = 18;
    /** The gap between the upgrade slot and its button. */
    private static final int UPGRADE_GROUP_GAP = 6;
    /**
     * The slot, the gap and the button: 18 + 6 + 18 = 42, left edge (248 - 42) / 2 = 103. So the
     * slot sits at x 104 and the button at x 127.
     */
    private static final int UPGRADE_GROUP_WIDTH = SLOT_SIZE + UPGRADE_GROUP_GAP + UPGRADE_BUTTON_WIDTH; // 42
    /** The slot and button, centred across the panel. */
    private static final int UPGRADE_GROUP_LEFT = (PANEL_WIDTH - UPGRADE_GROUP_WIDTH) / 2; // 103
    private static final int UPGRADE_VIEW_HEIGHT = 40;

    /** Columns in the autopick view's mark grid. */
    public static final int MARKER_COLUMNS = COLUMNS;
    public static final int MARKER_ROWS = 3;

    /** A vanilla slot's edge, so a control reads as one. */
    public static final int CONTROL_SIZE = SLOT_SIZE;
    /** The gap from a control to its label. */
    public static final int CONTROL_LABEL_GAP = 4;

    /** The space above the autopick controls. */
    private static final int AUTOPICK_PADDING = 4;
    /** The space between the autopick controls and the mark grid below them. */
    private static final int AUTOPICK_CONTROL_GAP = 6;
    private static final int AUTOPICK_VIEW_HEIGHT = 86;

    /** The player block below the view's content: title, main inventory and hotbar. */
    public static final int PLAYER_BLOCK_HEIGHT = 96;
    public static final int CONTROL_COUNT = 2;
    public static final int CONTROL_GROUP_GAP = SLOT_SIZE + AUTOPICK_CONTROL_GAP; // 24

    /** The transfer buttons beside the player's inventory. */
    public static final int TRANSFER_BUTTON_SIZE = 20;
    private static final int TRANSFER_BUTTON_GAP = 4;
    public static final int TRANSFER_MARGIN_WIDTH = 36;

    private BackpackLayout() {}

    /** How many 13-wide rows the grid needs for a compartment's tier. */
    public static int rowsFor(Tier tier) { return rowsFor(tier.slotCount()); }

    /**
     * Rounds up. For example, 26 slots need 2 rows and 27 need 3.
     */
    public static int rowsFor(int slots) { return (slots + COLUMNS - 1) / COLUMNS; }

    /**
     * For example, index 14 is column 1, row 1: x 8 + 18 = 26, y 18 + 18 = 36.
     */
    public static int slotX(int index) { return GRID_LEFT + (index % COLUMNS) * SLOT_SIZE; }
    public static int slotY(int index) { return GRID_TOP + (index / COLUMNS) * SLOT_SIZE; }

    /**
     * The pixel height of a view's content between the header and the player block: the backpack
     * grid for the items view, a fixed height for the upgrade and autopick views.
     */
    public static int contentHeight(BackpackView view, Tier tier) {
        switch (view) {
            case UPGRADE: return UPGRADE_VIEW_HEIGHT;
            case AUTOPICK: return AUTOPICK_VIEW_HEIGHT;
            // Only the items view grows with the tier; the other views keep a fixed height
            // whatever the tier.
            default: return rowsFor(tier) * SLOT_SIZE;
        }
    }

    public static int controlTop() { return HEADER_HEIGHT + AUTOPICK_PADDING; }

    /** The left edge of a control row of the given width, centred across the panel. */
    public static int controlRowLeft(int rowWidth) { return (PANEL_WIDTH - rowWidth) / 2; }

    /** A control's label, beside it. */
    public static int controlLabelX(int buttonX) { return buttonX + CONTROL_SIZE + CONTROL_LABEL_GAP; }

    /** Centred on the control, then nudged down one pixel. */
    public static int controlLabelY() { return controlTop() + (CONTROL_SIZE - FONT_HEIGHT) / 2 + 1; }

    /** Where a control's label wraps: half of the room the two labels share. */
    public static int controlLabelWidth() {
        // Each label wraps at 164 / 2 = 82 pixels.
        int room = 164;
        return room / 2;
    }

    /** The top of the mark grid, below the controls. */
    private static int markerGridTop() { return controlTop() + CONTROL_SIZE + AUTOPICK_CONTROL_GAP; }

    /** Mark cells fill the grid left to right, then downward. */
    public static int markerCellX(int index) { return PANEL_EDGE + (index % MARKER_COLUMNS) * SLOT_SIZE; }
    public static int markerCellY(int index) { return markerGridTop() + (index / MARKER_COLUMNS) * SLOT_SIZE; }

    /**
     * 13 * 3 = 39 cells, the most marks the grid can show.
     */
    public static int markerCellCount() { return MARKER_COLUMNS * MARKER_ROWS; }

    public static int upgradeSlotX() { return UPGRADE_GROUP_LEFT + 1; }
    /** Centred vertically in the upgrade view's content. */
    public static int upgradeSlotY() { return HEADER_HEIGHT + (UPGRADE_VIEW_HEIGHT - SLOT_SIZE) / 2; }
    public static int upgradeButtonX() { return UPGRADE_GROUP_LEFT + SLOT_SIZE + UPGRADE_GROUP_GAP; }
    /**
     * One pixel above the slot, at y 27.
     */
    public static int upgradeButtonY() { return upgradeSlotY() - 1; }

    // ---- shared positions, derived from the content height above ----

    /** The top of the player block, below the view's content. */
    public static int playerBlockTop(BackpackView view, Tier tier) { return HEADER_HEIGHT + contentHeight(view, tier); }

    /** The first row of the player's main inventory, below the block's title. */
    public static int playerInventoryTop(BackpackView view, Tier tier) {
        // The 14 pixels leave room for the player block's title. For example, an items view with 2
        // rows gives content 36, block top 53 and inventory top 67.
        return playerBlockTop(view, tier) + 14;
    }
    /**
     * Three rows plus a 4-pixel gap. Continuing the example, the hotbar sits at 67 + 54 + 4 = 125.
     */
    public static int hotbarTop(BackpackView view, Tier tier) { return playerInventoryTop(view, tier) + 3 * SLOT_SIZE + 4; }

    /** The transfer buttons' column: on the left of the player's inventory, or mirrored on the right. */
    public static int transferButtonX(boolean rightSide) {
        int centred = 15;
        // The left column sits at x 15 and the mirrored one at 248 - 15 - 20 = 213, each 15 pixels
        // from its edge.
        return rightSide ? PANEL_WIDTH - centred - TRANSFER_BUTTON_SIZE : centred;
    }
    /** Buttons stack down from the top of the player's main inventory. */
    public static int transferButtonY(BackpackView view, Tier tier, int index) {
        return playerInventoryTop(view, tier) + index * (TRANSFER_BUTTON_SIZE + TRANSFER_BUTTON_GAP);
    }
    /** Two buttons and the gap between them. */
    public static int transferColumnHeight() { return 2 * TRANSFER_BUTTON_SIZE + TRANSFER_BUTTON_GAP; }
    public static int screenWidth() { return PANEL_WIDTH; }
    public static int screenHeight(BackpackView view, Tier tier) {
        // Continuing the example, 53 + 96 = 149 pixels tall.
        return playerBlockTop(view, tier) + PLAYER_BLOCK_HEIGHT;
    }

    /** The view tabs hang off the panel's left edge. */
    public static int viewTabX() { return -VIEW_TAB_WIDTH; }
    /** An inactive tab is drawn set in by {@link #VIEW_TAB_INACTIVE_DROP}. */
    public static int viewTabDrawX(boolean active) {
        // An inactive tab starts at x -21 and is 21 wide, so every tab's right edge stays at the
        // panel's left edge, x 0.
        return viewTabX() + (active ? 0 : VIEW_TAB_INACTIVE_DROP);
    }
    /** The drawn width that matches {@link #viewTabDrawX}. */
    public static int viewTabDrawWidth(boolean active) {
        return VIEW_TAB_WIDTH - (active ? 0 : VIEW_TAB_INACTIVE_DROP);
    }
    /**
     * Starts one pixel below the grid top, at 19. Each further tab is 24 lower, so tab 1 sits at
     * 43.
     */
    public static int viewTabY(int index) { return GRID_TOP + 1 + index * (VIEW_TAB_HEIGHT + VIEW_TAB_GAP); }

    /** Tall enough for {@code count} tabs and no more. */
    public static int viewTabStripHeight(int count) {
        // n tabs with n - 1 gaps. For example, 3 tabs give 70; zero or a negative count gives 0.
        return count <= 0 ? 0 : count * VIEW_TAB_HEIGHT + (count - 1) * VIEW_TAB_GAP;
    }
    /** Compartment tabs run left to right along the panel's top. */
    public static int tabX(int index) { return 6 + index * (TAB_WIDTH + TAB_GAP); }

    /** Directly above the panel. */
    public static int tabY() { return -TAB_HEIGHT; }

    /** Wide enough for {@code count} tabs and no more. */
    public static int tabStripWidth(int count) {
        // For example, 3 tabs give 3 * 26 + 2 * 2 = 82; zero or a negative count gives 0.
        return count <= 0 ? 0 : count * TAB_WIDTH + (count - 1) * TAB_GAP;
    }
}
