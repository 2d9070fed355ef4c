/* Stand-in for Minecraft 1.12.2's ITextComponent: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.util.text;

public interface ITextComponent {

    /** The text as a player reads it. */
    String func_150260_c();
}
