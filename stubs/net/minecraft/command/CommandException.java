/* Stand-in for Minecraft 1.12.2's CommandException: a translation key and its arguments. */
package net.minecraft.command;

public class CommandException extends Exception {

    private final Object[] args;

    public CommandException(String key, Object... args) {
        super(key);
        this.args = args;
    }

    /** Stand-in: the translation's arguments. */
    public Object[] args() {
        return args;
    }
}
