/* Stand-in for Minecraft 1.12.2's TextFormatting: only what Intrinsic Backpack calls. */
package net.minecraft.util.text;

/** Colour codes; each prints as its section-sign code. */
public enum TextFormatting {
    GRAY('7'), GREEN('a'), RED('c');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
