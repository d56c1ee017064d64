package ro.meltevel.echoes;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;

/** Starts the mod as the launcher does (once per test process) and logs one player in. */
final class Host {
    static MinecraftServer server;
    static EntityPlayerMP player;
    static File dir;

    private Host() {}

    /**
     * Boots only once per process, with a fixed seed of 42. Later calls return the first server
     * whatever side they pass.
     */
    static synchronized MinecraftServer boot(Side side) {
        if (server == null) {
            try {
                dir = Files.createTempDirectory("dacia-test").toFile();
                server = MinecraftServer.start(side, 42L, dir);
            } catch (IOException e) {
                // Rethrown unchecked so callers need no throws clause. Server stays null, so the
                // next call tries again.
                throw new UncheckedIOException(e);
            }
            player = server.login("Tester");
        }
        return server;
    }

    static WorldServer world() {
        return boot(Side.SERVER).func_71218_a(0);
    }

    static void ticks(int count) {
        // Assumes boot already ran, since a null server throws here.
        for (int i = 0; i < count; i++) server.tick();
    }

    /** The ground level of a column on the flat terrain. */
    static BlockPos ground(int x, int z) {
        return world().func_175645_m(new BlockPos(x, 0, z));
    }
}
