// Stand-in for the Minecraft class net.minecraft.server.MinecraftServer: holds only what the mod uses.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.CommandLocate;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.GameData;

// The server: its worlds (the launcher adds them, overworld first), players, commands and the
// tasks other threads hand to its thread. tick() is one server tick.
public class MinecraftServer implements ICommandSender {
    public final List<WorldServer> worlds = new ArrayList<>();
    private final PlayerList players = new PlayerList();
    private final CommandHandler commands = new CommandHandler(this);
    private final Queue<ListenableFutureTask<Object>> tasks = new ConcurrentLinkedQueue<>();
    private AdvancementManager advancements;
    private volatile Thread thread = Thread.currentThread();

    public MinecraftServer() { commands.func_71560_a(new CommandLocate()); }

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : worlds) if (world.field_73011_w.getDimension() == dimension) return world;
        // An unknown dimension falls back to the first world, or null when there are none, whereas
        // Forge's server initialises the requested dimension.
        return worlds.isEmpty() ? null : worlds.get(0);
    }
    public PlayerList func_184103_al() { return players; }
    public CommandHandler func_71187_D() { return commands; }
    public AdvancementManager func_191949_aK() {
        // Created lazily and kept by the server in this stub, whereas Minecraft hands out the
        // overworld's advancement manager.
        if (advancements == null) advancements = new AdvancementManager();
        return advancements;
    }

    // Runs at once when called on the server thread, otherwise at the start of the next tick.
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        if (Thread.currentThread() == thread) {
            task.run();
            return Futures.<Object>immediateFuture(null);
        }
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        tasks.add(future);
        return future;
    }

    public void tick() {
        thread = Thread.currentThread();
        // Queued tasks run before the START tick event in this stub, whereas Minecraft posts that
        // event first and runs the queue afterwards.
        for (ListenableFutureTask<Object> task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : new ArrayList<>(worlds)) world.tickWorld();
        for (EntityPlayerMP player : players.func_181057_v())
            ((WorldServer) player.field_70170_p).func_72863_F().loadAround((int) Math.floor(player.field_70165_t) >> 4, (int) Math.floor(player.field_70161_v) >> 4, RADIUS);
        for (EntityPlayerMP player : new ArrayList<>(players.func_181057_v())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        if (FMLCommonHandler.instance().getSide().isClient()) Minecraft.func_71410_x().runTick();
    }

    /** Chunks around the spawn and around each player that are loaded and populated. */
    public static final int RADIUS = 6;
    private File worldDir;

    // The launcher: --server (dedicated, server proxy) or --client (singleplayer, client proxy and an
    // integrated server), --seed N, --dir FOLDER. Standard input: "/..." is the player's command, "stop" ends.
    public static void main(String[] args) throws Exception {
        Side side = Side.SERVER; long seed = 0L; File dir = new File("run");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--client")) side = Side.CLIENT;
            else if (args[i].equals("--seed")) seed = Long.parseLong(args[++i]);
            else if (args[i].equals("--dir")) dir = new File(args[++i]);
        }
        MinecraftServer server = start(side, seed, dir);
        EntityPlayerMP player = server.login("Player");
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (IOException ignored) { }
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Ready: " + player.func_70005_c_() + " at " + player.func_180425_c() + " (" + side + ")");
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            for (String line; (line = input.poll()) != null; ) {
                if (line.trim().equals("stop")) { server.save(); System.out.println("Saved and stopped."); return; }
                if (line.startsWith("/")) server.commands.func_71556_a(player, line);
            }
            server.tick();
            long wait = next + 50_000_000L - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L);
        }
    }

    /** Loads the mods as FML does, opens or creates the world in dir/world and prepares the spawn area. */
    public static MinecraftServer start(Side side, long seed, File dir) throws IOException {
        Loader.instance().loadMods(side, dir);
        MinecraftServer server = new MinecraftServer();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        server.worldDir = new File(dir, "world");
        GameData.loadSnapshot(server.worldDir);
        WorldServer overworld = new WorldServer(server, WorldServer.loadInfo(server.worldDir, seed), server.worldDir, 0, null);
        server.worlds.add(overworld);
        Loader.instance().serverStarting(server);
        overworld.loadSaved();
        BlockPos spawn = overworld.getSpawnPoint();
        overworld.func_72863_F().loadAround(spawn.func_177958_n() >> 4, spawn.func_177952_p() >> 4, RADIUS);
        return server;
    }

    /** Logs one player in at the world's spawn; on the client side the client sees that player and world. */
    public EntityPlayerMP login(String name) {
        WorldServer world = func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(this, world, name);
        BlockPos spawn = world.getSpawnPoint();
        player.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, 0.0F, 0.0F);
        player.opLevel = 4;
        if (FMLCommonHandler.instance().getSide().isClient()) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.singleplayer = true;
            mc.field_71439_g = player;
            mc.field_71441_e = world;
            player.field_71135_a.client = packet -> {
                if (packet instanceof SPacketChat) mc.receiveChat(((SPacketChat) packet).type, ((SPacketChat) packet).message);
            };
        }
        players.login(player);
        return player;
    }

    public void save() throws IOException {
        for (WorldServer world : worlds) world.saveAll();
        GameData.saveSnapshot(worldDir);
    }

    public boolean func_70003_b(int permLevel, String commandName) { return true; }
    public World func_130014_f_() { return func_71218_a(0); }
    public MinecraftServer func_184102_h() { return this; }
    /**
     * Prints to standard output with a prefix, unlike Minecraft, which writes the plain text to
     * its log.
     */
    public void func_145747_a(ITextComponent message) { System.out.println("[Server] " + message.func_150260_c()); }
}
