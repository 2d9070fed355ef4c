/* Stand-in for Minecraft 1.12.2's ItemStack: only what Intrinsic Backpack calls, plus what handlers and containers need. */
package net.minecraft.item;

import net.minecraft.client.resources.I18n;
import net.minecraft.nbt.NBTTagCompound;

import org.apache.logging.log4j.LogManager;

public final class ItemStack {

    /** The one empty stack. */
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Stand-in: reads a stack written by writeToNBT ({id: "namespace:path", Count: byte}); an unknown id reads as empty. */
    public ItemStack(NBTTagCompound tag) {
        String id = tag.func_74779_i("id");
        Item found = id.isEmpty() ? null : Item.func_111206_d(id);
        if (found == null && !id.isEmpty()) {
            LogManager.getLogger("StandIn").warn("Unknown item id {} read from NBT; it reads as empty", id);
        }
        this.item = found;
        this.count = tag.getByte("Count");
    }

    /** Empty: no item, or a count of 0 or less. */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    /** The item, or null for an empty stack. */
    public Item func_77973_b() {
        return func_190926_b() ? null : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190918_g(int amount) {
        grow(-amount);
    }

    public ItemStack func_77946_l() {
        return func_190926_b() ? field_190927_a : new ItemStack(item, count);
    }

    /** The lang entry item.<translation key>.name. */
    public String func_82833_r() {
        return func_190926_b() ? "" : I18n.func_135052_a("item." + item.translationKey + ".name").trim();
    }

    /** Stand-in: grows the count (the empty stack never changes). */
    public void grow(int amount) {
        if (this != field_190927_a) {
            count += amount;
        }
    }

    /** Stand-in: sets the count (the empty stack never changes). */
    public void setCount(int count) {
        if (this != field_190927_a) {
            this.count = count;
        }
    }

    /** Stand-in: the most items a stack of this item holds (64 for an empty stack). */
    public int maxStackSize() {
        return func_190926_b() ? 64 : item.maxStackSize();
    }

    /** Stand-in: writes {id: "namespace:path", Count: byte} into tag and returns it. */
    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.func_74778_a("id", func_190926_b() || item.getRegistryName() == null
                ? "minecraft:air" : item.getRegistryName().toString());
        tag.putByte("Count", (byte) func_190916_E());
        return tag;
    }

    /** Like 3xminecraft:stone. */
    @Override
    public String toString() {
        return func_190916_E() + "x" + (func_190926_b() ? "minecraft:air" : String.valueOf(item.getRegistryName()));
    }
}
