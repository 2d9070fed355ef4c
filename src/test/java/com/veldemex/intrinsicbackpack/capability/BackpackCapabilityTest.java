/*
 * Checks how BackpackCapability writes a backpack to NBT and reads it back, and how reading copes
 * with damaged entries. The root compound holds a compartments list. Each entry stores a tier
 * name, the serialized item storage, a filter mode name, a list of marked item ids and,
 * optionally, its own autopick flag, with a backpack-wide autopick flag on the root as the
 * fallback. The entry and root helpers build this layout by hand so that damaged data can be fed
 * to read, whose second argument names the owner in log messages.
 */
package com.veldemex.intrinsicbackpack.capability;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;
import com.veldemex.intrinsicbackpack.game.LogLines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class BackpackCapabilityTest {

    private static final ItemIdentity STONE = ItemIdentity.of("minecraft:stone");
    private static final ItemIdentity DIRT = ItemIdentity.of("minecraft:dirt");

    /**
     * Collects log lines during each test, so the unrecognised-tier warning can be counted.
     */
    @RegisterExtension final LogLines log = new LogLines();

    private Item stone;
    private Item dirt;

    /**
     * Registers stone and dirt, or reuses them if already registered, so stacks read back refer to
     * the same Item objects the test compares with assertSame.
     */
    @BeforeEach
    void registerItems() {
        stone = TestItems.item("stone");
        dirt = TestItems.item("dirt");
    }

    private static ItemStackCompartmentStorage storageOf(Compartment compartment) {
        return (ItemStackCompartmentStorage) compartment.storage();
    }

    /** One stored compartment entry, written the way write() lays it out. */
    private static NBTTagCompound entry(String tier, ItemStackCompartmentStorage items, String mode, String... marks) {
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74778_a("tier", tier);
        entry.func_74782_a("items", items.serializeNBT());
        entry.func_74778_a("filterMode", mode);
        NBTTagList marked = new NBTTagList();
        for (String mark : marks) {
            marked.func_74742_a(new NBTTagString(mark));
        }
        entry.func_74782_a("marked", marked);
        return entry;
    }

    private static NBTTagCompound root(NBTTagCompound... entries) {
        NBTTagList list = new NBTTagList();
        for (NBTTagCompound entry : entries) {
            list.func_74742_a(entry);
        }
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("compartments", list);
        return root;
    }

    /**
     * Grows a fresh storage to size slots and places one stack in it, which lets a test store a
     * slot count that no tier has.
     */
    private static ItemStackCompartmentStorage storageWith(int size, int slot, ItemStack stack) {
        ItemStackCompartmentStorage storage = new ItemStackCompartmentStorage();
        storage.growTo(size);
        storage.setStackInSlot(slot, stack);
        return storage;
    }

    @Test
    void aBackpackReadsBackAsItWasWrittenHiddenCompartmentsIncluded() {
        BackpackData backpack = BackpackCapability.newBackpack();
        List<Compartment> written = backpack.ensureCompartments(3, index -> index == 0 ? Tier.RARE : Tier.COMMON);
        // Slot 77 is the last of the 78 slots a RARE compartment has, so the read must restore the
        // full RARE size.
        storageOf(written.get(0)).setStackInSlot(77, new ItemStack(stone, 5));
        written.get(0).filter().setMode(FilterMode.BLACKLIST);
        written.get(0).filter().mark(DIRT);
        written.get(0).filter().mark(STONE);
        written.get(0).setAutopickEnabled(true);
        written.get(1).filter().mark(STONE);
        // Compartment 2 is hidden by a count of 2 but must survive the round trip.
        storageOf(written.get(2)).setStackInSlot(3, new ItemStack(dirt, 64));
        written.get(2).setAutopickEnabled(true);

        // The full round trip: write the backpack to NBT, then read it back under the owner name
        // tester.
        BackpackData read = BackpackCapability.read(BackpackCapability.write(backpack), "tester");

        List<Compartment> all = read.allCompartmentsForPersistence();
        assertEquals(3, all.size());
        assertEquals(2, read.visibleCompartments(2).size());
        assertEquals(Tier.RARE, all.get(0).tier());
        assertEquals(Tier.COMMON, all.get(1).tier());
        ItemStack kept = storageOf(all.get(0)).getStackInSlot(77);
        assertSame(stone, kept.func_77973_b());
        assertEquals(5, kept.func_190916_E());
        assertEquals(FilterMode.BLACKLIST, all.get(0).filter().mode());
        // Marks come back in the order they were added, dirt before stone.
        assertEquals(Arrays.asList(DIRT, STONE), new ArrayList<>(all.get(0).filter().marked()));
        assertTrue(all.get(0).isAutopickEnabled());
        assertEquals(FilterMode.WHITELIST, all.get(1).filter().mode());
        assertEquals(Arrays.asList(STONE), new ArrayList<>(all.get(1).filter().marked()));
        // Compartment 1 never enabled autopick, and it reads back disabled.
        assertFalse(all.get(1).isAutopickEnabled());
        assertSame(dirt, storageOf(all.get(2)).getStackInSlot(3).func_77973_b());
        assertEquals(64, storageOf(all.get(2)).getStackInSlot(3).func_190916_E());
        assertTrue(all.get(2).isAutopickEnabled());
    }

    @Test
    void damagedEntriesLoseOnlyWhatCannotBeRead() {
        // 45 marks, six more than a filter holds.
        String[] tooManyMarks = new String[45];
        for (int i = 0; i < tooManyMarks.length; i++) {
            tooManyMarks[i] = "mod:item" + i;
        }
        NBTTagCompound root = root(
                entry("LEGENDARY", storageWith(26, 0, new ItemStack(stone, 7)), "GREYLIST",
                        "minecraft:stone", "not an id", "minecraft:dirt"),
                // 92 slots is more than any tier has, so this stored Size is out of range.
                entry("RARE", storageWith(92, 0, new ItemStack(stone, 9)), "WHITELIST"),
                entry("COMMON", storageWith(26, 1, new ItemStack(dirt, 2)), "BLACKLIST", tooManyMarks));

        List<Compartment> read = BackpackCapability.read(root, "tester").allCompartmentsForPersistence();

        // All three entries survive the read; none is dropped because of its damage.
        assertEquals(3, read.size());
        Compartment unknownTier = read.get(0);
        // An unknown tier name is read as COMMON and logged once, naming the compartment index and
        // the owner.
        assertEquals(Tier.COMMON, unknownTier.tier());
        assertEquals(1, log.with("Compartment 0 of tester had an unrecognised tier").size(),
                log.with("unrecognised")::toString);
        assertEquals(7, storageOf(unknownTier).getStackInSlot(0).func_190916_E());
        // An unknown mode falls back to WHITELIST, and the unparseable mark is skipped while stone
        // and dirt keep their order.
        assertEquals(FilterMode.WHITELIST, unknownTier.filter().mode());
        assertEquals(Arrays.asList(STONE, DIRT), new ArrayList<>(unknownTier.filter().marked()));

        Compartment badSize = read.get(1);
        assertEquals(Tier.RARE, badSize.tier());
        // Storage saved with 92 slots is not cut down; it is replaced by an empty RARE storage of
        // 78 slots, so the stack of 9 is lost.
        assertEquals(78, badSize.storage().slotCount());
        assertEquals(0, badSize.storage().usedSlots());

        Compartment overfull = read.get(2);
        assertEquals(2, storageOf(overfull).getStackInSlot(1).func_190916_E());
        assertEquals(FilterMode.BLACKLIST, overfull.filter().mode());
        // Only the first 39 marks are kept, item0 through item38; item39 onwards is dropped, while
        // the items and the mode survive.
        assertEquals(39, overfull.filter().marked().size());
        assertTrue(overfull.filter().isMarked(ItemIdentity.of("mod:item38")));
        assertFalse(overfull.filter().isMarked(ItemIdentity.of("mod:item39")));
    }

    @Test
    void entriesWithoutTheirOwnAutopickFallBackToTheBackpackWideValue() {
        NBTTagCompound ownValue = entry("COMMON", new ItemStackCompartmentStorage(), "WHITELIST");
        // This entry stores its own false, which wins over the root's true.
        ownValue.func_74757_a("autopick", false);
        NBTTagCompound root = root(entry("COMMON", new ItemStackCompartmentStorage(), "WHITELIST"), ownValue);
        root.func_74757_a("autopick", true);

        List<Compartment> read = BackpackCapability.read(root, "tester").allCompartmentsForPersistence();

        // The first entry has no autopick key of its own and takes the root value, true.
        assertTrue(read.get(0).isAutopickEnabled());
        assertFalse(read.get(1).isAutopickEnabled());
    }

    @Test
    void providerReplacesANonCompoundWithAnEmptyBackpack() {
        BackpackProvider provider = new BackpackProvider(null);
        provider.deserializeNBT(root(entry("RARE", new ItemStackCompartmentStorage(), "WHITELIST")));
        assertEquals(1, compartmentsIn(provider));

        // A tag that is not a compound replaces the one-compartment backpack with an empty one
        // rather than keeping the old state.
        provider.deserializeNBT(new NBTTagString("not a backpack"));
        assertEquals(0, compartmentsIn(provider));
    }

    private static int compartmentsIn(BackpackProvider provider) {
        // Counts the entries in the compartments list that serializeNBT writes, reading it as a
        // list of compounds.
        return ((NBTTagCompound) provider.serializeNBT()).func_150295_c("compartments", 10).func_74745_c();
    }
}
