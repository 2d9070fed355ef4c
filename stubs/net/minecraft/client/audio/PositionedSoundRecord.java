/* Stand-in for Minecraft 1.12.2's PositionedSoundRecord: only what Intrinsic Backpack calls. */
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {

    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    private PositionedSoundRecord(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A sound not placed in the world (a screen's sound), at volume 0.25. */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, 0.25F, pitch);
    }

    @Override
    public String toString() {
        return sound + " (volume " + volume + ", pitch " + pitch + ")";
    }
}
