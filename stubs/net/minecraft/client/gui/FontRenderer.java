// Stand-in for the Minecraft class net.minecraft.client.gui.FontRenderer: holds only what the mod uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** A fixed-width font: every character is CHAR_WIDTH pixels wide. Drawn strings are recorded. */
public class FontRenderer {
    public static final int CHAR_WIDTH = 6;

    public record Drawn(String text, int x, int y, int color) {}

    /** Host: strings drawn. */
    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Formatting codes count as two characters here; Minecraft gives them no width.
     */
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return x + func_78256_a(text);
    }

    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / CHAR_WIDTH)));
    }

    /** Splits on "\n" (empty lines kept), then wraps each line at spaces to the width; a word longer than the width is cut. */
    public List<String> func_78271_c(String text, int width) {
        int max = Math.max(1, width / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String rest : text.split("\n", -1)) {
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                if (cut <= 0) {
                    lines.add(rest.substring(0, max));
                    rest = rest.substring(max);
                } else {
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut + 1);
                }
            }
            lines.add(rest);
        }
        return lines;
    }
}
