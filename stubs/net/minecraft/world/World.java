/* Stand-in for Minecraft 1.12.2's World: a side flag and a list of entities. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {

    /** True on the client side. */
    public final boolean field_72995_K;
    /** The entities in the world. */
    public final List<Entity> field_72996_f = new ArrayList<>();

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    /** Adds an entity. */
    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        return true;
    }
}
