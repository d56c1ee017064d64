// Stand-in for the Minecraft class net.minecraft.util.text.TextComponentTranslation: holds only what the mod uses.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    final String key;
    final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String func_150260_c() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150260_c() : args[i];
        // Formats through String.format; Minecraft parses the %s placeholders itself.
        return I18n.translateToLocalFormatted(key, shown);
    }
}
