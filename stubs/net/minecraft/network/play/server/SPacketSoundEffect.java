/* Stand-in for Minecraft 1.12.2's SPacketSoundEffect: only what Intrinsic Backpack calls. */
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * A sound for the client to play; this stub keeps double coordinates and prints them, where the
 * game's packet stores ints times 8.
 */
public class SPacketSoundEffect implements Packet {

    private final SoundEvent sound;
    private final SoundCategory category;
    private final double x;
    private final double y;
    private final double z;
    private final float volume;
    private final float pitch;

    public SPacketSoundEffect(SoundEvent sound, SoundCategory category, double x, double y, double z,
                              float volume, float pitch) {
        this.sound = sound;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** Like: sound minecraft:entity.player.levelup (players) at 0.0, 64.0, 0.0, volume 1.0, pitch 1.0 */
    @Override
    public String toString() {
        return "sound " + sound + " (" + category + ") at " + x + ", " + y + ", " + z
                + ", volume " + volume + ", pitch " + pitch;
    }
}
