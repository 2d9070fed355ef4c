/* Stand-in for Minecraft 1.12.2's TextComponentTranslation: only what Intrinsic Backpack calls. */
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {

    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    /** The lang entry formatted with the args (a component argument gives its text). */
    @Override
    public String func_150260_c() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150260_c() : args[i];
        }
        return I18n.func_135052_a(key, shown);
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
