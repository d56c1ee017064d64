// Stand-in for the Minecraft class net.minecraft.server.MinecraftServer: holds only what the mod uses.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.CommandLocate;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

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
        return worlds.isEmpty() ? null : worlds.get(0);
    }
    public PlayerList func_184103_al() { return players; }
    public CommandHandler func_71187_D() { return commands; }
    public AdvancementManager func_191949_aK() {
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
        for (ListenableFutureTask<Object> task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : new ArrayList<>(worlds)) world.tickWorld();
        for (EntityPlayerMP player : new ArrayList<>(players.func_181057_v())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public boolean func_70003_b(int permLevel, String commandName) { return true; }
    public World func_130014_f_() { return func_71218_a(0); }
    public MinecraftServer func_184102_h() { return this; }
    public void func_145747_a(ITextComponent message) { System.out.println("[Server] " + message.func_150260_c()); }
}
