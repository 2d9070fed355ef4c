/* Stand-in for Inventory Button Bar's ButtonSpec (the other mod's API): only what Intrinsic Backpack calls, plus getters for the bar. */
package com.veldemex.inventorybuttonbar.api;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;

public final class ButtonSpec {

    private final String id;
    private final ResourceLocation icon;
    private final Supplier<List<String>> tooltip;
    private final Runnable onClick;

    private ButtonSpec(Builder builder) {
        this.id = builder.id;
        this.icon = builder.icon;
        this.tooltip = builder.tooltip;
        this.onClick = builder.onClick;
    }

    public static Builder builder(String id) {
        return new Builder(id);
    }

    /** Stand-in: the button's id. */
    public String id() {
        return id;
    }

    /** Stand-in: the button's icon texture, or null. */
    public ResourceLocation icon() {
        return icon;
    }

    /** Stand-in: the tooltip lines, asked for now. */
    public List<String> tooltip() {
        return tooltip == null ? Collections.<String>emptyList() : tooltip.get();
    }

    /** Stand-in: what a click runs, or null. */
    public Runnable onClick() {
        return onClick;
    }

    public static final class Builder {
        private final String id;
        private ResourceLocation icon;
        private Supplier<List<String>> tooltip;
        private Runnable onClick;

        private Builder(String id) {
            this.id = Objects.requireNonNull(id, "id");
        }

        public Builder icon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public Builder tooltip(Supplier<List<String>> tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder onClick(Runnable onClick) {
            this.onClick = onClick;
            return this;
        }

        public ButtonSpec build() {
            return new ButtonSpec(this);
        }
    }
}
