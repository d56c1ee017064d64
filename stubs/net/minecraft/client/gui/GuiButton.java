// Stand-in for the Minecraft class net.minecraft.client.gui.GuiButton: holds only what the mod uses.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h, field_146129_i, field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    public boolean field_146123_n;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id;
        field_146128_h = x;
        field_146129_i = y;
        field_146120_f = width;
        field_146121_g = height;
        field_146126_j = text;
    }

    /** Draw: a plain box and the centred label (recorded). */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;
        field_146123_n = contains(mouseX, mouseY);
        // A hovered label keeps 0xE0E0E0; Minecraft draws it 0xFFFFA0.
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, field_146123_n ? 0xFF7080B0 : 0xFF707070);
        mc.field_71466_p.func_78276_b(field_146126_j, field_146128_h + (field_146120_f - mc.field_71466_p.func_78256_a(field_146126_j)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }

    /** Host: a click at (x, y) presses this button when it is enabled, visible and under the cursor. */
    public boolean mousePressed(int x, int y) {
        return field_146124_l && field_146125_m && contains(x, y);
    }

    private boolean contains(int x, int y) {
        return x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }
}
