// Stand-in for the Minecraft class net.minecraft.util.text.TextFormatting: holds only what the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
    GRAY('7'), AQUA('b');

    private final char code;

    TextFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
