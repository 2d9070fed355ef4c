package com.veldemex.intrinsicbackpack.capability;

import com.veldemex.intrinsicbackpack.IntrinsicBackpackMod;
import com.veldemex.intrinsicbackpack.backpack.BackpackData;
import com.veldemex.intrinsicbackpack.backpack.Compartment;
import com.veldemex.intrinsicbackpack.backpack.CompartmentFilter;
import com.veldemex.intrinsicbackpack.backpack.CompartmentStorage;
import com.veldemex.intrinsicbackpack.backpack.FilterMode;
import com.veldemex.intrinsicbackpack.backpack.ItemIdentity;
import com.veldemex.intrinsicbackpack.backpack.Tier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * The capability token and the NBT layout of backpack data. Nothing in this class talks to a
 * player: it answers only "how is the data represented", so persistence is defined once and
 * shared by every carrier of the capability.
 *
 * Persistence writes and reads each compartment's tier, slot contents, filter and autopick
 * toggle directly; the filter carries its direction plus the marked items as registry names
 * in a list.
 */
public final class BackpackCapability {

    /**
     * These keys are the stored format. Renaming one makes existing saves read as missing data.
     */
    private static final String TAG_COMPARTMENTS = "compartments";
    private static final String TAG_TIER = "tier";
    private static final String TAG_ITEMS = "items";
    private static final String TAG_FILTER_MODE = "filterMode";
    private static final String TAG_MARKED = "marked";
    private static final String TAG_AUTOPICK = "autopick";
    /**
     * The backpack-wide autopick value. Read only, and only as the fallback for compartments
     * that never saved their own value.
     */
    private static final String LEGACY_TAG_BACKPACK_AUTOPICK = "autopick";

    /**
     * Filled in by Forge once the capability is registered, and null until then.
     */
    @CapabilityInject(BackpackData.class)
    public static Capability<BackpackData> BACKPACK = null;

    private BackpackCapability() {
    }

    /** Called once during common setup. */
    public static void register() {
        // Storage only writes. Reading goes through BackpackProvider.deserializeNBT, which
        // replaces the instance.
        CapabilityManager.INSTANCE.register(BackpackData.class, new Storage(), new Factory());
    }

    /**
     * Produces empty storage for a new compartment. The concrete choice lives only here; the
     * backpack and the compartments know storage solely as {@link CompartmentStorage}.
     */
    public static CompartmentStorage newStorage() {
        return new ItemStackCompartmentStorage();
    }

    static BackpackData newBackpack() {
        return new BackpackData(BackpackCapability::newStorage);
    }

    static NBTTagCompound write(BackpackData backpack) {
        NBTTagCompound root = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        // Every stored compartment, hidden ones included, so a lowered count never loses contents
        // on save.
        for (Compartment compartment : backpack.allCompartmentsForPersistence()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a(TAG_TIER, compartment.tier().name());
            // Assumes storage created by newStorage. Any other CompartmentStorage fails this cast.
            entry.func_74782_a(TAG_ITEMS, ((ItemStackCompartmentStorage) compartment.storage()).serializeNBT());
            entry.func_74778_a(TAG_FILTER_MODE, compartment.filter().mode().name());
            // Written per compartment, so on reload it wins over the backpack-wide fallback.
            entry.func_74757_a(TAG_AUTOPICK, compartment.isAutopickEnabled());
            NBTTagList marked = new NBTTagList();
            for (ItemIdentity identity : compartment.filter().marked()) {
                marked.func_74742_a(new NBTTagString(identity.registryName()));
            }
            entry.func_74782_a(TAG_MARKED, marked);
            list.func_74742_a(entry);
        }
        root.func_74782_a(TAG_COMPARTMENTS, list);
        return root;
    }

    /**
     * Reads a backpack back from the data written by {@link #write}.
     *
     * Compartments are read in order and an error inside one does not take its neighbours with
     * it. The filter is tolerant as well: an unknown mode, an unreadable mark and a mark beyond
     * the per-compartment cap are reported and dropped without discarding what decoded fine
     * around them.
     */
    static BackpackData read(NBTTagCompound root, String ownerName) {
        List<Compartment> compartments = new ArrayList<>();
        NBTTagList list = root.func_150295_c(TAG_COMPARTMENTS, 10); // 10 = compound
        // A list of the wrong type fails soft: it reads as empty. That is indistinguishable
        // from a backpack that was genuinely emptied, so say it out loud instead.
        if (list.func_74745_c() == 0 && root.func_74764_b(TAG_COMPARTMENTS)) {
            IntrinsicBackpackMod.LOGGER.error(
                    "Backpack data for {} had an unreadable compartment list and was loaded empty. "
                            + "Its contents are lost.", ownerName);
        }
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // Fresh storage for each entry.
            ItemStackCompartmentStorage storage = new ItemStackCompartmentStorage();
            try {
                storage.deserializeNBT(entry.func_74775_l(TAG_ITEMS));
            } catch (RuntimeException error) {
                // Only this compartment's items are lost. Its neighbours still carry their
                // contents, and this one's tier and filter are still read below.
                IntrinsicBackpackMod.LOGGER.error(
                        "Compartment {} of {} had unreadable contents and was loaded empty. "
                                + "Its items are lost. The rest of the backpack was preserved.",
                        i, ownerName, error);
                // Replaced rather than reused, because a failed read may have left the first
                // storage partly filled.
                storage = new ItemStackCompartmentStorage();
            }
            // Built after the items are read, so the constructor only grows storage that came back
            // smaller than the tier. Larger storage keeps all its slots.
            Compartment compartment = new Compartment(readTier(entry.func_74779_i(TAG_TIER), i, ownerName), storage);
            // Filled after construction, because Compartment creates its own empty filter.
            readFilter(entry, compartment, i, ownerName);
            // Entries without their own autopick value fall back to the backpack-wide one.
            compartment.setAutopickEnabled(entry.func_74764_b(TAG_AUTOPICK)
                    ? entry.func_74767_n(TAG_AUTOPICK)
                    : root.func_74767_n(LEGACY_TAG_BACKPACK_AUTOPICK));
            compartments.add(compartment);
        }
        // Restored as read, without applying the configured count, so compartments the current
        // config hides are still loaded.
        return BackpackData.restored(BackpackCapability::newStorage, compartments);
    }

    private static void readFilter(NBTTagCompound entry, Compartment compartment, int index, String ownerName) {
        String storedMode = entry.func_74779_i(TAG_FILTER_MODE);
        FilterMode mode = FilterMode.byName(storedMode);
        // An unknown or missing mode becomes WHITELIST, which claims nothing, so a damaged filter
        // never starts taking every item.
        if (mode == null) {
            // Only reported when a mode was actually stored: a missing tag reads as an empty
            // string.
            if (!storedMode.isEmpty()) {
                IntrinsicBackpackMod.LOGGER.error(
                        "Compartment {} of {} had filter mode \"{}\", which this version does not know. "
                                + "It was loaded as {}, which claims nothing.",
                        index, ownerName, storedMode, FilterMode.WHITELIST);
            }
            mode = FilterMode.WHITELIST;
        }
        compartment.filter().setMode(mode);

        NBTTagList marked = entry.func_150295_c(TAG_MARKED, 8); // 8 = string
        for (int j = 0; j < marked.func_74745_c(); j++) {
            String name = marked.func_150307_f(j);
            try {
                // mark() answers false both for a duplicate and for a full filter. The isMarked
                // check separates the two so that only overflow is logged. A malformed name makes
                // ItemIdentity.of throw, which is caught below.
                if (!compartment.filter().mark(ItemIdentity.of(name))
                        && !compartment.filter().isMarked(ItemIdentity.of(name))) {
                    // Full and not already claimed. Duplicates are not news.
                    IntrinsicBackpackMod.LOGGER.error(
                            "Compartment {} of {} holds more than {} filter marks. "
                                    + "\"{}\" and any after it were dropped.",
                            index, ownerName, CompartmentFilter.MAX_MARKS, name);
                }
            } catch (RuntimeException unreadable) {
                // Only this mark is lost. Marks are read one at a time so that one bad entry
                // does not drop the whole filter.
                IntrinsicBackpackMod.LOGGER.error(
                        "Compartment {} of {} had an unreadable filter mark \"{}\", which was dropped. "
                                + "The rest of its filter was kept.", index, ownerName, name, unreadable);
            }
        }
    }

    /**
     * Maps a stored tier name back to a {@link Tier} by constant name, falling back to
     * {@link Tier#COMMON} for anything unrecognised (which normally means data written by one
     * version and read by another).
     */
    private static Tier readTier(String persisted, int compartmentIndex, String ownerName) {
        // Exact, case-sensitive match against the name write stored, unlike Tier.byName.
        for (Tier tier : Tier.values()) {
            if (tier.name().equals(persisted)) {
                return tier;
            }
        }
        // Reported rather than resolved silently, so the change to the compartment can be
        // traced. The contents are kept either way.
        IntrinsicBackpackMod.LOGGER.error(
                "Compartment {} of {} had an unrecognised tier \"{}\" and was loaded as {}. "
                        + "Its contents were kept. This usually means the data was written by a "
                        + "different version.", compartmentIndex, ownerName, persisted, Tier.COMMON);
        // COMMON rather than Tier.lowest(), which is NONE with no slots.
        return Tier.COMMON;
    }

    private static final class Storage implements Capability.IStorage<BackpackData> {
        @Override
        public NBTBase writeNBT(Capability<BackpackData> capability, BackpackData instance, EnumFacing side) {
            return write(instance);
        }

        @Override
        public void readNBT(Capability<BackpackData> capability, BackpackData instance, EnumFacing side, NBTBase nbt) {
            // BackpackProvider.deserializeNBT builds a new BackpackData instead of filling an
            // existing one, so this path is refused outright.
            throw new UnsupportedOperationException("Backpack data is rebuilt by the provider rather than mutated in place");
        }
    }

    private static final class Factory implements Callable<BackpackData> {
        @Override
        public BackpackData call() {
            // The same empty backpack a new provider starts with.
            return newBackpack();
        }
    }
}
