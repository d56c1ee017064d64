// Stand-in for the Minecraft class net.minecraft.client.Minecraft: holds only what the mod uses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The singleplayer client: its player and world are views of the integrated server's (set by the launcher). */
public class Minecraft {
    private static Minecraft instance;

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public final FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textures = new TextureManager();
    /** Host: the open screen, its scaled size, whether an integrated server runs, the client thread. */
    public GuiScreen currentScreen;
    public int guiWidth = 427, guiHeight = 240;
    public boolean singleplayer;
    public volatile Thread clientThread = Thread.currentThread();
    /** Host: every chat and action-bar line shown. */
    public final List<String> shownChat = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private World remote;

    /**
     * Made on first call; Minecraft returns the instance set in its constructor.
     */
    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public TextureManager func_110434_K() {
        return textures;
    }

    public boolean func_71356_B() {
        return singleplayer;
    }

    /** Runs the task now on the client thread, otherwise at the start of the next client tick. */
    public void func_152344_a(Runnable task) {
        if (Thread.currentThread() == clientThread) task.run();
        else tasks.add(task);
    }

    /**
     * Only sets and sizes the screen: no GuiOpenEvent and no close call on the previous screen,
     * both of which Minecraft's displayGuiScreen does.
     */
    public void func_147108_a(GuiScreen screen) {
        currentScreen = screen;
        if (screen != null) screen.setWorldAndResolution(this, guiWidth, guiHeight);
    }

    /** Host: one client tick: queued tasks, ClientTickEvent START, the screen's update, ClientTickEvent END. */
    public void runTick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (currentScreen != null) currentScreen.func_73876_c();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Host: a right click in the air with the item in that hand: its use runs on the client side, against a world that reports itself remote. */
    public void useItem(EnumHand hand) {
        if (remote == null) remote = new World(field_71441_e.func_72912_H(), 0, true, null, null) {};
        field_71439_g.func_184586_b(hand).func_77973_b().func_77659_a(remote, field_71439_g, hand);
    }

    /** Host: a chat or action-bar line arrives; ClientChatReceivedEvent first, then the (possibly changed) line is shown and printed. Returns the shown text, or null. */
    public String receiveChat(ChatType type, ITextComponent message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(type, message);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getMessage() == null) return null;
        String text = event.getMessage().func_150260_c();
        shownChat.add(text);
        System.out.println(type == ChatType.GAME_INFO ? "[action bar] " + text : "[chat] " + text);
        return text;
    }

    /** Host: the debug overlay's left column after RenderGameOverlayEvent.Text. */
    public List<String> overlayText() {
        RenderGameOverlayEvent.Text event = new RenderGameOverlayEvent.Text();
        MinecraftForge.EVENT_BUS.post(event);
        return event.getLeft();
    }

    /** Host: one frame of the open screen; the drawing is recorded (Gui.RECTS, the font's drawn list). */
    public void drawScreen(int mouseX, int mouseY) {
        Gui.RECTS.clear();
        field_71466_p.drawn.clear();
        if (currentScreen != null) currentScreen.func_73863_a(mouseX, mouseY, 0.0F);
    }
}
