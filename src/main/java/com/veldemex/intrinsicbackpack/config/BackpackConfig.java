package com.veldemex.intrinsicbackpack.config;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.Tier;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod configuration, bound by Forge to the {@code intrinsicbackpack} config file.
 *
 * <p>Values that are read often are published through {@link ConfigSnapshot};
 * the listener at the bottom rebuilds that snapshot when the file is edited
 * through the config GUI.
 */
@Config(modid = "intrinsicbackpack", name = "intrinsicbackpack")
public final class BackpackConfig {

    private BackpackConfig() { }

    /** Tier names already warned about, as {@code index=name}, so each is logged once. */
    private static final Set<String> reportedUnknownTiers =
            new ConcurrentSkipListSet<>();

    /** Smallest supported compartment count. */
    private static final int MIN_COMPARTMENTS = 1;

    /** Largest supported compartment count. */
    private static final int MAX_COMPARTMENTS = 5;

    /**
     * Readers go through compartmentCount(), which clamps to MIN_COMPARTMENTS..MAX_COMPARTMENTS
     * whatever this field holds.
     */
    @Config.Name("compartment_count")
    @Config.Comment({
            "How many compartments each player's backpack has.",
            "Lowering this hides the extra ones. Nothing is destroyed; raising it brings them back."
    })
    @Config.RangeInt(min = MIN_COMPARTMENTS, max = MAX_COMPARTMENTS)
    @Config.RequiresWorldRestart
    public static int compartmentCount = 3;

    @Config.Name("keep_contents_on_death")
    @Config.Comment({
            "Keep backpack contents when a player dies.",
            "When false, contents drop like normal inventory. Tiers always survive either way."
    })
    public static boolean keepContentsOnDeath = true;

    /**
     * Entry i is the starting tier of compartment i, where index 0 is the first tab. Compartments
     * past the end of the array start at the lowest tier.
     */
    @Config.Name("starting_tiers")
    @Config.Comment({
            "Tier each compartment starts at, in tab order: none, common, uncommon, rare, epic.",
            "\"none\" locks the compartment until a Backpack Compartment is placed in it.",
            "Applies only to compartments that do not exist yet."
    })
    @Config.RequiresWorldRestart
    public static String[] startingTiers = { "none", "none", "none" };

    /**
     * Compiled by BlockedItemMatcher on every snapshot refresh. Entries that fit neither form are
     * kept as malformed and block nothing.
     */
    @Config.Name("blocked_items")
    @Config.Comment({
            "Item types no compartment may hold, one per line.",
            "An exact name such as minecraft:bedrock, or a whole mod such as examplemod:*.",
            "Items already stored are not removed. They can be taken out, but not put back."
    })
    public static String[] blockedItems = new String[0];

    /**
     * This flag reaches Diagnostics only through ConfigSnapshot.refresh.
     */
    @Config.Name("diagnostic_mode")
    @Config.Comment({
            "Log why each picked-up item went where it did, for investigating a player report.",
            "Takes effect on restart."
    })
    public static boolean diagnosticMode = false;

    /**
     * Read through RecipesEnabledCondition when recipes are loaded.
     */
    @Config.Name("enable_recipes")
    @Config.Comment({
            "Ship the default crafting recipes for the upgrade items.",
            "When false the items stay registered but nothing crafts them. Takes effect on restart."
    })
    @Config.RequiresMcRestart
    public static boolean enableRecipes = true;

    // --- Snapshot accessors -------------------------------------------------

    /** Compartment count after clamping to the range the code supports. */
    public static int compartmentCount() {
        // For example, 0 becomes 1 and 7 becomes 5.
        return clamp(compartmentCount);
    }

    public static boolean keepContentsOnDeath() {
        return keepContentsOnDeath;
    }

    public static boolean recipesEnabled() {
        return enableRecipes;
    }

    public static boolean diagnosticMode() {
        return diagnosticMode;
    }

    /** The raw blocked-item entries, for {@link BlockedItemMatcher} to compile. */
    public static String[] blockedItems() {
        // A null array becomes an empty one, so compile sees no entries.
        return blockedItems == null ? new String[0] : blockedItems;
    }

    /**
     * Tier compartment {@code compartmentIndex} starts at. Indices beyond the
     * configured array get the lowest tier; unknown names are reported once and
     * also get the lowest tier.
     */
    public static Tier startingTierFor(int compartmentIndex) {
        // The array is read once so that a reassignment by the GUI listener cannot swap it between
        // the bounds check and the index.
        final String[] configured = startingTiers;
        if (configured == null || compartmentIndex < 0 || compartmentIndex >= configured.length) {
            return Tier.lowest();
        }
        final String name = configured[compartmentIndex];
        final Tier parsed = Tier.byName(name);
        // Null means the name is not a tier.
        if (parsed == null) {
            reportUnknownTier(compartmentIndex, name);
            return Tier.lowest();
        }
        return parsed;
    }

    /**
     * Logs every starting-tier entry that is not a real tier, so a typo is
     * reported even for a compartment that has not been created yet.
     */
    public static void reportUnknownStartingTiers() {
        // The same single read as in startingTierFor.
        final String[] configured = startingTiers;
        if (configured == null) {
            return;
        }
        for (int index = 0; index < configured.length; index++) {
            if (Tier.byName(configured[index]) == null) {
                reportUnknownTier(index, configured[index]);
            }
        }
    }

    private static void reportUnknownTier(final int compartmentIndex, final String name) {
        // The key holds both the index and the name, so one typo in two slots warns twice, and a
        // different bad name in the same slot warns again. The set is never cleared, so a pair
        // already reported stays silent after a reload.
        if (reportedUnknownTiers.add(compartmentIndex + "=" + name)) {
            // The index is shown 1-based to match tab order.
            IntrinsicBackpackMod.LOGGER.warn(
                    "starting_tiers entry {} is \"{}\", which is not a tier. Valid values are {}. "
                            + "That compartment will start locked.",
                    compartmentIndex + 1, name, validTierNames());
        }
    }

    private static String validTierNames() {
        final StringBuilder names = new StringBuilder();
        for (Tier tier : Tier.values()) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // Locale.ROOT keeps locale-specific case rules from changing the names. The names are
            // listed in Tier.values() order.
            names.append(tier.name().toLowerCase(Locale.ROOT));
        }
        return names.toString();
    }

    private static int clamp(final int count) {
        if (count < MIN_COMPARTMENTS) {
            return MIN_COMPARTMENTS;
        }
        return count > MAX_COMPARTMENTS ? MAX_COMPARTMENTS : count;
    }

    /**
     * Builds a message describing how {@code compartment_count} was clamped,
     * or {@code null} when it was inside the supported range.
     *
     * @return the message, or {@code null}
     */
    public static String reportClampingIfNeeded() {
        // Returns the text instead of logging it, so the caller chooses where it is reported.
        final int configured = compartmentCount;
        final int effective = clamp(configured);
        // For example, 0 gives "compartment_count was 0, which is outside the supported range 1 to
        // 5. Using 1 instead."
        if (configured == effective) {
            return null;
        }
        return "compartment_count was " + configured
                + ", which is outside the supported range "
                + MIN_COMPARTMENTS + " to " + MAX_COMPARTMENTS
                + ". Using " + effective + " instead.";
    }

    // --- Live reload --------------------------------------------------------

    /** Republishes the snapshot after the config is edited in the client's config GUI. */
    @Mod.EventBusSubscriber(modid = "intrinsicbackpack", value = Side.CLIENT)
    public static final class ChangeListener {
        private ChangeListener() { }

        @SubscribeEvent
        public static void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
            // This event fires for every mod's config, so other mods' edits are ignored.
            if (!"intrinsicbackpack".equals(event.getModID())) {
                return;
            }
            // Copy the edited values into the annotated fields before the snapshot reads them.
            ConfigManager.sync("intrinsicbackpack", Config.Type.INSTANCE);
            ConfigSnapshot.refresh();
        }
    }
}
