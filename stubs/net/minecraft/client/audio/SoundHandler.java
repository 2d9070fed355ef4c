/* Stand-in for Minecraft 1.12.2's SoundHandler: only what Intrinsic Backpack calls. A sound played is logged. */
package net.minecraft.client.audio;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundHandler {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    /** Plays a sound: logged one line. */
    public void func_147682_a(ISound sound) {
        LOG.info("Sound played: " + sound);
    }
}
