/* Stand-in for Minecraft 1.12.2's NBTTagInt: only what the stand-in uses. */
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {

    final int value;

    public NBTTagInt(int value) {
        this.value = value;
    }

    @Override
    public byte typeId() {
        return 3;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
