// Stand-in for the Minecraft class net.minecraft.client.settings.KeyBinding: holds only what the mod uses.
package net.minecraft.client.settings;

public class KeyBinding {
    public final String description;
    public final int keyCode;
    public final String category;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** True once for each press not yet consumed. */
    public synchronized boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** Host: the bound key went down. */
    public synchronized void press() {
        presses++;
    }
}
