/*
 * Checks the configuration file end to end. A fresh server start writes every option with its
 * comment, range and default, and values edited in the file take effect after DaciaConfig.load,
 * here on boss health, the wolf limit and outpost generation. A second test covers the one-time
 * raise of old spawn weights, which load tracks with a version number it writes back into the
 * file.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;

class ConfigTest {
    static String read(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }

    static void write(File f, String text) throws Exception { Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8)); }

    @Test
    void firstStartWritesOptionsAndEditedValuesApplyNextStart() throws Exception {
        File dir = Files.createTempDirectory("dacia-config").toFile();
        WorldServer world = MinecraftServer.start(Side.SERVER, 42L, dir).func_71218_a(0);
        File file = new File(dir, "config/dacia.cfg");
        String cfg = read(file);
        // Splitting on a newline, four spaces and an I: or B: prefix yields one piece more than
        // there are option lines, hence the minus one: 22 integer or boolean options.
        assertEquals(22, cfg.split("\n    [IB]:").length - 1);
        assertTrue(cfg.contains("    # Cairn Warden, Oathbreaker Captain and Storm Guardian health as a percentage of the designed value"
                + " (before the party bonus). Restart or respawn the boss to apply.\n    # Min: 25\n    # Max: 300\n"
                + "    # Default: 100\n    I:bossHealthPercent=100\n"), cfg);
        assertTrue(cfg.contains("    # Default: true\n    B:outposts=true\n"), cfg);

        write(file, cfg.replace("B:outposts=true", "B:outposts=false").replace("I:bossHealthPercent=100", "I:bossHealthPercent=50")
                .replace("I:maxBondedWolves=3", "I:maxBondedWolves=99"));
        DaciaConfig.load(file); // the next start's pre-init
        // With bossHealthPercent at 50, the expected maximum health of 60 is half of 120.
        assertEquals(60.0F, new CairnWarden(world).func_110138_aP());
        // The file asks for 99, yet 16 is expected, so load holds this value to an upper limit of
        // 16.
        assertEquals(16, DaciaConfig.maxBondedWolves);
        int cx = 64, cz = 64;
        // Walks east one chunk at a time from chunk (64, 64) until a chunk is both an outpost
        // candidate under the configured spacing and over a suitable biome at its centre block;
        // the loop has no upper bound.
        while (!RegionPlacement.candidate(world.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing, 0L)
                || !StructureTerrain.suitableBiome(world.func_180494_b(new BlockPos(cx * 16 + 8, 0, cz * 16 + 8)))) cx++;
        new DacianOutposts().generate(new Random(), cx, cz, world, null, null);
        // With outposts off, generating there must not record a pending village site at the
        // chunk's corner.
        assertFalse(CampaignData.get(world).isSite("village_pending", new BlockPos(cx * 16, 0, cz * 16)));
    }

    @Test
    void oldSpawnWeightsAreRaisedOnce() throws Exception {
        File file = new File(Files.createTempDirectory("dacia-old").toFile(), "dacia.cfg");
        // With no spawnConfigVersion line, load treats these weights as old ones and raises 15 to
        // 40 and 8 to 25.
        write(file, "spawning {\n    I:ancestorSpawnWeight=15\n    I:archerSpawnWeight=8\n}\n");
        DaciaConfig.load(file);
        assertEquals(40, DaciaConfig.ancestorWeight);
        assertEquals(25, DaciaConfig.archerWeight);
        String cfg = read(file);
        assertTrue(cfg.contains("I:spawnConfigVersion=2") && cfg.contains("I:ancestorSpawnWeight=40"), cfg);
        // Once version 2 is on file, a weight set back by hand to 15 stays 15, so the raise
        // happens only once.
        write(file, cfg.replace("I:ancestorSpawnWeight=40", "I:ancestorSpawnWeight=15"));
        DaciaConfig.load(file);
        assertEquals(15, DaciaConfig.ancestorWeight);
    }
}
