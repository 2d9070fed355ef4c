/* Stand-in for Minecraft 1.12.2's ICommandSender: only what Intrinsic Backpack and the stand-in use. */
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {

    /** The sender's name. */
    String func_70005_c_();

    /** May the sender use a command of that permission level. */
    boolean func_70003_b(int level, String command);

    /** Shows the sender a chat line. */
    void func_145747_a(ITextComponent message);
}
