/* Stand-in for Forge 1.12.2's INBTSerializable: only what Intrinsic Backpack calls. */
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase> {

    T serializeNBT();

    void deserializeNBT(T nbt);
}
