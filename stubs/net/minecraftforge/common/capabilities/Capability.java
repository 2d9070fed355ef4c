/* Stand-in for Forge 1.12.2's Capability: only what Intrinsic Backpack calls or implements. */
package net.minecraftforge.common.capabilities;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;

/** The token of one registered capability type; made by CapabilityManager.register. */
public class Capability<T> {

    /** Writes and reads a capability instance as NBT. */
    public interface IStorage<T> {

        @Nullable
        NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing side);

        void readNBT(Capability<T> capability, T instance, EnumFacing side, NBTBase nbt);
    }

    private final String name;
    private final IStorage<T> storage;
    private final Callable<? extends T> factory;

    Capability(String name, IStorage<T> storage, Callable<? extends T> factory) {
        this.name = name;
        this.storage = storage;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public IStorage<T> getStorage() {
        return storage;
    }

    /** A new instance from the registered factory. */
    public T getDefaultInstance() {
        try {
            return factory.call();
        } catch (Exception failure) {
            throw new RuntimeException(failure);
        }
    }

    @SuppressWarnings("unchecked")
    public <R> R cast(T instance) {
        return (R) instance;
    }

    @Override
    public String toString() {
        return "Capability " + name;
    }
}
