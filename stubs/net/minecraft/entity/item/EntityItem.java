/* Stand-in for Minecraft 1.12.2's EntityItem: only what Intrinsic Backpack calls, plus setters for the stand-in. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {

    private final ItemStack stack;
    private String owner;
    private int age;
    /** Forge: ticks the item lives. */
    public int lifespan = 6000;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        this.stack = stack;
    }

    /** The live stack. */
    public ItemStack func_92059_d() {
        return stack;
    }

    /** The owner's name, or null. */
    public String func_145798_i() {
        return owner;
    }

    /** Age in ticks. */
    public int func_174872_o() {
        return age;
    }

    /** Stand-in: sets the owner's name (null: none). */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /** Stand-in: sets the age in ticks. */
    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public String func_70005_c_() {
        return "item " + stack;
    }
}
