/*
 * Client screen for testing the mod's entities in a running game. It draws a scaled panel showing
 * the player's position and world state. Test tools are switched with a static flag. While they
 * are on, the screen shows a button for each entity. Each button sends a spawn request or an
 * item-kit request to the server over CampaignNetwork. Layout is computed once in panel
 * coordinates by func_73866_w_, which also fills headerY and mobButtons for drawing and click
 * handling. Drawing and mouse events map screen pixels to the panel through the same left, top and
 * scale. Counts of loaded mod entities are rebuilt every twentieth update and appended to the mob
 * button labels.
 */
package ro.meltevel.echoes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.Loader;

/** Compact visual console for interactive Dacia entity testing. */
public final class DaciaDebugScreen extends GuiScreen {
    /**
     * The first string of each row is the group heading and is never a button. The rest are entity
     * path names in the mod's namespace, used both to match loaded entities and as the spawn
     * request id.
     */
    private static final String[][] GROUPS = {
        { "Residents", "dacian_keeper", "dacian_smith", "dacian_soldier", "dacian_hunter", "dacian_healer", "dacian_farmer", "dacian_guardian" },
        { "Spirits and bosses", "restless_ancestor", "ancient_archer", "oathbreaker", "oath_captain", "cairn_warden", "storm_wisp", "storm_guardian" },
        { "Wildlife", "sacred_wolf", "wild_boar" }
    };
    /**
     * Indexed in step with GROUPS, so it needs at least one colour per group.
     */
    private static final int[] GROUP_COLOURS = { 0xFFE6C879, 0xFF83D6C7, 0xFF9CCB7A };
    /**
     * Panel width in unscaled units. Every button and drawing coordinate below is relative to the
     * panel's top-left corner.
     */
    private static final int PANEL_W = 344;
    private static final int GREEN = 0xFF2F4A38;
    private static final int GREEN_D = 0xFF1F3327;
    private static final int GOLD = 0xFFB79A58;
    private static final int PAPER = 0xFFE8DDB8;
    private static final int TEAL = 0xFF83D6C7;

    /**
     * Button id to entity name. Ids start at 10, so they never clash with the fixed ids 0, 6, 7
     * and 8. The 17 entities take ids 10 to 26.
     */
    private final Map<Integer, String> mobButtons = new HashMap<Integer, String>();
    /**
     * Entity path name to the number of loaded instances, as of the last refreshCounts call.
     */
    private final Map<String, Long> loaded = new HashMap<String, Long>();
    /**
     * Top y of each group heading, written during layout and read when drawing.
     */
    private int[] headerY = new int[GROUPS.length];
    private int top;
    private int left;
    private int panelH;
    private float scale;
    private int refresh;
    /**
     * Static, so the toggle survives closing and reopening the screen.
     */
    private static boolean testing;

    public static boolean isTestingEnabled() { return testing; }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        mobButtons.clear();
        int rows = 0;
        // Ceiling division into rows of four buttons. Seven entities give (7+3)/4 = 2 rows and two
        // give 1, so the total here is 5.
        for (String[] group : GROUPS) rows += (group.length - 1 + 3) / 4;
        // With tools on this is 122 + 5*22 + 3*14 + 58 = 332. With tools off it is a fixed 170.
        panelH = testing ? 122 + rows * 22 + GROUPS.length * 14 + 58 : 170;
        // Shrinks the panel to fit the screen with a 6-pixel margin on each side, and never scales
        // above 1. For example, a screen 300 high with panelH 332 gives (300-12)/332, about 0.87.
        scale = Math.min(1.0F, Math.min((field_146294_l - 12.0F) / PANEL_W, (field_146295_m - 12.0F) / panelH));
        // Centres the scaled panel. left and top are in screen pixels, unlike all button
        // coordinates.
        left = Math.round((field_146294_l - PANEL_W * scale) / 2.0F);
        top = Math.round((field_146295_m - panelH * scale) / 2.0F);

        // Id 0 toggles testing. Its colour and label reflect the state at the time of layout.
        field_146292_n.add(new FlatButton(0, 12, 82, 150, 20, "Test tools: " + (testing ? "ON" : "OFF"),
            testing ? 0xFF3F7A56 : 0xFF5A4630));

        int y = testing ? 112 : 128;
        if (testing) {
            int id = 10;
            for (int g = 0; g < GROUPS.length; g++) {
                // The heading row is recorded before y moves 14 down past the heading text.
                headerY[g] = y;
                y += 14;
                String[] group = GROUPS[g];
                for (int i = 1; i < group.length; i++) {
                    // Four columns at 81-unit spacing. For example, the fifth entity of a group (i
                    // = 5) lands in column 0 of row 1.
                    int col = (i - 1) % 4, row = (i - 1) / 4;
                    field_146292_n.add(new FlatButton(id, 12 + col * 81, y + row * 22, 78, 20,
                        label(group[i]), GROUP_COLOURS[g]));
                    mobButtons.put(id++, group[i]);
                }
                // Moves past all rows of this group plus a 2-unit gap, matching the row count used
                // for panelH.
                y += ((group.length - 1 + 3) / 4) * 22 + 2;
            }
            // Id 7 requests the full item kit and id 6 the spawn eggs. Both sit on one row below
            // the last group.
            field_146292_n.add(new FlatButton(7, 12, y + 4, 164, 20, "Give all items and blocks", 0xFF6A5A2E));
            field_146292_n.add(new FlatButton(6, 180, y + 4, 152, 20, "Give all spawn eggs", 0xFF6A5A2E));
            y += 30;
        }
        // Close goes below whichever content was laid out last, so its y depends on the toggle.
        field_146292_n.add(new FlatButton(8, 112, y + 6, 120, 20, "Close", 0xFF5A3A32));
        // Runs right away so the labels carry counts as soon as the screen opens, not only after
        // the first 20 updates.
        refreshCounts();
    }

    private static String label(String id) {
        // Strips at most one known prefix, then title-cases each underscore-separated word. For
        // example, "dacian_keeper" becomes "Keeper" and "oath_captain" becomes "Oath Captain".
        String clean = id.replaceFirst("^(dacian|restless|ancient|cairn|sacred|wild)_", "");
        StringBuilder b = new StringBuilder();
        for (String p : clean.split("_")) b.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1)).append(' ');
        return b.toString().trim();
    }

    private void refreshCounts() {
        loaded.clear();
        if (field_146297_k != null && field_146297_k.field_71441_e != null) {
            // Iterates over a copy of the world's loaded-entity list rather than the live list.
            for (Entity e : new ArrayList<Entity>(field_146297_k.field_71441_e.field_72996_f)) {
                ResourceLocation key = EntityList.func_191301_a(e);
                // Skips entities with no registry key and any key outside this mod's namespace.
                if (key == null || !DaciaMod.ID.equals(key.func_110624_b())) continue;
                // Adds one to the count for this path name, starting at 1 when the name is absent.
                loaded.merge(key.func_110623_a(), 1L, Long::sum);
            }
        }
        for (GuiButton b : field_146292_n) {
            String id = mobButtons.get(b.field_146127_k);
            // Rebuilt from the plain label each time, so counts never pile up. An entity with no
            // loaded instances shows no count. Buttons that are not in mobButtons are left
            // unchanged.
            if (id != null) b.field_146126_j = label(id) + (loaded.containsKey(id) ? " (" + loaded.get(id) + ")" : "");
        }
    }

    @Override
    public void func_73876_c() { if (++refresh % 20 == 0) refreshCounts(); }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        Minecraft mc = Minecraft.func_71410_x();
        // Layout is rebuilt because panel height, scale and the button set all depend on the flag.
        if (button.field_146127_k == 0) { testing = !testing; func_73866_w_(); }
        else if (mobButtons.containsKey(button.field_146127_k) && testing) {
            if (!canRunTests(mc)) status(mc, "Enable cheats or operator commands to use test spawning.");
            else CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.DebugAction(mobButtons.get(button.field_146127_k), false));
        }
        else if (button.field_146127_k == 6 && testing) {
            if (!canRunTests(mc)) status(mc, "Enable cheats or operator commands to use the egg kit.");
            else CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.DebugAction("eggs", true));
        }
        else if (button.field_146127_k == 7 && testing) {
            if (!canRunTests(mc)) status(mc, "Enable cheats or operator commands to use the test kit.");
            else CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.DebugAction("", true));
        }
        else if (button.field_146127_k == 8) mc.func_147108_a(null);
    }

    private static boolean canRunTests(Minecraft mc) {
        // Needs a player, a game the client reports as single-player, and permission level 2 for
        // the summon command.
        return mc.field_71439_g != null && mc.func_71356_B() && mc.field_71439_g.func_70003_b(2, "summon");
    }

    private static void status(Minecraft mc, String message) {
        // The message appears only in the local player's chat, and nothing happens if there is no
        // player.
        if (mc.field_71439_g != null) mc.field_71439_g.func_145747_a(new TextComponentString(message));
    }

    /**
     * Inverse of the translate and scale used in drawing. For example, left 20, scale 0.5 and
     * screen x 60 give panel x 80.
     */
    private int panelX(int x) { return (int)Math.floor((x - left) / scale); }
    private int panelY(int y) { return (int)Math.floor((y - top) / scale); }

    @Override
    protected void func_73864_a(int x, int y, int button) throws IOException {
        // Passes panel-space coordinates, so the base class compares clicks against button bounds
        // stored in panel space.
        super.func_73864_a(panelX(x), panelY(y), button);
    }

    @Override
    protected void func_146286_b(int x, int y, int button) {
        super.func_146286_b(panelX(x), panelY(y), button);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        // The matrix pushed here is popped at the end of the method, so the translate and scale
        // apply only to this panel.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(left, top, 0);
        GlStateManager.func_179152_a(scale, scale, 1);
        // Translucent shadow offset 3 right and 4 down, drawn before the gold border so it shows
        // only at the edges.
        func_73734_a(3, 4, PANEL_W + 3, panelH + 4, 0x66000000);
        func_73734_a(0, 0, PANEL_W, panelH, GOLD);
        func_73734_a(2, 2, PANEL_W - 2, panelH - 2, GREEN);
        func_73734_a(2, 2, PANEL_W - 2, 24, GREEN_D);
        func_73734_a(2, 24, PANEL_W - 2, 25, GOLD);

        field_146289_q.func_78276_b("DACIA DEBUG", 12, 8, PAPER);
        // The version is read from Forge's mod list by this mod's id and right-aligned 12 units
        // from the panel edge.
        String version = "v" + Loader.instance().getIndexedModList().get(DaciaMod.ID).getVersion();
        field_146289_q.func_78276_b(version, PANEL_W - 12 - field_146289_q.func_78256_a(version), 8, TEAL);

        func_73734_a(10, 30, 334, 78, GREEN_D);
        func_73734_a(11, 31, 333, 77, 0xFF263E2F);
        if (field_146297_k.field_71439_g != null && field_146297_k.field_71441_e != null) {
            BlockPos p = field_146297_k.field_71439_g.func_180425_c();
            // Total of the counts from the last refresh, so it can lag up to 20 updates behind.
            long modEntities = 0; for (long n : loaded.values()) modEntities += n;
            // A day is 24000 ticks. For example, world time 50000 gives day 2, tick 2000.
            long day = field_146297_k.field_71441_e.func_72820_D() / 24000L, tick = field_146297_k.field_71441_e.func_72820_D() % 24000L;
            field_146289_q.func_78276_b("XYZ  " + p.func_177958_n() + "  " + p.func_177956_o() + "  " + p.func_177952_p()
                + "    chunk " + (p.func_177958_n() >> 4) + ", " + (p.func_177952_p() >> 4)
                + "    facing " + field_146297_k.field_71439_g.func_174811_aO().func_176610_l(), 16, 36, PAPER);
            field_146289_q.func_78276_b("Biome  " + field_146297_k.field_71441_e.func_180494_b(p).getRegistryName(), 16, 48, 0xFFC9C1AD);
            field_146289_q.func_78276_b("Day " + day + " (" + tick + ")   "
                + field_146297_k.field_71441_e.func_175659_aa().name().toLowerCase() + "   Dacia entities loaded: " + modEntities, 16, 60, 0xFFC9C1AD);
        }
        // Checked every frame, so the line follows permission changes while the screen is open.
        boolean cheats = canRunTests(field_146297_k);
        field_146289_q.func_78276_b(cheats ? "Cheats: available" : "Cheats: unavailable", 172, 88,
            cheats ? 0xFF9CE0A6 : 0xFFE0A096);
        if (testing) {
            for (int g = 0; g < GROUPS.length; g++) {
                field_146289_q.func_78276_b(GROUPS[g][0], 14, headerY[g] + 3, GROUP_COLOURS[g]);
                // Thin rule from 6 units after the heading text to 12 units before the panel's
                // right edge.
                func_73734_a(14 + field_146289_q.func_78256_a(GROUPS[g][0]) + 6, headerY[g] + 7,
                    PANEL_W - 12, headerY[g] + 8, 0x66B79A58);
            }
        } else field_146289_q.func_78276_b("Switch test tools on to spawn Dacia mobs and give the item kits.", 12, 112, 0xFFC9C1AD);

        // Buttons get the mouse in panel space, so their hover check matches the scaled drawing.
        super.func_73863_a(panelX(mouseX), panelY(mouseY), partialTicks);
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_73868_f() { return false; }

    private static final class FlatButton extends GuiButton {
        private final int accent;
        FlatButton(int id, int x, int y, int w, int h, String label, int accent) {
            super(id, x, y, w, h, label); this.accent = accent;
        }
        @Override
        public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
            if (!field_146125_m) return;
            // Hover is worked out from the coordinates passed in, which the screen has already
            // converted to panel space.
            field_146123_n = mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
            func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, 0xFF11201A);
            func_73734_a(field_146128_h + 1, field_146129_i + 1, field_146128_h + field_146120_f - 1,
                field_146129_i + field_146121_g - 1, field_146123_n ? 0xFF3C5C46 : 0xFF2A4333);
            // Three-unit accent stripe on the left edge, inside the dark border.
            func_73734_a(field_146128_h + 1, field_146129_i + 1, field_146128_h + 4, field_146129_i + field_146121_g - 1, accent);
            int textWidth = mc.field_71466_p.func_78256_a(field_146126_j);
            // Scales the label down to fit the button width less 14 units, and never scales it up.
            // Math.max keeps an empty label from dividing by zero.
            float textScale = Math.min(1.0F, (field_146120_f - 14.0F) / Math.max(1, textWidth));
            GlStateManager.func_179094_E();
            // Centres text in the area to the right of the stripe, and vertically by the 8-unit
            // font height after scaling.
            GlStateManager.func_179109_b(field_146128_h + 4 + (field_146120_f - 4) / 2.0F,
                field_146129_i + (field_146121_g - 8.0F * textScale) / 2.0F, 0);
            GlStateManager.func_179152_a(textScale, textScale, 1);
            // Drawn at minus half its width, so the text centres on the translated origin.
            mc.field_71466_p.func_78276_b(field_146126_j, -textWidth / 2, 0, field_146123_n ? 0xFFFFFFFF : PAPER);
            GlStateManager.func_179121_F();
        }
    }
}
