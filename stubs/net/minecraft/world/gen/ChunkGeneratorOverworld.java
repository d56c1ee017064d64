// Stand-in for the Minecraft class net.minecraft.world.gen.ChunkGeneratorOverworld: holds only what the mod uses.
package net.minecraft.world.gen;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;

/** The stand-in's terrain: every chunk flat; population posts the terrain events, adding no features. */
public class ChunkGeneratorOverworld implements IChunkGenerator {
    private final World world;
    private final long seed;

    public ChunkGeneratorOverworld(World world, long seed, boolean mapFeatures, String options) {
        this.world = world;
        this.seed = seed;
    }

    public Chunk func_185932_a(int x, int z) { return new Chunk(world, x, z).fillFlat(); }

    public void func_185931_b(int x, int z) { populate(this, world, seed, x, z); }

    /** Host-internal: the terrain events of a chunk's population. A DENY result skips that feature;
     * the flat stand-in has no lakes, dungeons or trees to place, so nothing else happens either way. */
    static void populate(IChunkGenerator generator, World world, long seed, int x, int z) {
        Random rand = new Random(seed ^ (x * 341873128712L + z * 132897987541L));
        // Only these three populate types and one tree decoration are posted, with no
        // PopulateChunkEvent.Pre or Post, unlike the real generator.
        for (PopulateChunkEvent.Populate.EventType type : new PopulateChunkEvent.Populate.EventType[] {
                PopulateChunkEvent.Populate.EventType.LAKE, PopulateChunkEvent.Populate.EventType.LAVA,
                PopulateChunkEvent.Populate.EventType.DUNGEON})
            MinecraftForge.TERRAIN_GEN_BUS.post(new PopulateChunkEvent.Populate(generator, world, rand, x, z, false, type));
        BlockPos corner = new BlockPos(x * 16, 0, z * 16);
        MinecraftForge.TERRAIN_GEN_BUS.post(new DecorateBiomeEvent.Decorate(world, rand, corner, DecorateBiomeEvent.Decorate.EventType.TREE));
    }
}
