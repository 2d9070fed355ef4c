/* Stand-in for Minecraft 1.12.2's WorldServer: only what Intrinsic Backpack calls. */
package net.minecraft.world;

public class WorldServer extends World {

    public WorldServer() {
        super(false);
    }

    /** Runs a task on the server thread; the stand-in has one thread, so now. */
    public void func_152344_a(Runnable task) {
        task.run();
    }
}
