// Stand-in for the Minecraft class net.minecraft.util.text.Style: holds only what the mod uses.
package net.minecraft.util.text;

public class Style {
    public Style func_150232_l() {
        return new Style();
    }
}
