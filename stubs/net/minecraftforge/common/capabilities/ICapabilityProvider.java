/* Stand-in for Forge 1.12.2's ICapabilityProvider: only what Intrinsic Backpack implements. */
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.util.EnumFacing;

public interface ICapabilityProvider {

    boolean hasCapability(Capability<?> capability, @Nullable EnumFacing side);

    @Nullable
    <T> T getCapability(Capability<T> capability, @Nullable EnumFacing side);
}
