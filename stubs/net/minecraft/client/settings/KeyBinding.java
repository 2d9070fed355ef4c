/* Stand-in for Minecraft 1.12.2's KeyBinding: only what Intrinsic Backpack calls, plus a way to press a key. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {

    private static final List<KeyBinding> ALL = new ArrayList<>();

    private final int keyCode;
    private int pressesPending;

    /** Like the game, a binding listens for its key from the moment it is made. */
    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    public int func_151463_i() {
        return keyCode;
    }

    /** Whether a press is pending; uses one up. */
    public boolean func_151468_f() {
        if (pressesPending == 0) {
            return false;
        }
        pressesPending--;
        return true;
    }

    /** Stand-in: the key of that code went down; every binding of that code gets a pending press. */
    public static void pressKeyCode(int code) {
        if (code == 0) {
            return;
        }
        for (KeyBinding binding : ALL) {
            if (binding.keyCode == code) {
                binding.pressesPending++;
            }
        }
    }

    /** Stand-in: forgets every binding. */
    public static void clear() {
        ALL.clear();
    }
}
