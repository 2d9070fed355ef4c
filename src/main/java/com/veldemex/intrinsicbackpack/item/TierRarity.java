package com.veldemex.intrinsicbackpack.item;

import com.veldemex.intrinsicbackpack.backpack.Tier;

import net.minecraft.item.EnumRarity;

/**
 * The rarity and colour an item takes from the tier it grants, and whether that colour needs
 * a shadow to read against the tooltip panel.
 *
 * <p>{@link #of(Tier)} throws rather than defaulting for a tier with no rarity defined.
 */
public final class TierRarity {
    // #FFFFFF, #FFFF55, #55FFFF, #FF55FF.
    private static final int WHITE = 0xFFFFFF;
    private static final int YELLOW = 0xFFFF55;
    private static final int AQUA = 0x55FFFF;
    private static final int LIGHT_PURPLE = 0xFF55FF;

    // #555555, the colour for a null or unlisted tier.
    private static final int DARK_GRAY = 0x555555;

    // The panel the colour is measured against.
    private static final int PANEL_GREY = 0xC6C6C6;

    // The contrast ratio below which a colour needs a shadow.
    private static final double READABLE_CONTRAST = 3.0;

    private TierRarity() {
    }

    public static EnumRarity of(Tier tier) {
        // The lowest tier is refused before the switch. Any other tier missing from the switch
        // throws in the default.
        if (tier == null || tier == Tier.lowest()) {
            // No item grants the lowest tier, so it has no rarity.
            throw new IllegalArgumentException("No item grants " + tier + ", so it has no rarity");
        }
        switch (tier) {
            case COMMON:
                return EnumRarity.COMMON;
            case UNCOMMON:
                return EnumRarity.UNCOMMON;
            case RARE:
                return EnumRarity.RARE;
            case EPIC:
                return EnumRarity.EPIC;
            default:
                throw new IllegalArgumentException("No rarity is defined for " + tier);
        }
    }

    /**
     * Whether the tier's colour is too close to the panel it is drawn on to read without a
     * shadow.
     */
    public static boolean needsShadow(Tier tier) {
        // For example, white has luminance 1.0 and the panel about 0.565, giving 1.05 / 0.615 ≈
        // 1.7, so it needs a shadow. Dark grey, at about 0.091, gives 0.615 / 0.141 ≈ 4.4, so it
        // does not.
        return contrastAgainstPanel(colour(tier)) < READABLE_CONTRAST;
    }

    private static double contrastAgainstPanel(int colour) {
        double text = relativeLuminance(colour);
        double panel = relativeLuminance(PANEL_GREY);
        double lighter = Math.max(text, panel);
        double darker = Math.min(text, panel);
        // The 0.05 added on each side keeps the ratio finite for black and caps it at 21, for
        // white against black.
        return (lighter + 0.05) / (darker + 0.05);
    }

    /** WCAG 2.x relative luminance of a packed RGB colour. */
    private static double relativeLuminance(int colour) {
        // Bits 16–23 hold red, 8–15 green and 0–7 blue. The weights sum to 1, so luminance runs
        // from 0 to 1.
        return 0.2126 * channel((colour >> 16) & 0xFF)
                + 0.7152 * channel((colour >> 8) & 0xFF)
                + 0.0722 * channel(colour & 0xFF);
    }

    private static double channel(int component) {
        double scaled = component / 255.0;
        // Linearises one sRGB channel. Values at or below the threshold scale linearly, and the
        // rest follow the 2.4 power curve.
        return scaled <= 0.03928 ? scaled / 12.92 : Math.pow((scaled + 0.055) / 1.055, 2.4);
    }

    /** The rarity colour for {@code tier}, as a packed RGB int. */
    public static int colour(Tier tier) {
        // Null gives dark grey rather than throwing, unlike of(Tier).
        if (tier == null) {
            return DARK_GRAY;
        }
        switch (tier) {
            case COMMON:
                return WHITE;
            case UNCOMMON:
                return YELLOW;
            case RARE:
                return AQUA;
            case EPIC:
                return LIGHT_PURPLE;
            default:
                // Any other tier is drawn dark grey.
                return DARK_GRAY;
        }
    }
}
