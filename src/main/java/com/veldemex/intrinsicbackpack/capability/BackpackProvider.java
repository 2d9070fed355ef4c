package com.veldemex.intrinsicbackpack.capability;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Exposes a player's backpack data through the {@link BackpackCapability#BACKPACK} capability
 * and persists it through NBT.
 */
public final class BackpackProvider implements ICapabilitySerializable<NBTBase> {

    private final EntityPlayer owner;
    /**
     * Starts empty, so a player with no saved data still has a usable backpack. deserializeNBT
     * replaces it wholesale.
     */
    private BackpackData backpack = BackpackCapability.newBackpack();

    public BackpackProvider(EntityPlayer owner) {
        this.owner = owner;
    }

    /** Names the player in error messages, but never at the cost of saving the backpack. */
    private String ownerName() {
        try {
            // A null owner is tolerated so that logging never needs a player.
            return owner == null ? "an unknown player" : owner.func_70005_c_();
        } catch (RuntimeException tooEarly) {
            // Possible this early in the load, when the profile is not attached yet.
            return "an unknown player";
        }
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing side) {
        return capability == BackpackCapability.BACKPACK;
    }

    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing side) {
        // Returns the live instance, so callers change the same data that serializeNBT writes.
        return capability == BackpackCapability.BACKPACK
                ? BackpackCapability.BACKPACK.cast(backpack)
                : null;
    }

    @Override
    public NBTBase serializeNBT() {
        return BackpackCapability.write(backpack);
    }

    /**
     * Never throws: data that cannot be read is logged and replaced with an empty backpack,
     * so that loading the player still succeeds.
     */
    @Override
    public void deserializeNBT(NBTBase nbt) {
        if (!(nbt instanceof NBTTagCompound)) {
            IntrinsicBackpackMod.LOGGER.error(
                    "Backpack data for {} was stored as {} instead of a compound and could not be read. "
                            + "An empty backpack was substituted.",
                    ownerName(), nbt == null ? "nothing" : nbt.getClass().getSimpleName());
            // Replaced rather than kept, so a failed load never leaves the previous state in
            // place.
            backpack = BackpackCapability.newBackpack();
            return;
        }
        try {
            // Assigned only after read returns, so a throw partway through leaves no partly built
            // backpack behind.
            backpack = BackpackCapability.read((NBTTagCompound) nbt, ownerName());
        } catch (RuntimeException error) {
            IntrinsicBackpackMod.LOGGER.error(
                    "Backpack data for {} could not be read and was replaced with an empty backpack. "
                            + "The original is still on disk until the next player save, which happens "
                            + "automatically about every 45 seconds, so recovery needs the file copied "
                            + "before then.",
                    ownerName(), error);
            backpack = BackpackCapability.newBackpack();
        }
    }
}
