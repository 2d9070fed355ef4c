/* Stand-in for Minecraft 1.12.2's NBTTagList: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;

/** A list of tags of one type; the type is set by the first tag appended. */
public class NBTTagList extends NBTBase {

    private final List<NBTBase> tags = new ArrayList<>();
    private byte elementType = 0;

    @Override
    public byte typeId() {
        return 9;
    }

    /** Appends a tag; one of another type than the list's is refused with a warning, as the game does. */
    public void func_74742_a(NBTBase tag) {
        if (elementType == 0) {
            elementType = tag.typeId();
        } else if (elementType != tag.typeId()) {
            LogManager.getLogger("StandIn").warn("Adding mismatching tag types to tag list");
            return;
        }
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    /** The compound at i, or an empty compound when there is none. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** The string at i, or "" when there is none. */
    public String func_150307_f(int i) {
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagString ? ((NBTTagString) tag).value : "";
    }

    /** Stand-in: the type id of the elements (0 while empty). */
    public byte elementType() {
        return elementType;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
