// Stand-in for the Minecraft class net.minecraft.util.text.TextComponentString: holds only what the mod uses.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) {
        // Null becomes empty, unlike Minecraft.
        this.text = text == null ? "" : text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }
}
