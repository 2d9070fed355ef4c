/* Stand-in for Minecraft 1.12.2's NBTBase: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.nbt;

/** One NBT value. Type ids as in the game: 1 byte, 3 int, 8 string, 9 list, 10 compound. */
public abstract class NBTBase {

    /** Stand-in: this tag's type id. */
    public abstract byte typeId();
}
