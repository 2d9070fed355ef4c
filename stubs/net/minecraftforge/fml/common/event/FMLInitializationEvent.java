/* Stand-in for FML 1.12.2's FMLInitializationEvent: the mod's init call. */
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
