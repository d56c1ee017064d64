// Stand-in for the Minecraft class net.minecraft.world.gen.IChunkGenerator: holds only what the mod uses.
package net.minecraft.world.gen;

import net.minecraft.world.chunk.Chunk;

public interface IChunkGenerator {
    Chunk func_185932_a(int x, int z);

    void func_185931_b(int x, int z);
}
