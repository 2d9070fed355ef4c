/* Stand-in for Inventory Button Bar's InventoryButtonBar (the other mod's API): only what Intrinsic Backpack calls, plus clicking a button. */
package com.veldemex.inventorybuttonbar.api;

import java.util.ArrayList;
import java.util.List;

public final class InventoryButtonBar {

    private static final List<ButtonSpec> BUTTONS = new ArrayList<>();

    private InventoryButtonBar() {
    }

    /** Keeps the button on the bar; an id already on the bar is refused. */
    public static void register(ButtonSpec button) {
        if (find(button.id()) != null) {
            throw new IllegalArgumentException("A button with id " + button.id() + " is already on the bar");
        }
        BUTTONS.add(button);
    }

    /** Stand-in: the buttons on the bar, in the order they came. */
    public static List<ButtonSpec> buttons() {
        return new ArrayList<>(BUTTONS);
    }

    /** Stand-in: a click on the button of that id runs its onClick. */
    public static void click(String id) {
        ButtonSpec button = find(id);
        if (button == null) {
            throw new IllegalArgumentException("No button with id " + id + " on the bar");
        }
        if (button.onClick() != null) {
            button.onClick().run();
        }
    }

    /** Stand-in: takes every button off the bar. */
    public static void clear() {
        BUTTONS.clear();
    }

    private static ButtonSpec find(String id) {
        for (ButtonSpec button : BUTTONS) {
            if (button.id().equals(id)) {
                return button;
            }
        }
        return null;
    }
}
