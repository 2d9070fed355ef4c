/* Stand-in for Minecraft 1.12.2's EntityPlayer (with Forge's openGui): only what Intrinsic Backpack calls, plus NBT for the stand-in. */
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityPlayer extends Entity {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    private final String name;
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    /** The player's own inventory container, open when nothing else is. */
    public Container field_71069_bz;
    /** The open container. */
    public Container field_71070_bA;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        this.field_71069_bz = new ContainerPlayer(field_71071_by);
        this.field_71070_bA = field_71069_bz;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** Closes the open container: the player's own inventory container is open again. */
    public void func_71053_j() {
        field_71070_bA = field_71069_bz;
    }

    /** Drops a stack into the world at the player's feet. → the item entity, or null for an empty stack. */
    public EntityItem func_146097_a(ItemStack stack, boolean dropAround, boolean traceItem) {
        if (stack.func_190926_b()) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack);
        if (field_70170_p != null) {
            field_70170_p.func_72838_d(item);
        }
        LOG.info("{} dropped {}", name, stack);
        return item;
    }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        return func_146097_a(stack, false, traceItem);
    }

    /** Shows a chat line (logged). */
    @Override
    public void func_145747_a(ITextComponent message) {
        LOG.info("Chat to {}: {}", name, message.func_150260_c());
    }

    /** Shows a status-bar message (actionBar) or a chat line (logged). */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        if (actionBar) {
            LOG.info("Status bar to {}: {}", name, message.func_150260_c());
        } else {
            func_145747_a(message);
        }
    }

    /** Forge: opens a mod's GUI. Only a server player opens one in the stand-in (see EntityPlayerMP). */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
    }

    /** Stand-in save: capabilities (see Entity) and "Inventory", the non-empty main slots each with a byte "Slot". */
    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        NBTTagList items = new NBTTagList();
        for (int slot = 0; slot < field_71071_by.func_70302_i_(); slot++) {
            ItemStack stack = field_71071_by.func_70301_a(slot);
            if (!stack.func_190926_b()) {
                NBTTagCompound item = new NBTTagCompound();
                item.putByte("Slot", (byte) slot);
                items.func_74742_a(stack.writeToNBT(item));
            }
        }
        tag.func_74782_a("Inventory", items);
        return tag;
    }

    /** Stand-in load: the reverse of writeToNBT. */
    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        NBTTagList items = tag.func_150295_c("Inventory", 10);
        for (int slot = 0; slot < field_71071_by.func_70302_i_(); slot++) {
            field_71071_by.func_70299_a(slot, ItemStack.field_190927_a);
        }
        for (int i = 0; i < items.func_74745_c(); i++) {
            NBTTagCompound item = items.func_150305_b(i);
            int slot = item.getByte("Slot");
            if (slot >= 0 && slot < field_71071_by.func_70302_i_()) {
                ItemStack stack = new ItemStack(item);
                field_71071_by.func_70299_a(slot, stack.func_190926_b() ? ItemStack.field_190927_a : stack);
            }
        }
    }
}
