// Stand-in for the Minecraft class net.minecraft.client.gui.Gui: holds only what the mod uses.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
    /** Host: rectangles drawn, as {left, top, right, bottom, colour}, in the coordinates given. */
    public static final List<int[]> RECTS = new ArrayList<>();

    /**
     * Reversed corners stay as given; Minecraft swaps them first.
     */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        RECTS.add(new int[] { left, top, right, bottom, color });
    }
}
