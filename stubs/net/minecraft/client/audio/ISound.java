/* Stand-in for Minecraft 1.12.2's ISound: a sound the client plays. */
package net.minecraft.client.audio;

public interface ISound {
}
