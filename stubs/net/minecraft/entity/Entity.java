/* Stand-in for Minecraft 1.12.2's Entity (with Forge's capability members): only what Intrinsic Backpack calls, plus NBT for the stand-in. */
package net.minecraft.entity;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICommandSender {

    /** The world it is in. */
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    /** Stand-in: set when the entity is dead (or gone). */
    public boolean dead;
    /** The capability providers attached when the entity was made, by key. */
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    /** Posts AttachCapabilitiesEvent<Entity> and keeps the providers the listeners attach. */
    public Entity(World world) {
        this.field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public boolean func_70089_S() {
        return !dead;
    }

    @Override
    public String func_70005_c_() {
        return "entity";
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return false;
    }

    /** Entities other than players ignore chat. */
    @Override
    public void func_145747_a(ITextComponent message) {
    }

    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            if (provider.hasCapability(capability, side)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            T found = provider.getCapability(capability, side);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Stand-in save: the serializable capabilities under "ForgeCaps", keyed by provider name. → tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet()) {
            if (entry.getValue() instanceof INBTSerializable) {
                caps.func_74782_a(entry.getKey().toString(), ((INBTSerializable) entry.getValue()).serializeNBT());
            }
        }
        tag.func_74782_a("ForgeCaps", caps);
        return tag;
    }

    /** Stand-in load: each serializable capability reads its entry under "ForgeCaps", when there is one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readFromNBT(NBTTagCompound tag) {
        NBTTagCompound caps = tag.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet()) {
            String key = entry.getKey().toString();
            if (entry.getValue() instanceof INBTSerializable && caps.func_74764_b(key)) {
                ((INBTSerializable) entry.getValue()).deserializeNBT(caps.get(key));
            }
        }
    }
}
