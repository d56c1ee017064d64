// Stand-in for the Minecraft class net.minecraft.world.gen.ChunkGeneratorFlat: holds only what the mod uses.
package net.minecraft.world.gen;

import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/** Gives the same flat chunk as ChunkGeneratorOverworld, so a seed preview matches the world. */
public class ChunkGeneratorFlat implements IChunkGenerator {
    private final World world;
    private final long seed;

    /**
     * The options string is ignored here; the real flat generator builds its layers from it.
     */
    public ChunkGeneratorFlat(World world, long seed, boolean mapFeatures, String options) {
        this.world = world;
        this.seed = seed;
    }

    public Chunk func_185932_a(int x, int z) { return new Chunk(world, x, z).fillFlat(); }

    public void func_185931_b(int x, int z) { ChunkGeneratorOverworld.populate(this, world, seed, x, z); }
}
