/*
 * Draws and drives the client screen for a backpack container: a chest texture stretched into a
 * wider panel, with compartment tabs along its top and view tabs against its left edge. The
 * container decides which view is open: an item grid with quick-transfer buttons, an autopick page
 * with a toggle, a filter-mode switch and marker cells, or an upgrade page with one slot and an
 * upgrade button. Set-up builds the buttons for the open view, and the per-update method keeps
 * their icons and enabled state in step with the container. Drawing runs as background,
 * foreground, view-tab icons, then tooltips. Tab, button and marker clicks do not change the
 * container here; each sends a message through PacketHandler.CHANNEL, and the screen follows once
 * the container reflects the server's answer. Every position and size comes from BackpackLayout,
 * so hit tests and drawing agree only while both use the same layout calls.
 */
package com.veldemex.intrinsicbackpack.client;

import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.inventory.BackpackContainer;
import com.veldemex.intrinsicbackpack.inventory.BackpackLayout;
import com.veldemex.intrinsicbackpack.inventory.BackpackView;
import com.veldemex.intrinsicbackpack.inventory.CompartmentSlot;
import com.veldemex.intrinsicbackpack.inventory.QuickTransferKind;
import com.veldemex.intrinsicbackpack.item.ModItems;
import com.veldemex.intrinsicbackpack.item.TierRarity;
import com.veldemex.intrinsicbackpack.network.ApplyUpgradeMessage;
import com.veldemex.intrinsicbackpack.network.MarkFilterMessage;
import com.veldemex.intrinsicbackpack.network.PacketHandler;
import com.veldemex.intrinsicbackpack.network.QuickTransferMessage;
import com.veldemex.intrinsicbackpack.network.SelectCompartmentMessage;
import com.veldemex.intrinsicbackpack.network.SelectViewMessage;
import com.veldemex.intrinsicbackpack.network.SetFilterModeMessage;
import com.veldemex.intrinsicbackpack.network.ToggleAutopickMessage;
import com.veldemex.intrinsicbackpack.network.UnmarkFilterMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;

/**
 * Holds the container under its own type and caches the buttons and control-group positions of the
 * view shown at the last set-up; func_73866_w_ resets all of these whenever the screen is set up
 * again.
 */
public class GuiBackpack extends GuiContainer {

    /**
     * Every blit in the background pass reads from this texture at fixed offsets taken from
     * ChestTexture, so those offsets must match its layout.
     */
    private static final ResourceLocation CHEST_TEXTURE =
            new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");

    /**
     * Ids 0 to 2 belong to the view controls. A transfer button's id is TRANSFER_BUTTON_ID_BASE
     * plus its kind's ordinal, so ordinals 0 to 3 map to ids 3 to 6 and never collide with the
     * fixed ids.
     */
    private static final int UPGRADE_BUTTON_ID = 0;
    private static final int AUTOPICK_BUTTON_ID = 1;
    private static final int FILTER_MODE_BUTTON_ID = 2;
    private static final int TRANSFER_BUTTON_ID_BASE = 3;
    private static final ResourceLocation UPGRADE_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/upgrade_arrow.png");
    private static final ResourceLocation BACKPACK_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/backpack_button.png");
    private static final ResourceLocation SEND_EVERYTHING_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/transfer_send_everything.png");
    private static final ResourceLocation SEND_MATCHING_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/transfer_send_matching.png");
    private static final ResourceLocation TAKE_EVERYTHING_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/transfer_take_everything.png");
    private static final ResourceLocation TAKE_MATCHING_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/transfer_take_matching.png");
    private static final ResourceLocation AUTOPICK_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/autopick.png");
    private static final ResourceLocation AUTOPICK_ON_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/autopick_on.png");
    private static final ResourceLocation FILTER_WHITELIST_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/filter_whitelist.png");
    private static final ResourceLocation FILTER_BLACKLIST_ICON =
            new ResourceLocation("intrinsicbackpack", "textures/gui/filter_blacklist.png");

    // red wash over a slot that would refuse the held stack
    private static final int REFUSED_TINT = 0x80FF4040;
    /**
     * Text colours for the autopick state word: dark green when autopick is on, dark red when it
     * is off.
     */
    private static final int LABEL_ON = 0x0F5F14;
    private static final int LABEL_OFF = 0x8B1A1A;
    // dark wash over the ghost of the required upgrade item
    private static final int GHOST_TINT = 0xB0202020;
    // dark wash over the items in the marker cells
    private static final int MARK_TINT = 0x60202020;

    /**
     * The same object passed to the base class, kept with its own type so the screen can read the
     * view, tier, active index, marks and filter state.
     */
    private final BackpackContainer backpackContainer;
    /**
     * Only the buttons of the open view are non-null; isOver and func_73876_c rely on the others
     * being null.
     */
    private GuiButton upgradeButton;
    private IconButton autopickButton;
    private IconButton filterModeButton;
    /**
     * Left offsets of the two control groups in panel coordinates. They are computed during
     * AUTOPICK set-up and read only by drawControlLabels, which runs only in that view.
     */
    private int autopickGroupLeft;
    private int filterGroupLeft;

    /**
     * The sizes are taken from the layout here so they exist before the first set-up.
     * field_147000_g depends on the view and tier, so func_73866_w_ computes it again.
     */
    public GuiBackpack(BackpackContainer container) {
        super(container);
        this.backpackContainer = container;
        this.field_146999_f = BackpackLayout.screenWidth();
        this.field_147000_g = BackpackLayout.screenHeight(container.view(), container.activeTier());
    }

    @Override
    public void func_73866_w_() {
        // Recomputed before the base call because the view and tier may have changed since
        // construction, for example before onCompartmentChanged. Anything the base set-up derives
        // from the height then uses the current value.
        this.field_147000_g = BackpackLayout.screenHeight(backpackContainer.view(), backpackContainer.activeTier());
        super.func_73866_w_();
        // Cleared first so buttons from a previously shown view are no longer updated, hovered or
        // clicked after the view changes.
        upgradeButton = null;
        autopickButton = null;
        filterModeButton = null;
        if (backpackContainer.view() == BackpackView.ITEMS) {
            // send buttons on the right side, take buttons on the left
            addTransferButton(QuickTransferKind.SEND_EVERYTHING, true, 0);
            addTransferButton(QuickTransferKind.SEND_MATCHING, true, 1);
            addTransferButton(QuickTransferKind.TAKE_EVERYTHING, false, 0);
            addTransferButton(QuickTransferKind.TAKE_MATCHING, false, 1);
        } else if (backpackContainer.view() == BackpackView.AUTOPICK) {
            // the control row holds two groups (icon button + label), centered
            // as one block with a fixed gap between them
            int autopickGroup = groupWidth(autopickLine(true), autopickLine(false));
            int filterGroup = groupWidth(modeLabel(FilterMode.WHITELIST),
                    modeLabel(FilterMode.BLACKLIST));
            // With both groups at 82 pixels the block is 82 + 24 + 82 = 188 wide.
            autopickGroupLeft = BackpackLayout.controlRowLeft(
                    autopickGroup + BackpackLayout.CONTROL_GROUP_GAP + filterGroup);
            // The filter group starts after the autopick group plus the fixed gap. Both x values
            // are relative to the panel, and field_147003_i is added only when the buttons are
            // placed.
            filterGroupLeft = autopickGroupLeft + autopickGroup + BackpackLayout.CONTROL_GROUP_GAP;
            autopickButton = new IconButton(AUTOPICK_BUTTON_ID,
                    field_147003_i + autopickGroupLeft, field_147009_r + BackpackLayout.controlTop(),
                    BackpackLayout.CONTROL_SIZE, autopickIcon());
            filterModeButton = new IconButton(FILTER_MODE_BUTTON_ID,
                    field_147003_i + filterGroupLeft, field_147009_r + BackpackLayout.controlTop(),
                    BackpackLayout.CONTROL_SIZE, filterModeIcon());
            field_146292_n.add(autopickButton);
            field_146292_n.add(filterModeButton);
        } else if (backpackContainer.view() == BackpackView.UPGRADE) {
            upgradeButton = new IconButton(UPGRADE_BUTTON_ID,
                    field_147003_i + BackpackLayout.upgradeButtonX(), field_147009_r + BackpackLayout.upgradeButtonY(),
                    BackpackLayout.UPGRADE_BUTTON_WIDTH, UPGRADE_ICON);
            // Initial enabled state; func_73876_c keeps it current as the offered item changes.
            upgradeButton.field_146124_l = canUpgradeNow();
            field_146292_n.add(upgradeButton);
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        // Each update re-reads container state, so the upgrade button enables and the toggle icons
        // flip once the server's answer reaches the container. The null checks skip buttons the
        // open view does not have.
        if (upgradeButton != null) {
            upgradeButton.field_146124_l = canUpgradeNow();
        }
        if (autopickButton != null) {
            autopickButton.setIcon(autopickIcon());
        }
        if (filterModeButton != null) {
            filterModeButton.setIcon(filterModeIcon());
        }
    }

    /**
     * Shows the current state, not the state a click would set.
     */
    private ResourceLocation autopickIcon() {
        return backpackContainer.autopickEnabled() ? AUTOPICK_ON_ICON : AUTOPICK_ICON;
    }

    /**
     * Any mode other than BLACKLIST shows the whitelist icon.
     */
    private ResourceLocation filterModeIcon() {
        return backpackContainer.filterMode() == FilterMode.BLACKLIST
                ? FILTER_BLACKLIST_ICON : FILTER_WHITELIST_ICON;
    }

    /**
     * Shows a tooltip only in the ITEMS view. It finds the first button whose id maps back to a
     * transfer kind and is under the mouse, then shows a name line and a grey tip line. For
     * SEND_MATCHING the keys are intrinsicbackpack.transfer.send_matching and the same key with
     * .tip appended.
     */
    private void drawTransferTooltips(int mouseX, int mouseY) {
        if (backpackContainer.view() != BackpackView.ITEMS) {
            return;
        }
        for (GuiButton button : field_146292_n) {
            // Subtracting the base turns ids 0 to 2 into negative ordinals, so only buttons for
            // which fromOrdinal yields a kind count as transfer buttons.
            QuickTransferKind kind = QuickTransferKind.fromOrdinal(button.field_146127_k - TRANSFER_BUTTON_ID_BASE);
            if (kind != null && isOver(button, mouseX, mouseY)) {
                String key = "intrinsicbackpack.transfer." + kind.name().toLowerCase(Locale.ROOT);
                func_146283_a(lines(I18n.func_135052_a(key), TextFormatting.GRAY + I18n.func_135052_a(key + ".tip")),
                        mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * rightSide picks the column and index picks the position within it, so each side holds its
     * two buttons. The id encodes the kind: a kind with ordinal 2 gets id 5, which func_146284_a
     * and drawTransferTooltips decode by subtracting the base.
     */
    private void addTransferButton(QuickTransferKind kind, boolean rightSide, int index) {
        field_146292_n.add(new IconButton(TRANSFER_BUTTON_ID_BASE + kind.ordinal(),
                field_147003_i + BackpackLayout.transferButtonX(rightSide),
                field_147009_r + BackpackLayout.transferButtonY(backpackContainer.view(),
                        backpackContainer.activeTier(), index),
                BackpackLayout.TRANSFER_BUTTON_SIZE, transferIcon(kind)));
    }

    /**
     * TAKE_MATCHING, and any kind not listed, falls through to the default icon.
     */
    private static ResourceLocation transferIcon(QuickTransferKind kind) {
        switch (kind) {
            case SEND_EVERYTHING: return SEND_EVERYTHING_ICON;
            case SEND_MATCHING: return SEND_MATCHING_ICON;
            case TAKE_EVERYTHING: return TAKE_EVERYTHING_ICON;
            default: return TAKE_MATCHING_ICON;
        }
    }

    private String autopickLabel(boolean on) {
        return I18n.func_135052_a(on ? "intrinsicbackpack.gui.autopick.on"
                : "intrinsicbackpack.gui.autopick.off");
    }

    /**
     * The key is built from the enum name in lower case, so WHITELIST reads
     * intrinsicbackpack.filter.mode.whitelist.
     */
    private String modeLabel(FilterMode mode) {
        return I18n.func_135052_a("intrinsicbackpack.filter.mode." + mode.name().toLowerCase(Locale.ROOT));
    }

    /**
     * The full name-and-state text, used only at set-up to measure group width for both states.
     * The group is then wide enough for whichever state is longer.
     */
    private String autopickLine(boolean on) {
        return I18n.func_135052_a("intrinsicbackpack.gui.autopick") + " " + autopickLabel(on);
    }

    // icon button plus gap, followed by the widest label clamped to the label column
    private int groupWidth(String... labels) {
        // Measures each label with the font renderer and keeps the widest. Example: labels of 50
        // and 64 pixels give 22 + 64 = 86 if the label column is wider, or 22 + 60 = 82 if the
        // column is 60.
        int widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, field_146289_q.func_78256_a(label));
        }
        return 22 + Math.min(widest, BackpackLayout.controlLabelWidth());
    }

    // the offered item must grant a tier that upgrades the active one
    private boolean canUpgradeNow() {
        // The maximum tier short-circuits before the offered stack is examined. Otherwise, an
        // offered item that grants no tier (null), or a tier that does not upgrade the active one,
        // leaves the upgrade unavailable.
        Tier tier = backpackContainer.activeTier();
        if (tier.isMaximum()) {
            return false;
        }
        Tier offered = ModItems.grantedTierOf(backpackContainer.upgradeOffered());
        return offered != null && offered.upgradesFrom(tier);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Transfer ids are handled first and only in the ITEMS view. A transfer id arriving in
        // another view matches none of ids 0 to 2, so it falls through to the base handling.
        QuickTransferKind transfer = QuickTransferKind.fromOrdinal(button.field_146127_k - TRANSFER_BUTTON_ID_BASE);
        if (transfer != null && backpackContainer.view() == BackpackView.ITEMS) {
            PacketHandler.CHANNEL.sendToServer(
                    new QuickTransferMessage(transfer, backpackContainer.activeIndex()));
            return;
        }
        if (button.field_146127_k == AUTOPICK_BUTTON_ID) {
            // Sends only the compartment index; the new state comes back through the container.
            PacketHandler.CHANNEL.sendToServer(new ToggleAutopickMessage(backpackContainer.activeIndex()));
        } else if (button.field_146127_k == FILTER_MODE_BUTTON_ID) {
            // two modes, the click alternates between them
            FilterMode wanted = backpackContainer.filterMode() == FilterMode.WHITELIST
                    ? FilterMode.BLACKLIST : FilterMode.WHITELIST;
            PacketHandler.CHANNEL.sendToServer(new SetFilterModeMessage(backpackContainer.activeIndex(), wanted));
        } else if (button.field_146127_k != UPGRADE_BUTTON_ID) {
            super.func_146284_a(button);
        } else if (canUpgradeNow()) {
            PacketHandler.CHANNEL.sendToServer(
                    new ApplyUpgradeMessage(backpackContainer.activeIndex()));
        }
    }

    // rebuild the screen so its size and buttons follow the new compartment
    void onCompartmentChanged() {
        // Passes the current field_146297_k, field_146294_l and field_146295_m back in, so the
        // screen is set up again at the same size and func_73866_w_ rebuilds the height and
        // buttons.
        func_146280_a(field_146297_k, field_146294_l, field_146295_m);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    // the backpack's own key closes the screen
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Tested before the base key handling, so the open key closes the screen through the
        // player's func_71053_j instead of being passed on.
        if (KeyBindings.isOpenKey(keyCode)) {
            field_146297_k.field_71439_g.func_71053_j();
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Hit tests run in a fixed order: view tabs, then marker cells for the left button only,
        // then compartment tabs. Only a click on none of them reaches the base class. A click on
        // the view or compartment already selected is still consumed, with no sound and no
        // message.
        BackpackView requested = viewTabAt(mouseX, mouseY);
        if (requested != null) {
            if (requested != backpackContainer.view()) {
                field_146297_k.func_147118_V().func_147682_a(
                        PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
                PacketHandler.CHANNEL.sendToServer(new SelectViewMessage(requested));
            }
            return;
        }
        // Right and middle clicks skip the marker cells and can fall through to the tabs and
        // slots.
        int cell = mouseButton == 0 ? markerCellAt(mouseX, mouseY) : -1;
        if (cell >= 0) {
            clickMarkerCell(cell);
            return;
        }
        int tabIndex = tabAt(mouseX, mouseY);
        if (tabIndex >= 0) {
            if (tabIndex != backpackContainer.activeIndex()) {
                // the server decides; the screen changes when it answers
                field_146297_k.func_147118_V().func_147682_a(
                        PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
                PacketHandler.CHANNEL.sendToServer(new SelectCompartmentMessage(tabIndex));
            }
            return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    // the compartment tabs and the view tabs hang outside the panel but
    // still count as part of the GUI
    @Override
    protected boolean func_193983_c(int mouseX, int mouseY, int left, int top) {
        // The compartment strip is tested as one rectangle, from the first tab's x across
        // tabStripWidth for the visible count. The view strip's height comes from drawnTabCount,
        // so only drawn view tabs count. Anything else is left to the base test.
        int tabs = backpackContainer.visibleCompartmentCount();
        int stripLeft = left + BackpackLayout.tabX(0);
        int stripTop = top + BackpackLayout.tabY();
        if (mouseX >= stripLeft && mouseX < stripLeft + BackpackLayout.tabStripWidth(tabs)
                && mouseY >= stripTop && mouseY < stripTop + BackpackLayout.TAB_HEIGHT) {
            return false;
        }
        int viewsLeft = left + BackpackLayout.viewTabX();
        int viewsTop = top + BackpackLayout.viewTabY(0);
        int viewsHeight = BackpackLayout.viewTabStripHeight(drawnTabCount());
        if (mouseX >= viewsLeft && mouseX < viewsLeft + BackpackLayout.VIEW_TAB_WIDTH
                && mouseY >= viewsTop && mouseY < viewsTop + viewsHeight) {
            return false;
        }
        return super.func_193983_c(mouseX, mouseY, left, top);
    }

    /**
     * Must use the same availability filter as viewTabAt, drawnPositionOf, drawViewTabs and
     * drawViewTabIcons, or the outside test would disagree with what is drawn.
     */
    private int drawnTabCount() {
        int count = 0;
        for (BackpackView candidate : BackpackView.values()) {
            if (candidate.isAvailableFor(backpackContainer.activeTier())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Rejects on x first, since all view tabs share one column, then walks the available views in
     * enum order. An unavailable view does not advance position, so the next available view takes
     * its row. Example: if the second view is unavailable, the third is hit at viewTabY(1). The
     * hit box uses the full VIEW_TAB_WIDTH whatever width the tab is drawn at.
     */
    private @Nullable BackpackView viewTabAt(int mouseX, int mouseY) {
        int left = field_147003_i + BackpackLayout.viewTabX();
        if (mouseX < left || mouseX >= left + BackpackLayout.VIEW_TAB_WIDTH) {
            return null;
        }
        int position = 0;
        for (BackpackView candidate : BackpackView.values()) {
            if (candidate.isAvailableFor(backpackContainer.activeTier())) {
                int top = field_147009_r + BackpackLayout.viewTabY(position);
                if (mouseY >= top && mouseY < top + BackpackLayout.VIEW_TAB_HEIGHT) {
                    return candidate;
                }
                position++;
            }
        }
        return null;
    }

    // unavailable views take no position in the drawn column
    private int drawnPositionOf(BackpackView wanted) {
        int position = 0;
        for (BackpackView candidate : BackpackView.values()) {
            if (candidate.isAvailableFor(backpackContainer.activeTier())) {
                if (candidate == wanted) {
                    return position;
                }
                position++;
            }
        }
        return -1;
    }

    /**
     * Marker cells exist only in the AUTOPICK view. Each is a SLOT_SIZE square at its layout
     * position, and the first hit in cell order wins. Cells with no mark still count, so clicks
     * and tooltips can offer adding a mark there.
     */
    private int markerCellAt(int mouseX, int mouseY) {
        if (backpackContainer.view() != BackpackView.AUTOPICK) {
            return -1;
        }
        for (int cell = 0; cell < BackpackLayout.markerCellCount(); cell++) {
            int left = field_147003_i + BackpackLayout.markerCellX(cell);
            int top = field_147009_r + BackpackLayout.markerCellY(cell);
            if (mouseX >= left && mouseX < left + BackpackLayout.SLOT_SIZE
                    && mouseY >= top && mouseY < top + BackpackLayout.SLOT_SIZE) {
                return cell;
            }
        }
        return -1;
    }

    /**
     * An empty hand on a cell past the last mark does nothing, not even the sound.
     */
    private void clickMarkerCell(int cell) {
        List<ItemIdentity> marks = backpackContainer.marks();
        boolean holding = !field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b();
        if (!holding && cell >= marks.size()) {
            return;
        }
        field_146297_k.func_147118_V().func_147682_a(
                PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
        // holding a stack marks it, an empty hand removes the clicked mark
        if (holding) {
            // The message carries only the compartment index, not the held stack or the clicked
            // cell.
            PacketHandler.CHANNEL.sendToServer(new MarkFilterMessage(backpackContainer.activeIndex()));
        } else {
            // Removal names the mark by its identity, not by its cell index.
            PacketHandler.CHANNEL.sendToServer(
                    new UnmarkFilterMessage(backpackContainer.activeIndex(), marks.get(cell)));
        }
    }

    /**
     * Tests each visible tab against one shared top. Because the hit box ignores the drop, a click
     * in the gap above a lowered inactive tab still selects it.
     */
    private int tabAt(int mouseX, int mouseY) {
        int count = backpackContainer.visibleCompartmentCount();
        int top = field_147009_r + BackpackLayout.tabY();
        for (int index = 0; index < count; index++) {
            int left = field_147003_i + BackpackLayout.tabX(index);
            // The hit box is the full size of an active tab.
            if (mouseX >= left && mouseX < left + BackpackLayout.TAB_WIDTH
                    && mouseY >= top && mouseY < top + BackpackLayout.TAB_HEIGHT) {
                return index;
            }
        }
        return -1;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the colour, then binds the chest texture once; every blit below reads from it.
        // Tabs are drawn before the header band, and the join under the active compartment tab is
        // painted over the header. Content and the player block then follow at an advancing y.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        field_146297_k.func_110434_K().func_110577_a(CHEST_TEXTURE);
        drawTabs();
        drawViewTabs();
        drawPanelBand(field_147009_r, ChestTexture.HEADER_Y, BackpackLayout.HEADER_HEIGHT);
        joinActiveTabToPanel();
        // Content starts below the header band.
        int y = field_147009_r + BackpackLayout.HEADER_HEIGHT;
        // Each view drawer returns the height it used, so the player block sits directly under
        // whatever the view drew.
        y += drawOpenView(y);
        drawPlayerBlock(y);
        // drawn last so the player block does not cover the join
        joinActiveViewTabToPanel();
    }

    private int drawOpenView(int top) {
        // Any view other than UPGRADE and AUTOPICK draws the item grid.
        switch (backpackContainer.view()) {
            case UPGRADE: return drawUpgradeView(top);
            case AUTOPICK: return drawAutopickView(top);
            default: return drawItemGrid(top);
        }
    }

    private int drawAutopickView(int top) {
        // The height comes from the layout for the tier. The marker-row bands are placed from
        // field_147009_r through markerCellY, not from top, so both must agree with the layout.
        int height = BackpackLayout.contentHeight(BackpackView.AUTOPICK, backpackContainer.activeTier());
        drawPanelInterior(top, height);
        // one slot band behind each of the three marker rows
        for (int row = 0; row < BackpackLayout.MARKER_ROWS; row++) {
            // The first cell of each row: 0, 13 and 26.
            int cell = row * BackpackLayout.MARKER_COLUMNS;
            drawPanelBand(field_147009_r + BackpackLayout.markerCellY(cell), ChestTexture.ROW_Y,
                    BackpackLayout.SLOT_SIZE);
        }
        return height;
    }

    private int drawItemGrid(int top) {
        // Draws one slot-row strip per row. With zero rows it draws nothing and returns 0; if
        // SLOT_SIZE is 18, three rows return 54.
        int rows = BackpackLayout.rowsFor(backpackContainer.activeTier());
        int y = top;
        for (int row = 0; row < rows; row++) {
            drawPanelBand(y, ChestTexture.ROW_Y, BackpackLayout.SLOT_SIZE);
            y += BackpackLayout.SLOT_SIZE;
        }
        return y - top;
    }

    // one horizontal band of the panel: left border, interior tiled in
    // pieces of at most 162 pixels, right border
    private void drawPanelBand(int y, int texY, int height) {
        // The left border comes from texture x 0 and the right border from texture x 169, and the
        // 234-pixel interior is tiled from texture x ChestTexture.EDGE. With
        // ChestTexture.INTERIOR_WIDTH at 162, the loop draws a 162 slice, then a 72 slice, and
        // stops at 234.
        func_73729_b(field_147003_i, y, 0, texY, ChestTexture.EDGE, height);
        int interior = 234;
        int slice;
        // slice is assigned inside the body before the update step reads it, so the loop always
        // advances by the width just drawn.
        for (int drawn = 0; drawn < interior; drawn += slice) {
            slice = Math.min(ChestTexture.INTERIOR_WIDTH, interior - drawn);
            func_73729_b(field_147003_i + BackpackLayout.PANEL_EDGE + drawn, y, ChestTexture.EDGE, texY, slice, height);
        }
        func_73729_b(field_147003_i + BackpackLayout.PANEL_WIDTH - BackpackLayout.PANEL_EDGE, y, 169, texY,
                ChestTexture.EDGE, height);
    }

    // the player inventory block centered in the wider panel, with flat
    // fill on both sides of it
    private void drawPlayerBlock(int y) {
        // Draws, in order: the left border, a left fill of TRANSFER_MARGIN_WIDTH, the chest's
        // player-inventory section at PLAYER_BLOCK_LEFT, a right fill, and the right border.
        int height = BackpackLayout.PLAYER_BLOCK_HEIGHT;
        func_73729_b(field_147003_i, y, 0, ChestTexture.PLAYER_Y, ChestTexture.EDGE, height);
        int leftFill = BackpackLayout.TRANSFER_MARGIN_WIDTH;
        fillBesideThePlayerBlock(field_147003_i + BackpackLayout.PANEL_EDGE, y, leftFill, height);
        func_73729_b(field_147003_i + BackpackLayout.PLAYER_BLOCK_LEFT, y, ChestTexture.EDGE, ChestTexture.PLAYER_Y,
                ChestTexture.INTERIOR_WIDTH, height);
        // The right fill runs from x 205 to 241, which is 36 pixels.
        int rightFillLeft = 205;
        int rightFill = 241 - rightFillLeft;
        fillBesideThePlayerBlock(field_147003_i + rightFillLeft, y, rightFill, height);
        func_73729_b(field_147003_i + BackpackLayout.PANEL_WIDTH - BackpackLayout.PANEL_EDGE, y, 169,
                ChestTexture.PLAYER_Y, ChestTexture.EDGE, height);
    }

    private void fillBesideThePlayerBlock(int x, int y, int width, int height) {
        // A zero or negative width draws nothing, so a layout with no side margin needs no special
        // case.
        if (width <= 0) {
            return;
        }
        // flat interior, then the bottom border row
        int aboveBorder = height - ChestTexture.BORDER;
        drawFlatPanel(x, y, width, aboveBorder);
        drawTiledHorizontally(x, y + aboveBorder, ChestTexture.EDGE, ChestTexture.BOTTOM_BORDER_Y, width,
                ChestTexture.BORDER);
    }

    /**
     * Repeats one strip of texture across the width, in pieces of at most
     * ChestTexture.INTERIOR_WIDTH, each starting at the same texX. A width of zero or less draws
     * nothing.
     */
    private void drawTiledHorizontally(int x, int y, int texX, int texY, int width, int height) {
        int span;
        for (int drawn = 0; drawn < width; drawn += span) {
            span = Math.min(ChestTexture.INTERIOR_WIDTH, width - drawn);
            func_73729_b(x + drawn, y, texX, texY, span, height);
        }
    }

    /**
     * Draws a flat interior of the layout height, plus one slot frame placed one pixel up and left
     * of the slot position so the frame surrounds it.
     */
    private int drawUpgradeView(int top) {
        int height = BackpackLayout.contentHeight(BackpackView.UPGRADE, backpackContainer.activeTier());
        drawPanelInterior(top, height);
        // slot frame behind the upgrade slot
        func_73729_b(field_147003_i + BackpackLayout.upgradeSlotX() - 1,
                field_147009_r + BackpackLayout.upgradeSlotY() - 1,
                ChestTexture.EDGE, ChestTexture.ROW_Y, BackpackLayout.SLOT_SIZE, BackpackLayout.SLOT_SIZE);
        return height;
    }

    /**
     * The same three parts as drawPanelBand, but taken from the flat area of the texture, for
     * views with no slot rows.
     */
    private void drawPanelInterior(int y, int height) {
        func_73729_b(field_147003_i, y, 0, ChestTexture.FLAT_Y, ChestTexture.EDGE, height);
        drawFlatPanel(field_147003_i + BackpackLayout.PANEL_EDGE, y, 234, height);
        func_73729_b(field_147003_i + BackpackLayout.PANEL_WIDTH - BackpackLayout.PANEL_EDGE, y, 169,
                ChestTexture.FLAT_Y, ChestTexture.EDGE, height);
    }

    /**
     * Always samples at ChestTexture.FLAT_X; drawFlatSlices also serves border strips that use
     * other texture x values.
     */
    private void drawFlatPanel(int x, int y, int width, int height) {
        drawFlatSlices(x, y, ChestTexture.FLAT_X, width, height);
    }

    // tiles a flat texture area in pieces of at most 162x14
    private void drawFlatSlices(int x, int y, int texX, int width, int height) {
        // The outer loop steps down in slices of ChestTexture.FLAT_HEIGHT and the inner loop steps
        // across in slices of ChestTexture.INTERIOR_WIDTH, always from the same texture row.
        // Example, with those at 14 and 162: a 234 by 30 area becomes rows of 14, 14 and 2, each
        // drawn as 162 plus 72, six blits in all.
        int sliceHeight;
        for (int drawn = 0; drawn < height; drawn += sliceHeight) {
            sliceHeight = Math.min(ChestTexture.FLAT_HEIGHT, height - drawn);
            int span;
            for (int painted = 0; painted < width; painted += span) {
                span = Math.min(ChestTexture.INTERIOR_WIDTH, width - painted);
                func_73729_b(x + painted, y + drawn, texX, ChestTexture.FLAT_Y, span, sliceHeight);
            }
        }
    }

    /**
     * The active tab is drawn with the active x and width and leaves its right edge open so it
     * merges with the panel; inactive tabs are closed on the right.
     */
    private void drawViewTabs() {
        int position = 0;
        for (BackpackView candidate : BackpackView.values()) {
            if (candidate.isAvailableFor(backpackContainer.activeTier())) {
                boolean active = candidate == backpackContainer.view();
                drawPanelPiece(field_147003_i + BackpackLayout.viewTabDrawX(active),
                        field_147009_r + BackpackLayout.viewTabY(position),
                        BackpackLayout.viewTabDrawWidth(active),
                        BackpackLayout.VIEW_TAB_HEIGHT, !active);
                position++;
            }
        }
    }

    // a small framed panel; the right edge is closed only when asked
    private void drawPanelPiece(int x, int y, int width, int height, boolean closeRight) {
        // Draws the interior first, then the top and bottom strips between the corners, the left
        // strip, the left corners, and, if asked, the right strip and corners. A size smaller than
        // twice the border makes the interior negative, and the tiling loops then draw nothing for
        // it.
        int band = ChestTexture.BORDER;
        int corner = ChestTexture.CORNER;
        int interiorWidth = width - 2 * band;
        int interiorHeight = height - 2 * band;
        int right = x + width;
        int bottom = y + height;
        drawFlatPanel(x + band, y + band, interiorWidth, interiorHeight);
        drawTiledHorizontally(x + corner, y, ChestTexture.EDGE, ChestTexture.HEADER_Y,
                width - 2 * corner, band);                                                  // top
        drawTiledHorizontally(x + corner, bottom - band, ChestTexture.EDGE, ChestTexture.BOTTOM_BORDER_Y,
                width - 2 * corner, band);                                                  // bottom
        drawFlatSlices(x, y + corner, 0, band, height - 2 * corner);                       // left
        func_73729_b(x, y, 0, 0, corner, corner);                                           // top left
        func_73729_b(x, bottom - corner, 0, ChestTexture.BOTTOM_CORNER_Y, corner, corner);  // bottom left
        if (closeRight) {
            drawFlatSlices(right - band, y + corner, ChestTexture.RIGHT_BORDER_X, band, height - 2 * corner);
            func_73729_b(right - corner, y, ChestTexture.RIGHT_CORNER_X, 0, corner, corner);
            func_73729_b(right - corner, bottom - corner, ChestTexture.RIGHT_CORNER_X, ChestTexture.BOTTOM_CORNER_Y,
                    corner, corner);
        }
    }

    // covers the panel's left border where the active view tab meets it
    private void joinActiveViewTabToPanel() {
        // Skipped when the open view is unavailable for the tier and so has no tab.
        int position = drawnPositionOf(backpackContainer.view());
        if (position < 0) {
            return;
        }
        // The patch starts ChestTexture.CORNER below the tab's top, is 14 pixels high and
        // PANEL_LEFT_BORDER wide, and uses flat texture.
        drawFlatSlices(field_147003_i, field_147009_r + BackpackLayout.viewTabY(position) + ChestTexture.CORNER,
                ChestTexture.FLAT_X, BackpackLayout.PANEL_LEFT_BORDER, 14);
    }

    /**
     * Runs after the base draw pass, with item lighting on for item icons. Each icon sits 4 pixels
     * right and 3 down inside its tab, measured from the tab's drawn x, which differs for the
     * active tab.
     */
    private void drawViewTabIcons() {
        RenderHelper.func_74520_c();
        int position = 0;
        for (BackpackView candidate : BackpackView.values()) {
            if (candidate.isAvailableFor(backpackContainer.activeTier())) {
                boolean active = candidate == backpackContainer.view();
                int iconLeft = field_147003_i + BackpackLayout.viewTabDrawX(active) + 4;
                int iconTop = field_147009_r + BackpackLayout.viewTabY(position) + 3;
                if (candidate == BackpackView.ITEMS) {
                    // the items view uses a texture instead of an item
                    RenderHelper.func_74518_a();
                    field_146297_k.func_110434_K().func_110577_a(BACKPACK_ICON);
                    GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
                    func_146110_a(iconLeft, iconTop, 0, 0, 16, 16, 16, 16);
                    RenderHelper.func_74520_c();
                    // position still has to advance before continue, or every later icon would sit
                    // one row too high.
                    position++;
                    continue;
                }
                ItemStack icon = viewIcon(candidate);
                if (!icon.func_190926_b()) {
                    field_146296_j.func_180450_b(icon, iconLeft, iconTop);
                }
                position++;
            }
        }
        RenderHelper.func_74518_a();
    }

    /**
     * ITEMS returns an empty stack because its icon is a texture. Other views fall to the default
     * and show the next tier's upgrade item; at the maximum tier that stack is empty and nothing
     * is drawn.
     */
    private ItemStack viewIcon(BackpackView view) {
        switch (view) {
            case AUTOPICK: return new ItemStack(Item.func_150898_a(Blocks.field_150438_bZ));
            case ITEMS: return ItemStack.field_190927_a;
            default: return requiredUpgrade();
        }
    }

    /**
     * Every tab is drawn from texture origin 0,0. An inactive tab starts TAB_INACTIVE_DROP lower
     * and is that much shorter, so all tabs end on the same line; with a height of 20 and a drop
     * of 2, an inactive tab covers 18 pixels starting 2 lower.
     */
    private void drawTabs() {
        int count = backpackContainer.visibleCompartmentCount();
        for (int index = 0; index < count; index++) {
            int left = field_147003_i + BackpackLayout.tabX(index);
            boolean active = index == backpackContainer.activeIndex();
            // inactive tabs sit lower than the active one
            int drop = active ? 0 : BackpackLayout.TAB_INACTIVE_DROP;
            func_73729_b(left, field_147009_r + BackpackLayout.tabY() + drop, 0, 0, BackpackLayout.TAB_WIDTH,
                    BackpackLayout.TAB_HEIGHT - drop);
        }
    }

    // covers the panel's top border below the active tab
    private void joinActiveTabToPanel() {
        // The index is checked against the visible count because the active compartment may lie
        // outside the drawn strip. The 24-pixel patch starts one pixel in from the tab's left
        // edge.
        int active = backpackContainer.activeIndex();
        if (active < 0 || active >= backpackContainer.visibleCompartmentCount()) {
            return;
        }
        drawFlatPanel(field_147003_i + BackpackLayout.tabX(active) + 1, field_147009_r, 24,
                BackpackLayout.PANEL_TOP_BORDER);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Positions here are layout values without field_147003_i or field_147009_r, unlike the
        // click hit tests. Tiers that TierRarity marks as needing a shadow use the shadowed text
        // call for the title.
        Tier shown = backpackContainer.activeTier();
        String title = tierLabel(shown);
        if (TierRarity.needsShadow(shown)) {
            field_146289_q.func_175063_a(title, BackpackLayout.TITLE_LEFT, BackpackLayout.TITLE_TOP,
                    TierRarity.colour(shown));
        } else {
            field_146289_q.func_78276_b(title, BackpackLayout.TITLE_LEFT, BackpackLayout.TITLE_TOP,
                    TierRarity.colour(shown));
        }
        // compartment tabs are numbered from 1
        int labelTop = BackpackLayout.tabY() + 5;
        int count = backpackContainer.visibleCompartmentCount();
        for (int index = 0; index < count; index++) {
            boolean current = index == backpackContainer.activeIndex();
            int drop = current ? 0 : BackpackLayout.TAB_INACTIVE_DROP;
            // Example: the third tab shows 3 at tabX(2) + 11, and an inactive label sits
            // TAB_INACTIVE_DROP lower to follow its tab.
            field_146289_q.func_78276_b(String.valueOf(index + 1), BackpackLayout.tabX(index)
                    + 11, labelTop + drop,
                    current ? 0x404040 : 0x707070);
        }
        // The upgrade ghost, and the autopick labels and marks, are drawn only in their own views.
        if (backpackContainer.view() == BackpackView.UPGRADE) {
            drawUpgradeGhost();
        }
        if (backpackContainer.view() == BackpackView.AUTOPICK) {
            drawControlLabels();
            drawMarks();
        }
    }

    /**
     * The state word keeps its full width and the name gets what is left. Example: with a label
     * column of 60 and the state plus a space measuring 15, the name is trimmed to 45. The max(0,
     * ...) keeps a too-wide state from giving a negative limit.
     */
    private void drawControlLabels() {
        boolean on = backpackContainer.autopickEnabled();
        String name = I18n.func_135052_a("intrinsicbackpack.gui.autopick");
        int labelX = BackpackLayout.controlLabelX(autopickGroupLeft);
        int labelY = BackpackLayout.controlLabelY();
        // the state word is always shown whole; the name is trimmed to fit
        String shownState = autopickLabel(on);
        int stateWidth = field_146289_q.func_78256_a(shownState + " ");
        String shownName = field_146289_q.func_78269_a(name,
                Math.max(0, BackpackLayout.controlLabelWidth() - stateWidth));
        field_146289_q.func_78276_b(shownName, labelX, labelY, 0x404040);
        // The state starts after the trimmed name plus a space, in LABEL_ON or LABEL_OFF.
        field_146289_q.func_78276_b(shownState,
                labelX + field_146289_q.func_78256_a(shownName + " "), labelY,
                on ? LABEL_ON : LABEL_OFF);
        field_146289_q.func_78276_b(trimToWidth(modeLabel(backpackContainer.filterMode())),
                BackpackLayout.controlLabelX(filterGroupLeft), labelY, 0x404040);
    }

    /**
     * Returns the label unchanged when it fits; otherwise the font renderer trims it to the full
     * label column.
     */
    private String trimToWidth(String label) {
        int room = BackpackLayout.controlLabelWidth();
        return field_146289_q.func_78256_a(label) <= room
                ? label : field_146289_q.func_78269_a(label, room);
    }

    /**
     * Draws only as many marks as there are cells, so extra marks are not shown. Items are drawn
     * one pixel inside each cell with item lighting on. The tint pass then turns off lighting and
     * depth and masks alpha writes, and restores all three afterwards.
     */
    private void drawMarks() {
        List<ItemIdentity> marks = backpackContainer.marks();
        int drawn = Math.min(marks.size(), BackpackLayout.markerCellCount());
        RenderHelper.func_74520_c();
        for (int cell = 0; cell < drawn; cell++) {
            ItemStack shown = stackFor(marks.get(cell));
            if (!shown.func_190926_b()) {
                field_146296_j.func_180450_b(shown,
                        BackpackLayout.markerCellX(cell) + 1, BackpackLayout.markerCellY(cell) + 1);
            }
        }
        // tint every marked cell so marks read differently from real slots
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179135_a(true, true, true, false);
        // The gradient uses the same colour at top and bottom, so each tint is flat over the 16 by
        // 16 item area.
        for (int cell = 0; cell < drawn; cell++) {
            int x = BackpackLayout.markerCellX(cell) + 1;
            int y = BackpackLayout.markerCellY(cell) + 1;
            func_73733_a(x, y, x + 16, y + 16, MARK_TINT, MARK_TINT);
        }
        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
    }

    // marks store only the registry name; unknown items give an empty stack
    private ItemStack stackFor(ItemIdentity identity) {
        Item item = Item.func_111206_d(identity.registryName());
        return item == null ? ItemStack.field_190927_a : new ItemStack(item);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The base draw runs first, then the view-tab icons, then the hover overlays in turn. Each
        // tooltip helper tests its own area and returns early elsewhere, and func_191948_b runs
        // last.
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawViewTabIcons();
        drawViewTabTooltip(mouseX, mouseY);
        drawUpgradeGhostTooltip(mouseX, mouseY);
        drawUpgradeButtonTooltip(mouseX, mouseY);
        drawFilterTooltips(mouseX, mouseY);
        drawTransferTooltips(mouseX, mouseY);
        drawRefusalWarning();
        func_191948_b(mouseX, mouseY);
    }

    // tints the hovered slot when it would refuse the held stack
    private void drawRefusalWarning() {
        // The hovered slot and the carried stack are both handed to CompartmentSlot.warnsAbout,
        // which decides whether a warning applies.
        if (!CompartmentSlot.warnsAbout(getSlotUnderMouse(), field_146297_k.field_71439_g.field_71071_by.func_70445_o())) {
            return;
        }
        // The tint uses the slot's own position plus the screen offsets, with the same lighting,
        // depth and mask sequence as drawMarks.
        int left = field_147003_i + getSlotUnderMouse().field_75223_e;
        int top = field_147009_r + getSlotUnderMouse().field_75221_f;
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179135_a(true, true, true, false);
        func_73733_a(left, top, left + 16, top + 16, REFUSED_TINT, REFUSED_TINT);
        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
    }

    /**
     * Tests the autopick button, then the mode button, then the marker cells, and shows at most
     * one tooltip. Both buttons are null outside AUTOPICK, and isOver returns false for them.
     */
    private void drawFilterTooltips(int mouseX, int mouseY) {
        if (backpackContainer.view() != BackpackView.AUTOPICK) {
            return;
        }
        if (isOver(autopickButton, mouseX, mouseY)) {
            boolean on = backpackContainer.autopickEnabled();
            // The state word is green when on and red when off.
            func_146283_a(lines(
                    I18n.func_135052_a("intrinsicbackpack.gui.autopick") + " "
                            + (on ? TextFormatting.GREEN : TextFormatting.RED) + autopickLabel(on),
                    TextFormatting.GRAY + I18n.func_135052_a("intrinsicbackpack.gui.autopick.tip")),
                    mouseX, mouseY);
            return;
        }
        if (isOver(filterModeButton, mouseX, mouseY)) {
            FilterMode mode = backpackContainer.filterMode();
            func_146283_a(lines(modeLabel(mode),
                    TextFormatting.GRAY + I18n.func_135052_a("intrinsicbackpack.filter.mode."
                            + mode.name().toLowerCase(Locale.ROOT) + ".tip")),
                    mouseX, mouseY);
            return;
        }
        int cell = markerCellAt(mouseX, mouseY);
        if (cell < 0) {
            return;
        }
        List<ItemIdentity> marks = backpackContainer.marks();
        boolean holding = !field_146297_k.field_71439_g.field_71071_by.func_70445_o().func_190926_b();
        // A free cell past the last mark offers adding one, and so does any cell while a stack is
        // held, because the click then marks rather than removes (see clickMarkerCell).
        if (holding || cell >= marks.size()) {
            func_146283_a(lines(TextFormatting.GRAY + I18n.func_135052_a("intrinsicbackpack.filter.add")),
                    mouseX, mouseY);
            return;
        }
        ItemIdentity marked = marks.get(cell);
        ItemStack shown = stackFor(marked);
        // An item that cannot be found shows its stored registry name instead of a display name.
        String name = shown.func_190926_b() ? marked.registryName() : shown.func_82833_r();
        func_146283_a(lines(name,
                TextFormatting.GRAY + I18n.func_135052_a("intrinsicbackpack.filter.remove")), mouseX, mouseY);
    }

    /**
     * Copies the arguments, in order, into a fresh ArrayList for the tooltip calls.
     */
    private static List<String> lines(String... text) {
        List<String> lines = new ArrayList<>(text.length);
        for (String line : text) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Returns false for a null button and requires field_146125_m. The box is half-open, so a
     * button at x 10 with width 20 covers 10 to 29.
     */
    private boolean isOver(GuiButton button, int mouseX, int mouseY) {
        return button != null && button.field_146125_m
                && mouseX >= button.field_146128_h && mouseX < button.field_146128_h + button.field_146120_f
                && mouseY >= button.field_146129_i && mouseY < button.field_146129_i + button.field_146121_g;
    }

    /**
     * Shown over the upgrade button whether or not the button is enabled.
     */
    private void drawUpgradeButtonTooltip(int mouseX, int mouseY) {
        if (isOver(upgradeButton, mouseX, mouseY)) {
            func_146279_a(I18n.func_135052_a("intrinsicbackpack.gui.upgrade"), mouseX, mouseY);
        }
    }

    /**
     * The key follows the enum name; AUTOPICK, for example, reads intrinsicbackpack.view.autopick.
     */
    private void drawViewTabTooltip(int mouseX, int mouseY) {
        BackpackView hovered = viewTabAt(mouseX, mouseY);
        if (hovered == null) {
            return;
        }
        func_146279_a(I18n.func_135052_a("intrinsicbackpack.view." + hovered.name().toLowerCase(Locale.ROOT)),
                mouseX, mouseY);
    }

    // the upgrade item for the next tier, or empty at the maximum tier
    private ItemStack requiredUpgrade() {
        // Looks up the item for tier.next(); a null from ModItems.upgradeFor also gives an empty
        // stack.
        Tier tier = backpackContainer.activeTier();
        if (tier.isMaximum()) {
            return ItemStack.field_190927_a;
        }
        Item upgrade = ModItems.upgradeFor(tier.next());
        return upgrade == null ? ItemStack.field_190927_a : new ItemStack(upgrade);
    }

    // a darkened preview of the required item in the empty upgrade slot
    private void drawUpgradeGhost() {
        // Drawn only while the upgrade slot is empty and a next-tier item exists. The item is
        // rendered at the slot position and then darkened with GHOST_TINT.
        if (!backpackContainer.upgradeOffered().func_190926_b()) {
            return;
        }
        ItemStack required = requiredUpgrade();
        if (required.func_190926_b()) {
            return;
        }
        int x = BackpackLayout.upgradeSlotX();
        int y = BackpackLayout.upgradeSlotY();
        RenderHelper.func_74520_c();
        field_146296_j.func_180450_b(required, x, y);
        RenderHelper.func_74518_a();
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GlStateManager.func_179135_a(true, true, true, false);
        func_73733_a(x, y, x + 16, y + 16, GHOST_TINT, GHOST_TINT);
        GlStateManager.func_179135_a(true, true, true, true);
        GlStateManager.func_179145_e();
        GlStateManager.func_179126_j();
    }

    private void drawUpgradeGhostTooltip(int mouseX, int mouseY) {
        // Mirrors drawUpgradeGhost's conditions and adds the view check and the screen offsets, so
        // the tooltip appears only where the ghost is drawn.
        if (backpackContainer.view() != BackpackView.UPGRADE
                || !backpackContainer.upgradeOffered().func_190926_b()) {
            return;
        }
        ItemStack required = requiredUpgrade();
        if (required.func_190926_b()) {
            return;
        }
        int x = field_147003_i + BackpackLayout.upgradeSlotX();
        int y = field_147009_r + BackpackLayout.upgradeSlotY();
        if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
            func_146285_a(required, mouseX, mouseY);
        }
    }

    /**
     * The key comes from the enum name in lower case, the same scheme modeLabel uses.
     */
    private static String tierLabel(Tier tier) {
        return I18n.func_135052_a("intrinsicbackpack.tier." + tier.name().toLowerCase(Locale.ROOT));
    }

    /**
     * Builds a container only for showing the screen, from the active index, tier and compartment
     * count, and wraps it in a new screen.
     */
    static GuiBackpack of(EntityPlayer player, int activeIndex, Tier tier, int compartmentCount) {
        return new GuiBackpack(BackpackContainer.forDisplay(player, activeIndex, tier, compartmentCount));
    }
}
