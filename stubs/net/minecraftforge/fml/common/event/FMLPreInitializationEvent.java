/* Stand-in for FML 1.12.2's FMLPreInitializationEvent: the mod's preInit call. */
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}
