// Stand-in for the Forge class net.minecraftforge.event.terraingen.DecorateBiomeEvent: holds only what the mod uses.
package net.minecraftforge.event.terraingen;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.HasResult;

public class DecorateBiomeEvent extends Event {
    private final World world;
    private final ChunkPos chunkPos;

    /**
     * The random source is ignored and only the chunk of pos is kept, while Forge also keeps both
     * and offers getRand and getPos.
     */
    public DecorateBiomeEvent(World world, Random rand, BlockPos pos) {
        this.world = world; chunkPos = new ChunkPos(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public World getWorld() { return world; }

    public ChunkPos getChunkPos() { return chunkPos; }

    /** Posted on TERRAIN_GEN_BUS before one biome decoration; DENY skips it. */
    @HasResult
    public static class Decorate extends DecorateBiomeEvent {
        public enum EventType { TREE, BIG_SHROOM, ROCK, ICE, FOSSIL, DESERT_WELL, CACTUS, PUMPKIN, LAKE_WATER, LAKE_LAVA }

        private final EventType type;

        public Decorate(World world, Random rand, BlockPos pos, EventType type) { super(world, rand, pos); this.type = type; }

        public EventType getType() { return type; }
    }
}
