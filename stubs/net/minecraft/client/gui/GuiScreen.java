// Stand-in for the Minecraft class net.minecraft.client.gui.GuiScreen: holds only what the mod uses.
package net.minecraft.client.gui;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public int field_146294_l, field_146295_m;
    public List<GuiButton> field_146292_n = new ArrayList<>();

    /** Host: opening or resizing sets the client, font and size, clears the buttons, then runs initGui. */
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        // No GuiScreenEvent.InitGuiEvent is posted, unlike Minecraft.
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73876_c() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {
        // A flat fill; Minecraft draws a gradient or, without a world, a texture.
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC0101010);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); i++) field_146292_n.get(i).func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** A left click runs actionPerformed for every button pressed under the cursor (by index, so a rebuilt list is safe). */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton button = field_146292_n.get(i);
            if (button.mousePressed(mouseX, mouseY)) func_146284_a(button);
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** Reads the current Mouse event (screen coordinates as given): a button going down clicks, going up releases. */
    public void func_146274_d() throws IOException {
        // Passed unchanged; Minecraft scales them to the GUI size and flips y.
        int x = Mouse.getEventX(), y = Mouse.getEventY(), button = Mouse.getEventButton();
        if (Mouse.getEventButtonState()) func_73864_a(x, y, button);
        else if (button != -1) func_146286_b(x, y, button);
    }

    /** Host: one mouse event (button -1 for none, wheel delta, negative = down) made current in Mouse, then handleMouseInput. */
    public void mouseEvent(int x, int y, int button, boolean down, int wheel) throws IOException {
        setMouse("event_x", x);
        setMouse("event_y", y);
        setMouse("eventButton", button);
        setMouse("eventState", down);
        setMouse("event_dwheel", wheel);
        func_146274_d();
    }

    /** Host: a key typed while this screen is open. */
    public void keyEvent(char typedChar, int keyCode) throws IOException {
        func_73869_a(typedChar, keyCode);
    }

    private static void setMouse(String name, Object value) {
        try {
            Field field = Mouse.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
