/* Stand-in for Minecraft 1.12.2's Packet: a marker for what a net handler sends. */
package net.minecraft.network;

public interface Packet {
}
