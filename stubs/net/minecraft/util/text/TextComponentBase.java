// Stand-in for the Minecraft class net.minecraft.util.text.TextComponentBase: holds only what the mod uses.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {
    private final List<ITextComponent> siblings = new ArrayList<>();
    private Style style = new Style();

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style == null ? new Style() : style;
        return this;
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    @Override
    public String func_150260_c() {
        StringBuilder b = new StringBuilder(func_150261_e());
        for (ITextComponent s : siblings) b.append(s.func_150260_c());
        return b.toString();
    }

    @Override
    public String func_150254_d() {
        StringBuilder b = new StringBuilder(style.codes()).append(func_150261_e()).append(TextFormatting.RESET);
        for (ITextComponent s : siblings) b.append(s.func_150254_d());
        return b.toString();
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
