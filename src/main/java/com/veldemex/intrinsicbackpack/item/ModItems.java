package com.veldemex.intrinsicbackpack.item;

import com.veldemex.intrinsicbackpack.backpack.Tier;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "intrinsicbackpack")
public final class ModItems {

    /**
     * The registry path of the upgrade granting the tier directly above lowest. It is the
     * only tier path written by hand; every later one is derived from the tier's name by
     * {@link #registryNameFor(Tier)}.
     */
    public static final String COMPARTMENT_ITEM_NAME = "backpack_compartment";

    /**
     * The mod's creative tab. The icon is the highest tier's upgrade.
     */
    public static final CreativeTabs TAB = new CreativeTabs("intrinsicbackpack") {
        // The icon is built only when the tab asks for it, so UPGRADES, declared below, is filled
        // by then in normal use.
        @Override
        public ItemStack func_78016_d() {
            CompartmentUpgradeItem topTier = UPGRADES.get(Tier.highest());
            if (topTier == null) {
                throw new IllegalStateException("Creative tab icon requested before registration");
            }
            return new ItemStack(topTier);
        }
    };

    /** Every upgrade item, keyed by the tier it grants. */
    private static final Map<Tier, CompartmentUpgradeItem> UPGRADES = new EnumMap<>(Tier.class);
    /** Everything registered, in order, so models can be attached to the same items. */
    private static final List<Item> ALL = new ArrayList<>();

    private ModItems() {
    }

    /**
     * The upgrade item that grants {@code grantedTier}, or {@code null} for a null tier or
     * one no item grants, such as {@link Tier#lowest()}.
     */
    public static CompartmentUpgradeItem upgradeFor(Tier grantedTier) {
        // Tier.lowest() also gives null, because registerItems never puts it in the map.
        return grantedTier == null ? null : UPGRADES.get(grantedTier);
    }

    /**
     * The tier {@code stack} grants, or {@code null} when it is no registered upgrade.
     */
    public static Tier grantedTierOf(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return null;
        }
        Item item = stack.func_77973_b();
        return item instanceof CompartmentUpgradeItem ? ((CompartmentUpgradeItem) item).grantedTier() : null;
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Drop whatever an earlier registration pass left behind.
        UPGRADES.clear();
        ALL.clear();

        // Every tier above the lowest gets one upgrade item.
        Tier granted = Tier.lowest();
        while (!granted.isMaximum()) {
            granted = granted.next();
            CompartmentUpgradeItem upgrade = new CompartmentUpgradeItem(granted);
            prepare(upgrade, registryNameFor(granted));
            UPGRADES.put(granted, upgrade);
        }
        // Registration happens after the loop, in the order prepare filled ALL.
        for (Item item : ALL) {
            event.getRegistry().register(item);
        }
    }

    /**
     * The path the upgrade granting {@code tier} registers under. The first grant uses
     * {@link #COMPARTMENT_ITEM_NAME}; every later one is {@code compartment_upgrade_} and the
     * tier's name in lower case.
     *
     * @throws IllegalArgumentException for a null tier or the lowest tier, which no item grants
     */
    public static String registryNameFor(Tier tier) {
        if (tier == null || tier == Tier.lowest()) {
            throw new IllegalArgumentException("No item grants " + tier + "; it is where a compartment starts");
        }
        // For example, the tier above lowest registers as backpack_compartment, and a tier named
        // RARE registers as compartment_upgrade_rare. Renaming a constant changes its registered
        // name.
        if (tier == Tier.lowest().next()) {
            return COMPARTMENT_ITEM_NAME;
        }
        // Locale.ROOT keeps the lower-casing independent of the machine's locale, such as the
        // Turkish dotted and dotless i.
        return "compartment_upgrade_" + tier.name().toLowerCase(Locale.ROOT);
    }

    private static void prepare(Item item, String registryName) {
        // The registry name and the translation key share the same path, prefixed with the mod id.
        item.setRegistryName(new ResourceLocation("intrinsicbackpack", registryName));
        item.func_77655_b("intrinsicbackpack." + registryName);
        item.func_77637_a(TAB);
        ALL.add(item);
    }

    /**
     * Model wiring, which exists only on the client, kept apart from the registrations above
     * that run on both sides.
     */
    @Mod.EventBusSubscriber(value = Side.CLIENT, modid = "intrinsicbackpack")
    public static final class Models {
        private Models() {
        }

        @SubscribeEvent
        public static void registerModels(ModelRegistryEvent event) {
            // Walks the same ALL list that registerItems filled, so every registered item gets its
            // inventory model at metadata 0. Items added elsewhere get none.
            for (Item item : ALL) {
                ModelLoader.setCustomModelResourceLocation(item, 0,
                        new ModelResourceLocation(item.getRegistryName(), "inventory"));
            }
        }
    }
}
