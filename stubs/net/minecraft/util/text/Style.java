// Stand-in for the Minecraft class net.minecraft.util.text.Style: holds only what the mod uses.
package net.minecraft.util.text;

public class Style {
    TextFormatting color;
    Boolean bold, italic, underlined;

    public Style func_150232_l() {
        Style s = new Style();
        s.color = color;
        s.bold = bold;
        s.italic = italic;
        s.underlined = underlined;
        return s;
    }

    String codes() {
        StringBuilder b = new StringBuilder();
        if (color != null) b.append(color);
        if (Boolean.TRUE.equals(bold)) b.append(TextFormatting.BOLD);
        if (Boolean.TRUE.equals(italic)) b.append(TextFormatting.ITALIC);
        if (Boolean.TRUE.equals(underlined)) b.append(TextFormatting.UNDERLINE);
        return b.toString();
    }
}
