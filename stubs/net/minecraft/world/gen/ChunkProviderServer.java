// Stand-in for the Minecraft class net.minecraft.world.gen.ChunkProviderServer: holds only what the mod uses.
package net.minecraft.world.gen;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Loaded chunks of a world: a chunk is made (flat) when first touched and populated when the host loads it around a player. */
public class ChunkProviderServer implements IChunkProvider {
    private final World world;
    private final IChunkGenerator generator;
    private final Map<Long, Chunk> loaded = new LinkedHashMap<>();
    private boolean populating;

    public ChunkProviderServer(World world, IChunkGenerator generator) { this.world = world; this.generator = generator; }

    private static long key(int x, int z) { return ((long) x << 32) ^ (z & 0xFFFFFFFFL); }

    public Chunk func_186026_b(int x, int z) { return loaded.get(key(x, z)); }

    public Chunk func_186025_d(int x, int z) {
        Chunk chunk = loaded.get(key(x, z));
        // A missing chunk is always generated here, never read back from disk as the real provider
        // does.
        if (chunk == null) loaded.put(key(x, z), chunk = generator.func_185932_a(x, z));
        return chunk;
    }

    public Collection<Chunk> func_189548_a() { return Collections.unmodifiableCollection(loaded.values()); }

    /** Host-internal: loads the chunks within radius of a chunk and populates those within radius-1
     * (their neighbours exist, as features may spill over), each once. */
    public void loadAround(int cx, int cz, int radius) {
        for (int x = cx - radius; x <= cx + radius; x++) for (int z = cz - radius; z <= cz + radius; z++) func_186025_d(x, z);
        for (int x = cx - radius + 1; x < cx + radius; x++) for (int z = cz - radius + 1; z < cz + radius; z++) populate(x, z);
    }

    /** Host-internal: terrain events, then every registered IWorldGenerator; after that the chunk reports populated. */
    public void populate(int x, int z) {
        Chunk chunk = func_186025_d(x, z);
        if (chunk.func_177419_t() || populating) return;
        populating = true;
        try {
            generator.func_185931_b(x, z);
            GameRegistry.generateWorld(x, z, world, generator, this);
            chunk.setPopulated(true);
        } finally {
            populating = false;
        }
    }
}
