// Stand-in for the Minecraft class net.minecraft.world.chunk.IChunkProvider: holds only what the mod uses.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    /** The chunk if it is loaded, else null. */
    Chunk func_186026_b(int x, int z);

    /** The chunk, loading or generating it when needed. */
    Chunk func_186025_d(int x, int z);
}
