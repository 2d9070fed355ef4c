/* Stand-in for FML 1.12.2's InputEvent: only what Intrinsic Backpack listens to. */
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class InputEvent extends Event {

    /** A key was pressed (with no screen open). */
    public static class KeyInputEvent extends InputEvent {
    }
}
