/* Stand-in for Minecraft 1.12.2's SoundEvent: only what Intrinsic Backpack calls. */
package net.minecraft.util;

public class SoundEvent {

    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    /** Stand-in: the sound's name, for the lines that report a sound. */
    public ResourceLocation soundName() {
        return name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
