/* Stand-in for Minecraft 1.12.2's NBTTagString: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {

    final String value;

    public NBTTagString(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public byte typeId() {
        return 8;
    }

    @Override
    public String toString() {
        return "\"" + value.replace("\"", "\\\"") + "\"";
    }
}
