/* Stand-in for Minecraft 1.12.2's NBTTagCompound: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named tags. Getters answer a default ("", 0, false, an empty compound or list) for a missing key or another type. */
public class NBTTagCompound extends NBTBase {

    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte typeId() {
        return 10;
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).value : "";
    }

    /** Stored as a byte 1 or 0. */
    public void func_74757_a(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public boolean func_74767_n(String key) {
        return getByte(key) != 0;
    }

    /** The int, or the byte widened; 0 when missing. */
    public int func_74762_e(String key) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagInt) {
            return ((NBTTagInt) tag).value;
        }
        return tag instanceof NBTTagByte ? ((NBTTagByte) tag).value : 0;
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    /** The compound under key, or a new empty one (not stored) when missing. */
    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The list under key when its elements are of that type (or it is empty); else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.elementType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Stand-in: stores an int. */
    public void putInt(String key, int value) {
        tags.put(key, new NBTTagInt(value));
    }

    /** Stand-in: stores a byte. */
    public void putByte(String key, byte value) {
        tags.put(key, new NBTTagByte(value));
    }

    /** Stand-in: the byte under key (0 when missing). */
    public byte getByte(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagByte ? ((NBTTagByte) tag).value : 0;
    }

    /** Stand-in: the raw tag under key, or null. */
    public NBTBase get(String key) {
        return tags.get(key);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            if (text.length() > 1) {
                text.append(',');
            }
            text.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return text.append('}').toString();
    }
}
