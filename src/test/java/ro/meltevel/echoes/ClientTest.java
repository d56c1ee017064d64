/*
 * Checks what the player sees on the client against the booted host. It covers the journal and
 * codex books, the debug console and its test tools, chat decoding, tooltips, nameplates, the
 * overlay, and the entity and shield renderers. Clicks, wheel turns and keys go straight into the
 * screens' event methods. shown() draws one frame and returns the text the font renderer recorded,
 * so assertions read the visible words. Screens are opened either as the server's answer
 * (CampaignService.open) or by client input (useItem, or the debug key on a tick). The player,
 * world and progress record are static and shared across tests.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderZombie;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class ClientTest {
    static Minecraft mc;
    static EntityPlayerMP player;
    static WorldServer world;

    @BeforeAll
    static void boot() {
        Host.boot(Side.CLIENT);
        mc = Minecraft.func_71410_x();
        player = Host.player;
        world = Host.world();
        // A scaled GUI of 480x360: the 360x234 books and the debug panel draw at 1:1.
        mc.guiWidth = 480;
        mc.guiHeight = 360;
    }

    /** The host's part of a left click at a button of the screen, its panel drawn from (ox, oy). */
    static void click(GuiScreen screen, int ox, int oy, int id) throws IOException {
        // Button positions are relative to the panel, so ox and oy are added before aiming at the
        // button's centre. The books use (60, 63), which is (480 - 360) / 2 and (360 - 234) / 2.
        // If no button has the id, get() fails the test.
        GuiButton b = screen.field_146292_n.stream().filter(x -> x.field_146127_k == id).findFirst().get();
        clickAt(screen, ox + b.field_146128_h + b.field_146120_f / 2, oy + b.field_146129_i + b.field_146121_g / 2);
    }

    static void clickAt(GuiScreen screen, int x, int y) throws IOException {
        // A press followed by a release at the same point makes one full left click.
        screen.mouseEvent(x, y, 0, true, 0);
        screen.mouseEvent(x, y, 0, false, 0);
    }

    /**
     * Turns the wheel at the centre of the 480x360 GUI; a negative delta goes forward a page, a
     * positive one goes back.
     */
    static void wheel(GuiScreen screen, int delta) throws IOException { screen.mouseEvent(240, 180, -1, false, delta); }

    /** What one frame of the open screen writes. */
    static String shown() {
        // Draws one frame at mouse 0,0 and joins the strings the font renderer recorded, one per
        // line.
        mc.drawScreen(0, 0);
        return mc.field_71466_p.drawn.stream().map(FontRenderer.Drawn::text).collect(Collectors.joining("\n"));
    }

    static String labels(GuiScreen screen) {
        return screen.field_146292_n.stream().map(b -> b.field_146126_j).collect(Collectors.joining("|"));
    }

    static long count(Item item) {
        // Counts slots, not items, so one stack of 4 counts as 1.
        return player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).count();
    }

    static DacianKeeper keeper(double dx) { return resident(new DacianKeeper(world), dx); }

    static <T extends DacianResident> T resident(T resident, double dx) {
        // The resident is placed dx blocks along x from the player, at the player's height.
        resident.func_70012_b(player.field_70165_t + dx, player.field_70163_u, player.field_70161_v, 0, 0);
        resident.spawnedFromEgg = true;
        assertTrue(world.func_72838_d(resident));
        return resident;
    }

    @Test
    void journalShowsTheStageAndPages() throws IOException {
        CampaignData data = CampaignData.get(world);
        data.player(player.func_110124_au()).stage = 3;
        // The memorial is recorded far away at 100,64,-200 so the last page's destination line can
        // be matched exactly.
        data.site("memorial", new BlockPos(100, 64, -200));
        DacianKeeper keeper = keeper(2);
        // Opens the journal for this keeper the same way the server's answer does.
        CampaignService.open(player, keeper.func_145782_y(), "");
        JournalScreen journal = (JournalScreen) mc.currentScreen;
        String page = shown();
        assertTrue(page.contains("The Dacian Memorial\nCarry 4 ancestral"), page);
        assertTrue(page.contains("Keeper's ledger") && page.contains("Village trust: 0"), page);
        // The keeper's buttons; ids 101 and 100 are the next and previous arrows, and 0 closes the
        // book.
        assertEquals("Claim rewards|Get journal|<|>|Close book", labels(journal));
        // Takes the page total N from the "1 / N" line on the first page.
        int pages = Integer.parseInt(page.replaceAll("(?s).*\n1 / (\\d+)\n.*", "$1"));
        click(journal, 60, 63, 101);
        assertTrue(shown().contains("\n2 / " + pages + "\n"));
        click(journal, 60, 63, 100);
        // After going back to page 1, pages - 1 forward turns reach the last page, which names the
        // memorial's coordinates.
        for (int i = 1; i < pages; i++) wheel(journal, -120);
        page = shown();
        assertTrue(page.contains(pages + " / " + pages) && page.contains("Overworld destination:\n100, 64, -200"), page);
        // One backward turn from the last page shows pages - 1.
        wheel(journal, 120);
        assertTrue(shown().contains((pages - 1) + " / " + pages));
        click(journal, 60, 63, 0);
        assertNull(mc.currentScreen);
        keeper.func_70106_y();
    }

    @Test
    void aPressLocksTheJournalUntilTheAnswer() throws IOException {
        CampaignData.get(world).player(player.func_110124_au()).stage = 3;
        // The inventory is emptied so the journal given by button 8 can be counted.
        player.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        // Too far away for the server to answer: the press stays pending.
        DacianKeeper keeper = keeper(20);
        CampaignService.open(player, keeper.func_145782_y(), "");
        JournalScreen journal = (JournalScreen) mc.currentScreen;
        // The first press goes out, and the screen then waits for an answer that never comes.
        click(journal, 60, 63, 8);
        keeper.func_70107_b(player.field_70165_t + 2, player.field_70163_u, player.field_70161_v);
        // With the keeper moved into reach, a second press while waiting sends nothing: no journal
        // arrives and the same screen stays.
        click(journal, 60, 63, 8);
        assertEquals(0, count(ModItems.JOURNAL));
        assertSame(journal, mc.currentScreen);
        Host.ticks(20);
        // Twenty ticks later a press goes through again and is answered with the journal.
        click(journal, 60, 63, 8);
        assertEquals(1, count(ModItems.JOURNAL));
        // The answer reopens the journal with the fresh state.
        assertNotSame(journal, mc.currentScreen);
        assertInstanceOf(JournalScreen.class, mc.currentScreen);
        mc.func_147108_a(null);
        keeper.func_70106_y();
    }

    @Test
    void theSmithsShieldButtonTakesItsOwnClicks() throws IOException {
        CampaignProgress p = CampaignData.get(world).player(player.func_110124_au());
        // Stage 5, 20 trust and memorySeal, with the inventory holding only the three materials,
        // are enough for the ironwood shield from button 16.
        p.stage = 5; p.trust = 20; p.memorySeal = true;
        List<ItemStack> inventory = player.field_71071_by.field_70462_a;
        inventory.replaceAll(s -> ItemStack.field_190927_a);
        inventory.set(0, new ItemStack(Items.field_151042_j, 4));
        inventory.set(1, new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 4));
        inventory.set(2, new ItemStack(Items.field_151116_aA, 2));
        DacianSmith smith = resident(new DacianSmith(world), 2);
        // The server takes one journal action every four ticks.
        Host.ticks(4);
        CampaignService.open(player, smith.func_145782_y(), "");
        // Clicking button 16 gives exactly one ironwood shield.
        click(mc.currentScreen, 60, 63, 16);
        assertEquals(1, count(ModItems.IRONWOOD_SHIELD));
        mc.func_147108_a(null);
        smith.func_70106_y();
        // Puts back the shared progress fields this test changed.
        p.stage = 0; p.trust = 0; p.memorySeal = false;
    }

    @Test
    void codexOpensFromTheItemAndTurnsPages() throws IOException {
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, new ItemStack(ModItems.DOCUMENTATION));
        // Using the codex from the selected slot opens its screen on the client.
        mc.useItem(EnumHand.MAIN_HAND);
        DaciaCodexScreen codex = (DaciaCodexScreen) mc.currentScreen;
        List<DocumentationBook.Section> sections = DocumentationBook.sections();
        String index = shown();
        for (DocumentationBook.Section s : sections) assertTrue(index.contains(s.title), s.title);
        // The second chapter row, on the right page.
        clickAt(codex, 60 + 200, 63 + 44 + 32 + 10);
        assertEquals(sections.get(1).title, codex.currentCategory());
        // The category must have more than three spreads so that spread 4 can be reached below.
        int spreads = codex.spreadCount();
        assertTrue(spreads > 3, "spreads " + spreads);
        assertTrue(shown().contains("1 / " + spreads));
        // The arrow at (215, 275) under the pages turns from spread 1 to spread 2.
        clickAt(codex, 60 + 155, 63 + 212);
        assertTrue(shown().contains("2 / " + spreads));
        // The right arrow key and a forward wheel turn go from 2 to 4.
        codex.keyEvent('\0', Keyboard.KEY_RIGHT);
        wheel(codex, -120);
        assertTrue(shown().contains("4 / " + spreads));
        // The left key, a backward turn and the arrow at (91, 275) go from 4 back to 1.
        codex.keyEvent('\0', Keyboard.KEY_LEFT);
        wheel(codex, 120);
        clickAt(codex, 60 + 31, 63 + 212);
        assertTrue(shown().contains("1 / " + spreads));
        codex.keyEvent('i', Keyboard.KEY_I);
        assertTrue(codex.isIndexPage());
        clickAt(codex, 60 + 305, 63 + 212);
        assertNull(mc.currentScreen);
    }

    /** Opens the debug screen with its key on a client tick, test tools set as asked; its panel top is returned. */
    static int debugScreen(boolean tools) throws IOException {
        // The K key is pressed and one client tick handles it, opening the console.
        ClientRegistry.pressKey(Keyboard.KEY_K);
        mc.runTick();
        DaciaDebugScreen screen = (DaciaDebugScreen) mc.currentScreen;
        // Button 0 toggles the tools, and it is clicked only when the current mode differs from
        // the one asked for. The click aims at the current layout: panel top 95 with tools off, 14
        // with them on. The return value is the top for the mode asked for.
        if (DaciaDebugScreen.isTestingEnabled() != tools) click(screen, 68, tools ? 95 : 14, 0);
        return tools ? 14 : 95;
    }

    /**
     * Counts loaded entities that are instances of the given class.
     */
    static long mobs(Class<?> type) { return world.field_72996_f.stream().filter(type::isInstance).count(); }

    @Test
    void debugKeyOpensTheConsoleAndItsToolsReachTheServer() throws IOException {
        debugScreen(false);
        GuiScreen screen = mc.currentScreen;
        BlockPos p = player.func_180425_c();
        String text = shown();
        // The panel shows the block position, the biome's registry name and the day, which is
        // world time divided by 24000.
        assertTrue(text.contains("XYZ  " + p.func_177958_n() + "  " + p.func_177956_o() + "  " + p.func_177952_p()), text);
        assertTrue(text.contains("Biome  " + world.func_180494_b(p).getRegistryName()), text);
        assertTrue(text.contains("Day " + world.func_72820_D() / 24000L + " (") && text.contains("Dacia entities loaded: "), text);
        int top = debugScreen(true);
        screen = mc.currentScreen;
        long boars = mobs(WildBoar.class);
        // The boar spawn button is found by its label, because its id is not fixed here.
        int boar = screen.field_146292_n.stream().filter(b -> b.field_146126_j.startsWith("Boar")).findFirst().get().field_146127_k;
        click(screen, 68, top, boar);
        assertEquals(boars + 1, mobs(WildBoar.class));
        // Twenty screen updates let the boar label catch up and show the loaded count in brackets.
        for (int i = 0; i < 20; i++) screen.func_73876_c();
        assertTrue(labels(screen).contains("|Boar (" + (boars + 1) + ")"), labels(screen));
        player.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        click(screen, 68, top, 6);
        // Button 6 fills one slot per entry in ModItems.MOBS.
        assertEquals(ModItems.MOBS.length, count(Items.field_151063_bx));
        player.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        click(screen, 68, top, 7);
        // Button 7 gives one falx.
        assertEquals(1, count(ModItems.FALX));
        // Without permission the screen only says why.
        player.opLevel = 0;
        // With op level 0 the panel reports that cheats are unavailable; the spawn click adds no
        // boar and only posts the chat line.
        assertTrue(shown().contains("Cheats: unavailable"));
        click(screen, 68, top, boar);
        assertEquals(boars + 1, mobs(WildBoar.class));
        assertEquals("Enable cheats or operator commands to use test spawning.", mc.shownChat.get(mc.shownChat.size() - 1));
        // Op level 4 is restored, and button 8 closes the console.
        player.opLevel = 4;
        click(screen, 68, top, 8);
        assertNull(mc.currentScreen);
    }

    @Test
    void chatLinesAreDecoded() {
        String line = Tr.s("The horn is answered: %s joins you.", Tr.name(new ItemStack(ModItems.FALX)));
        // Tr.s builds the line, and receiveChat decodes it into English with the item's name
        // filled in; a plain line passes through unchanged.
        assertEquals("The horn is answered: Falx Dacica joins you.", mc.receiveChat(ChatType.CHAT, new TextComponentString(line)));
        assertEquals("plain words", mc.receiveChat(ChatType.CHAT, new TextComponentString("plain words")));
    }

    @Test
    void tooltipsNameTagsAndOverlay() throws IOException {
        ItemStack pick = new ItemStack(ModItems.PICKAXE);
        Consecration.apply(pick);
        List<String> tip = new ArrayList<>(Arrays.asList("Dacian Pickaxe", "x"));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(pick, player, tip, null));
        // Consecration adds its two lines right after the name and before the existing lines; an
        // unconsecrated hoe's tooltip is left as it was.
        assertEquals(Arrays.asList("Dacian Pickaxe", TextFormatting.AQUA + "Consecrated",
                TextFormatting.GRAY + "+15% speed on stone and cobblestone", "x"), tip);
        List<String> plain = new ArrayList<>(Arrays.asList("Dacian Hoe"));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(ModItems.HOE), player, plain, null));
        assertEquals(Arrays.asList("Dacian Hoe"), plain);

        Render<?> wolfRender = factory(SacredWolf.class).createRenderFor(new RenderManager());
        // The sacred wolf's renderer hides its nameplate, where a plain zombie's shows one.
        assertFalse(((RenderLivingBase<?>) wolfRender).renderName(new SacredWolf(world)));
        assertTrue(new RenderZombie(new RenderManager()).renderName(new EntityZombie(world)));

        // Without test mode the overlay is empty; with it, the overlay lists the mode, position,
        // biome and loaded entity count.
        debugScreen(false);
        mc.func_147108_a(null);
        assertTrue(mc.overlayText().isEmpty());
        debugScreen(true);
        mc.func_147108_a(null);
        BlockPos p = player.func_180425_c();
        assertEquals(Arrays.asList("Dacia test mode: ON", "XYZ " + p.func_177958_n() + ", " + p.func_177956_o() + ", " + p.func_177952_p(),
                "Biome " + world.func_180494_b(p).getRegistryName(), "Loaded entities " + world.field_72996_f.size()), mc.overlayText());
    }

    static IRenderFactory<?> factory(Class<?> type) { return RenderingRegistry.factories().get(type); }

    @Test
    void everyCreatureHasItsRendererAndShieldsTheirTexture() {
        // Sixteen render factories, one for each entity id from 0 to 15.
        assertEquals(16, RenderingRegistry.factories().size());
        for (int id = 0; id < 16; id++) {
            EntityEntry entry = EntityRegistry.entryById(id);
            Render<?> render = factory(entry.getEntityClass()).createRenderFor(new RenderManager());
            // Each texture path is built from the entity's registry name.
            assertEquals(new ResourceLocation("dacia", "textures/entity/" + entry.getName() + ".png"), render.textureOf(null));
            // The calls either side of preRender bracket it, so the scale it applies can be read
            // and then dropped.
            GlStateManager.func_179094_E();
            ((RenderLivingBase<?>) render).preRender(null, 0F);
            float scale = GlStateManager.scaleX;
            GlStateManager.func_179121_F();
            String name = entry.getName();
            // Only three entities draw larger, at 1.2, 1.25 and 1.3; every other one draws at 1.
            assertEquals(name.equals("oath_captain") ? 1.2F : name.equals("cairn_warden") ? 1.25F : name.equals("storm_guardian") ? 1.3F : 1F, scale, 1e-6F, name);
        }
        assertInstanceOf(DacianSoldierModel.class, ((RenderLivingBase<?>) factory(DacianSoldier.class).createRenderFor(new RenderManager())).mainModel);
        assertInstanceOf(ModelBoar.class, ((RenderLivingBase<?>) factory(WildBoar.class).createRenderFor(new RenderManager())).mainModel);
        assertInstanceOf(ModelWisp.class, ((RenderLivingBase<?>) factory(StormWisp.class).createRenderFor(new RenderManager())).mainModel);
        for (Object[] shield : new Object[][] { { ModItems.SHIELD, "draco_shield" }, { ModItems.IRONWOOD_SHIELD, "ironwood_shield" },
                { ModItems.STORMGUARD_SHIELD, "stormguard_shield" } }) {
            Item item = (Item) shield[0];
            // Drawing each shield item binds the texture named for that shield.
            item.getTileEntityItemStackRenderer().func_192838_a(new ItemStack(item), 0F);
            assertEquals(new ResourceLocation("dacia", "textures/entity/" + shield[1] + ".png"), mc.func_110434_K().bound);
        }
        // The depth is back at 0 after every render, so no bracket was left open.
        assertEquals(0, GlStateManager.depth());
    }
}
