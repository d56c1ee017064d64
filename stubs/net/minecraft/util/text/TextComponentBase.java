// Stand-in for the Minecraft class net.minecraft.util.text.TextComponentBase: holds only what the mod uses.
package net.minecraft.util.text;

public abstract class TextComponentBase implements ITextComponent {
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

    /**
     * Plain text, unlike Minecraft's debug form.
     */
    @Override
    public String toString() {
        return func_150260_c();
    }
}
