/* Stand-in for Minecraft 1.12.2's NBTTagByte: only what the stand-in uses. */
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {

    final byte value;

    public NBTTagByte(byte value) {
        this.value = value;
    }

    @Override
    public byte typeId() {
        return 1;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
