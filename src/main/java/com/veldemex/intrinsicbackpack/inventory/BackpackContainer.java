package com.veldemex.intrinsicbackpack.inventory;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.CompartmentFilter;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.capability.Backpacks;
import com.veldemex.intrinsicbackpack.capability.ItemStackCompartmentStorage;
import com.veldemex.intrinsicbackpack.config.BackpackConfig;
import com.veldemex.intrinsicbackpack.item.ItemIdentities;
import com.veldemex.intrinsicbackpack.item.ModItems;
import com.veldemex.intrinsicbackpack.upgrade.UpgradeApplication;
import com.veldemex.intrinsicbackpack.upgrade.UpgradeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;

/**
 * The backpack's container: the open compartment's slots for the current {@link BackpackView},
 * followed by the player's own inventory and hotbar.
 *
 * <p>It runs on both sides. On the server {@link #backpack} is set and the compartment, its filter
 * and auto-pick are read straight from it. On the client it is null: the shape and filter state are
 * mirrored from what the server sends (see {@link #applyDisplayShape} and {@link #applyFilterState}).
 */
public class BackpackContainer extends Container {

    private static final int PLAYER_COLUMNS = 9;

    private final EntityPlayer player;
    @Nullable private final BackpackData backpack;
    /** Client side only: holds the compartment's current size so the slots have something to show. */
    @Nullable private ItemStackHandler clientView;
    /** Client side only: the open compartment's auto-pick enable, mirrored from the server. */
    private boolean clientAutopick;
    /** Client side only: the open compartment's filter mode, mirrored from the server. */
    private FilterMode clientMode = FilterMode.WHITELIST;
    /** Client side only: the open compartment's marks, mirrored from the server. */
    private List<ItemIdentity> clientMarks = Collections.emptyList();
    /**
     * The visible compartment count this container was built for: the configured count on the server,
     * the count the server sent on the client.
     */
    private int compartmentCount;
    /**
     * The compartment being displayed. Requests addressed to a given index are acted on only while it
     * still matches, so a stale click cannot act on a compartment the player has since left.
     */
    private int activeIndex;
    /** The displayed compartment's tier: live on the server, as mirrored on the client. */
    private Tier activeTier = Tier.lowest();
    /** Which actions the open compartment offers, i.e. which slots exist. */
    private BackpackView view = BackpackView.ITEMS;

    /**
     * How many slots of the current view belong to the backpack, and the index from which the
     * player's inventory (then hotbar) starts -- so shift-click knows which side is the backpack.
     */
    private int backpackSlots;
    /** The one upgrade the panel accepts (see {@link UpgradeSlot}). */
    private final ItemStackHandler upgradePanel = new ItemStackHandler(1);

    /**
     * Server side: display the compartment at {@code activeIndex} of the player's backpack, falling
     * back to the first one when the index is not visible, and moving to a view the compartment
     * offers when the starting one is not available.
     */
    public BackpackContainer(EntityPlayer player, int activeIndex) {
        this.player = player;
        this.backpack = Backpacks.of(player);
        this.compartmentCount = BackpackConfig.compartmentCount();
        // Order matters: backpack and compartmentCount must be set first, because the index is
        // checked against the live visible compartments.
        this.activeIndex = visibleOrFirst(activeIndex);
        // The first rebuild reads the compartment's real tier into activeTier. The view check
        // below needs that tier, and a second rebuild follows if the view changes.
        rebuildSlots();
        if (leaveUnavailableView()) rebuildSlots();
    }

    /**
     * Client side: a container drawn from the shape the server sent rather than from a live backpack.
     * A missing tier is refused; an impossible index or count is reported and displayed as sent.
     */
    private BackpackContainer(EntityPlayer player, int activeIndex, @Nullable Tier tier, int compartmentCount) {
        // Thrown before any field is set, so no half-built container exists.
        if (tier == null) throw new IllegalArgumentException("A displayed compartment must have a tier");
        this.player = player;
        this.backpack = null;
        this.compartmentCount = compartmentCount;
        this.activeIndex = activeIndex;
        this.activeTier = tier;
        // The client always starts on the tier's opening view. applyDisplayShape later replaces it
        // with whatever the server shows.
        this.view = BackpackView.openingViewFor(tier);
        reportImpossibleShape(activeIndex, compartmentCount);
        rebuildSlots();
    }

    /** Builds a display-only container from the compartment index, tier and count the server sent. */
    public static BackpackContainer forDisplay(EntityPlayer player, int activeIndex, @Nullable Tier tier, int compartmentCount) {
        return new BackpackContainer(player, activeIndex, tier, compartmentCount);
    }

    public int activeIndex() { return activeIndex; }

    /** The visible compartment count, for the client to echo to the server alongside an index. */
    public int compartmentCount() { return compartmentCount; }

    /** The displayed compartment's tier: live on the server, as mirrored on the client. */
    public Tier activeTier() { return activeTier; }

    public BackpackView view() { return view; }

    /**
     * Tries to show {@code requested}, leaving everything as it was when that is not possible.
     *
     * @return whether the view changed
     */
    public boolean selectView(BackpackView requested) {
        // The client never changes its view on its own; it waits for the shape the server sends.
        if (backpack == null || requested == null || requested == view) return false;
        if (!requested.isAvailableFor(activeTier)) return false;
        view = requested;
        rebuildSlots();
        return true;
    }

    /**
     * Moves to the view the compartment opens with when the one showing is not available for its
     * tier.
     *
     * @return whether the view changed
     */
    private boolean leaveUnavailableView() {
        if (view.isAvailableFor(activeTier)) return false;
        view = BackpackView.openingViewFor(activeTier);
        return true;
    }

    /** Slots the open compartment holds, first among {@link #view}'s slots. */
    public int backpackSlotCount() { return backpackSlots; }

    /** Visible-compartment count, for the compartment strip: live on the server, as sent on the client. */
    public int visibleCompartmentCount() {
        // On the server this can be fewer than the configured compartmentCount the field holds,
        // because only visible compartments are counted.
        return backpack == null ? compartmentCount : backpack.visibleCompartments(compartmentCount).size();
    }

    /** The open compartment, or {@code null} when there is no server backpack. */
    @Nullable
    private Compartment activeCompartment() {
        return backpack == null ? null : backpack.visibleCompartmentAt(activeIndex, compartmentCount);
    }

    private int visibleOrFirst(int requested) {
        if (backpack == null) return 0; // no backpack to check the index against; show the first
        final int count = backpack.visibleCompartments(compartmentCount).size();
        return (requested >= 0 && requested < count) ? requested : 0;
    }

    /**
     * Server side: switch the displayed compartment to {@code requested}, rebuilding the slots.
     * Returns true only when the active compartment changed -- a no-op, invalid index, or missing
     * backpack leaves everything untouched.
     */
    public boolean selectCompartment(int requested) {
        if (backpack == null) return false;
        final int count = backpack.visibleCompartments(compartmentCount).size();
        // Selecting the compartment already open returns false and skips the rebuild.
        if (requested < 0 || requested >= count || requested == activeIndex) return false;
        activeIndex = requested;
        rebuildSlots(); // relayouts the grid and player inventory for the compartment's tier
        if (leaveUnavailableView()) rebuildSlots(); // the new compartment may not offer the view that was showing
        return true;
    }

    // ---- automation: auto-pick and its filter ----

    /** Does the open compartment currently auto-pick? Server: read live. Client: the mirrored value. */
    public boolean autopickEnabled() {
        if (backpack == null) return clientAutopick;
        final Compartment active = activeCompartment();
        return active != null && active.isAutopickEnabled();
    }

    /** The open compartment's filter mode; whitelist when there is no compartment. */
    public FilterMode filterMode() {
        if (backpack == null) return clientMode;
        final Compartment active = activeCompartment();
        return active == null ? FilterMode.WHITELIST : active.filter().mode();
    }

    /** The open compartment's marks as a snapshot, for the screen to paint from. */
    public List<ItemIdentity> marks() {
        if (backpack == null) return clientMarks;
        final Compartment active = activeCompartment();
        // A copy, so later marking or unmarking does not change a list the screen is already
        // painting from.
        return active == null ? Collections.<ItemIdentity>emptyList()
                : new ArrayList<ItemIdentity>(active.filter().marked());
    }

    /**
     * The open compartment as the target of a filter request, or null to refuse: there must be a
     * server backpack, and the request must address the compartment and view that are open.
     */
    @Nullable
    private Compartment compartmentForFilterRequest(int expectedIndex) {
        if (backpack == null || !FilterRequest.addressesTheOpenCompartment(view, activeIndex, expectedIndex)) return null;
        return activeCompartment();
    }

    /**
     * Server side: flips the open compartment's auto-pick. No-op without a backpack, without an
     * active compartment, or for a request not addressed to the open compartment.
     *
     * @return whether the compartment changed
     */
    public boolean toggleAutopick(int expectedIndex) {
        final Compartment active = compartmentForFilterRequest(expectedIndex);
        if (active == null) return false;
        // A toggle, not a set: two identical requests cancel each other out.
        active.setAutopickEnabled(!active.isAutopickEnabled());
        return true;
    }

    /** Server side: sets the open compartment's filter mode. No-op without a backpack, no active compartment, or for a request aimed at a compartment that is no longer open. */
    public boolean setFilterMode(int expectedIndex, FilterMode mode) {
        final Compartment active = compartmentForFilterRequest(expectedIndex);
        if (active == null || mode == null) return false;
        // Setting the mode it already has reports no change, so the caller has nothing to resend.
        if (active.filter().mode() == mode) return false;
        active.filter().setMode(mode);
        return true;
    }

    /**
     * Server side: marks the item now on the cursor into the open compartment's filter.
     *
     * @return the outcome, so the caller can tell the player why nothing was marked
     */
    public MarkResult markFromCursor(int expectedIndex) {
        if (backpack == null) return MarkResult.NOT_ON_DISPLAY;
        // The view is checked before the address, so a click from the wrong view is reported as
        // WRONG_VIEW rather than NOT_ON_DISPLAY.
        if (view != BackpackView.AUTOPICK) return MarkResult.WRONG_VIEW;
        final Compartment active = compartmentForFilterRequest(expectedIndex);
        if (active == null) return MarkResult.NOT_ON_DISPLAY;
        // The cursor stack is only read here; marking does not consume it.
        final ItemStack held = player.field_71071_by.func_70445_o();
        if (held.func_190926_b()) return MarkResult.NOTHING_HELD;
        final ItemIdentity identity = ItemIdentities.of(held);
        if (identity == null) return MarkResult.UNIDENTIFIABLE;
        final CompartmentFilter filter = active.filter();
        // Already marked is checked before full, so re-marking a present item in a full filter
        // reports ALREADY_MARKED.
        if (filter.isMarked(identity)) return MarkResult.ALREADY_MARKED;
        if (filter.isFull()) return MarkResult.FILTER_FULL;
        filter.mark(identity);
        return MarkResult.MARKED;
    }

    /** Server side: clears one mark from the open compartment's filter. No-op without a backpack, for a request aimed at a compartment that is no longer open, or when the mark is not there. */
    public boolean unmark(int expectedIndex, @Nullable ItemIdentity identity) {
        final Compartment active = compartmentForFilterRequest(expectedIndex);
        if (active == null || identity == null) return false;
        return active.filter().unmark(identity);
    }

    /** Client side: apply the server's filter state for the open compartment. Throws on the server, which reads the real filter. */
    public void applyFilterState(boolean autopick, FilterMode mode,
                                 List<ItemIdentity> marks) {
        if (backpack != null) {
            throw new IllegalStateException("The server container reads the real filter");
        }
        this.clientAutopick = autopick;
        // A null mode falls back to whitelist and null marks to an empty list, so the screen never
        // sees null.
        this.clientMode = mode == null ? FilterMode.WHITELIST : mode;
        // A private unmodifiable copy: later changes to the sender's list do not reach the screen,
        // and the screen cannot edit the marks.
        this.clientMarks = marks == null ? Collections.<ItemIdentity>emptyList()
                : Collections.unmodifiableList(new ArrayList<ItemIdentity>(marks));
    }

    /**
     * Client side: mirror the server's shape for the displayed compartment -- its index, tier, the
     * visible compartment count and the view -- in one step, then rebuild the slots. Throws on the
     * server, whose container is the authority on its own shape, and on a missing tier or view.
     */
    public void applyDisplayShape(int index, Tier tier,
                                  int visibleCompartmentCount, BackpackView shownView) {
        if (backpack != null) {
            throw new IllegalStateException("The server's container is the authority on its own shape");
        }
        if (tier == null || shownView == null) {
            throw new IllegalArgumentException("A displayed compartment must have a tier and a view");
        }
        // Every field is set before the rebuild, because rebuildSlots lays out from view and
        // activeTier.
        this.view = shownView;
        this.compartmentCount = visibleCompartmentCount;
        this.activeIndex = index;
        this.activeTier = tier;
        reportImpossibleShape(index, visibleCompartmentCount);
        rebuildSlots();
    }

    /** Logs a warning when the index and count the server sent describe no compartment at all. */
    private static void reportImpossibleShape(int index, int visibleCompartmentCount) {
        // Valid only when count is at least 1 and 0 <= index < count. For example, index 3 of 3 is
        // reported.
        if (visibleCompartmentCount >= 1 && index >= 0 && index < visibleCompartmentCount) return;
        IntrinsicBackpackMod.LOGGER.warn(
                "Server described compartment {} of {}, which cannot exist; displaying it as sent",
                index, visibleCompartmentCount);
    }

    /**
     * Discards the current slots and builds them afresh for the current view and tier. The player's
     * own inventory moves because the content above it grows or shrinks with the view and tier.
     */
    public final void rebuildSlots() {
        // Both the slot list and its list of last-sent stacks are cleared, so slot numbers restart
        // at 0 and change detection compares against fresh entries. A drag in progress is reset,
        // since it holds old slot numbers.
        field_75151_b.clear();
        field_75153_a.clear();
        func_94533_d();
        IItemHandler backpackHandler;
        if (backpack != null) { // server: read the open compartment live
            final Compartment active = activeCompartment();
            // With no compartment the grid falls back to the lowest tier with no handler behind
            // it.
            activeTier = active == null ? Tier.lowest() : active.tier();
            backpackHandler = active == null ? null : (ItemStackCompartmentStorage) active.storage();
        } else { // client: an empty handler sized to the mirrored tier
            // A fresh empty handler on every rebuild. Its contents arrive through the server's
            // normal slot sync.
            clientView = new ItemStackHandler(activeTier.slotCount());
            backpackHandler = clientView;
        }
        // An items view with no compartment behind it has nothing to show.
        this.backpackSlots = (backpackHandler == null && view == BackpackView.ITEMS) ? 0 : view.backpackSlotCount(activeTier);

        // Slot order is fixed: backpack slots take indices 0 to backpackSlots - 1, then the 27
        // main slots, then the 9 hotbar slots. Shift-click and the click bounds below rely on it.
        if (view == BackpackView.ITEMS) {
            for (int i = 0; i < backpackSlots; i++) {
                func_75146_a(new CompartmentSlot(backpackHandler,
                        i, BackpackLayout.slotX(i), BackpackLayout.slotY(i)));
            }
        } else if (view == BackpackView.UPGRADE) {
            func_75146_a(new UpgradeSlot(upgradePanel, UpgradeApplication.UPGRADE_SLOT,
                    BackpackLayout.upgradeSlotX(), BackpackLayout.upgradeSlotY()));
        }

        final InventoryPlayer inv = player.field_71071_by;
        final int playerTop = BackpackLayout.playerInventoryTop(view, activeTier);
        // Main 3 rows (inv slots 9-35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < PLAYER_COLUMNS; col++) {
                // Main inventory slots start at 9. For example, row 1, column 2 is inventory slot
                // 2 + 9 + 9 = 20.
                func_75146_a(new Slot(inv, col + row * PLAYER_COLUMNS + 9,
                        BackpackLayout.PLAYER_GRID_LEFT + col * BackpackLayout.SLOT_SIZE,
                        playerTop + row * BackpackLayout.SLOT_SIZE));
            }
        }
        // Hotbar (inv slots 0-8)
        final int hotbarTop = BackpackLayout.hotbarTop(view, activeTier);
        for (int col = 0; col < PLAYER_COLUMNS; col++) {
            func_75146_a(new Slot(inv, col, BackpackLayout.PLAYER_GRID_LEFT + col * BackpackLayout.SLOT_SIZE, hotbarTop));
        }
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        // A click numbered past the current slots, for example one from a client still showing a
        // larger layout, is ignored. Negative ids such as clicks outside the window still go to
        // the normal handling.
        if (slotId >= field_75151_b.size()) return ItemStack.field_190927_a; // no such slot
        // A swap needs a real slot to swap with.
        if (slotId < 0 && clickTypeIn == ClickType.SWAP) return ItemStack.field_190927_a;
        // Checked before the normal click handling, so a blocked item never reaches a compartment
        // slot even for a moment.
        if (slotId >= 0 && refusesBlockedClick(field_75151_b.get(slotId), player)) return ItemStack.field_190927_a;
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    /**
     * Refuses a click that would put a blocked item into a compartment slot. On the server the
     * player's view of the container is resent, so the client's predicted move is undone on screen.
     */
    private boolean refusesBlockedClick(Slot slot, EntityPlayer player) {
        // Refused whenever the cursor holds a blocked item and the target is a compartment slot,
        // whatever the click type. Shift-click is filtered separately in func_82846_b.
        if (!(slot instanceof CompartmentSlot)
                || !CompartmentSlot.isBlocked(player.field_71071_by.func_70445_o())) return false;
        if (player instanceof EntityPlayerMP) {
            final EntityPlayerMP server = (EntityPlayerMP) player;
            // The container and the held cursor stack are both resent, so the item reappears on
            // the cursor and not in the slot.
            server.func_71110_a(this, func_75138_a());
            server.func_71113_k();
        }
        return true;
    }

    // ---- the quick-move buttons ----

    /**
     * Server side: runs a quick-transfer move between the open compartment and the player's main
     * inventory, if the request addresses the open compartment in the items view.
     *
     * @return how many items moved
     */
    public int applyQuickTransfer(@Nullable QuickTransferKind kind, int expectedIndex) {
        if (backpack == null) return 0;
        final Compartment active = activeCompartment();
        if (active == null) return 0;
        final int moved = quickTransfer(kind, expectedIndex, view, activeIndex,
                (ItemStackCompartmentStorage) active.storage(),
                new PlayerMainInvWrapper(player.field_71071_by));
        // Changes are pushed only when something moved, so an empty move sends nothing.
        if (moved > 0) func_75142_b(); // push the moved stacks to the client
        return moved;
    }

    /**
     * The move itself, over plain item handlers. Moving into the compartment skips blocked items.
     *
     * @return how many items moved
     */
    static int quickTransfer(@Nullable QuickTransferKind kind, int expectedIndex, BackpackView view, int activeIndex,
            IItemHandler compartment, IItemHandler inventory) {
        // A null kind, or a request aimed at another compartment or not made from the items view,
        // moves nothing.
        if (kind == null || !FilterRequest.addressesTheOpenCompartment(BackpackView.ITEMS, view, activeIndex, expectedIndex)) return 0;
        return kind.intoCompartment()
                ? QuickTransfer.move(inventory, compartment, kind.matchingOnly(), stack -> !CompartmentSlot.isBlocked(stack))
                : QuickTransfer.move(compartment, inventory, kind.matchingOnly(), null);
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        // Only requires the player to be alive; there is no distance check.
        return playerIn.func_70089_S();
    }

    // ---- the upgrade panel ----

    /** The item currently in the upgrade panel's slot. */
    public ItemStack upgradeOffered() { return upgradePanel.getStackInSlot(UpgradeApplication.UPGRADE_SLOT); }

    /**
     * Server side: applies the upgrade in the panel to the open compartment, if the request names
     * that compartment and the upgrade view is showing.
     *
     * @param expectedIndex what the client believes is open
     * @return whether the upgrade was spent, and if not, why
     */
    public UpgradeResult applyUpgrade(int expectedIndex) {
        if (backpack == null) return UpgradeResult.NO_COMPARTMENT;
        // Each check returns its own reason, so the client can say why the upgrade was not spent.
        if (expectedIndex != activeIndex) return UpgradeResult.NOT_ON_DISPLAY;
        if (view != BackpackView.UPGRADE) return UpgradeResult.WRONG_VIEW;
        final UpgradeResult result =
                UpgradeApplication.apply(activeCompartment(), upgradePanel);
        if (result.applied()) {
            // The upgrade slot belongs to this container, not the compartment, so the panel keeps
            // whatever UpgradeApplication left in it.
            rebuildSlots(); // the slots follow the tier, same as a tab switch
            if (leaveUnavailableView()) rebuildSlots(); // and a tier that lost the view has to leave it
        }
        return result;
    }

    /**
     * On the server, gives back an upgrade still in the panel when the container closes: into the
     * player's inventory when {@link LeftoverDestination} allows it and there is room, otherwise
     * dropped at the player's feet.
     */
    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        // The client returns early: its panel is only a display copy, and giving it back there
        // would duplicate the item.
        super.func_75134_a(playerIn);
        if (playerIn.field_70170_p.field_72995_K) return;
        final ItemStack held = upgradePanel.getStackInSlot(UpgradeApplication.UPGRADE_SLOT);
        if (held.func_190926_b()) return;
        // The panel is emptied before anything is handed back, so whichever path follows, the item
        // leaves the panel exactly once.
        upgradePanel.setStackInSlot(UpgradeApplication.UPGRADE_SLOT, ItemStack.field_190927_a);
        final boolean alive = playerIn.func_70089_S();
        final boolean disconnected = playerIn instanceof EntityPlayerMP
                && ((EntityPlayerMP) playerIn).func_193105_t();
        final LeftoverDestination destination = LeftoverDestination.decide(alive, disconnected);
        // Copied first, so the log names the item even after inserting it has shrunk the stack.
        final ItemStack moved = held.func_77946_l();
        if (destination == LeftoverDestination.PLAYER_INVENTORY && playerIn.field_71071_by.func_70441_a(held)) {
            IntrinsicBackpackMod.LOGGER.info(
                    "Returned {} from the upgrade panel to {}'s inventory",
                    moved, playerIn.func_70005_c_());
            return;
        }
        // Whatever is left of the stack is dropped. Nothing is returned to the panel.
        playerIn.func_71019_a(held, false);
        IntrinsicBackpackMod.LOGGER.info(
                "Dropped {} from the upgrade panel at {}'s feet (alive={}, disconnected={}, inventory had "
                        + "no room or the player could not keep it)",
                held, playerIn.func_70005_c_(), alive, disconnected);
    }

    /**
     * Shift-click: a backpack slot moves to the player's inventory; a player slot moves into the
     * view's backpack slots, unless the slot rules would refuse the item anyway.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        final Slot slot = field_75151_b.get(index);
        // Empty or missing slots move nothing. Returning empty also ends the caller's
        // repeat-while-same-item loop.
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;
        final ItemStack stackInSlot = slot.func_75211_c();
        final ItemStack copy = stackInSlot.func_77946_l();

        boolean moved;
        if (index < backpackSlots) {
            // Reverse order fills the hotbar's last slot first.
            moved = func_75135_a(stackInSlot, backpackSlots, field_75151_b.size(), true); // backpack -> player, last slot first
        } else if (view == BackpackView.ITEMS && CompartmentSlot.isBlocked(stackInSlot)) {
            moved = false; // no compartment slot would take it
        } else if (view == BackpackView.UPGRADE && ModItems.grantedTierOf(stackInSlot) == null) {
            moved = false; // only an upgrade fits the upgrade slot
        } else {
            // In the upgrade view this targets the single upgrade slot; in the items view, the
            // compartment slots in order.
            moved = func_75135_a(stackInSlot, 0, backpackSlots, false); // player -> backpack
        }
        // Must return empty when nothing moved. Returning the copy would make the caller repeat
        // the move on the unchanged slot, over and over.
        if (!moved) return ItemStack.field_190927_a;

        // An emptied slot is set to the empty stack; a partly moved one is only marked changed so
        // it syncs.
        if (stackInSlot.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        return copy;
    }
}
