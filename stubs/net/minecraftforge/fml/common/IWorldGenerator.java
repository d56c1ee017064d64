// Stand-in for the Forge class net.minecraftforge.fml.common.IWorldGenerator: holds only what the mod uses.
package net.minecraftforge.fml.common;

import java.util.Random;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;

/** Called once per chunk as it is populated (see GameRegistry.generateWorld). */
public interface IWorldGenerator {
    void generate(Random random, int chunkX, int chunkZ, World world, IChunkGenerator chunkGenerator, IChunkProvider chunkProvider);
}
