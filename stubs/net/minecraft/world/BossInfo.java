// Stand-in for the Minecraft class net.minecraft.world.BossInfo: holds only what the mod uses.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
    protected ITextComponent field_186745_c;
    protected float field_186748_f = 1.0F;
    protected Color field_186749_g;
    protected Overlay field_186750_h;

    /**
     * Minecraft's BossInfo constructor also takes a UUID; this stub keeps none.
     */
    public BossInfo(ITextComponent name, Color color, Overlay overlay) {
        this.field_186745_c = name; this.field_186749_g = color; this.field_186750_h = overlay;
    }

    public void func_186735_a(float percent) { this.field_186748_f = percent; }

    public enum Color { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }
    public enum Overlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }
}
