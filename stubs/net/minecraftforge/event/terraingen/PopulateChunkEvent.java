// Stand-in for the Forge class net.minecraftforge.event.terraingen.PopulateChunkEvent: holds only what the mod uses.
package net.minecraftforge.event.terraingen;

import java.util.Random;
import net.minecraft.world.World;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.HasResult;

public class PopulateChunkEvent extends Event {
    private final World world;
    private final int chunkX, chunkZ;

    public PopulateChunkEvent(IChunkGenerator gen, World world, Random rand, int chunkX, int chunkZ, boolean hasVillageGenerated) {
        // The generator, random and village flag are ignored here, whereas Forge keeps them and
        // returns them from getters on the event.
        this.world = world; this.chunkX = chunkX; this.chunkZ = chunkZ;
    }

    public World getWorld() { return world; }

    public int getChunkX() { return chunkX; }

    public int getChunkZ() { return chunkZ; }

    /** Posted on TERRAIN_GEN_BUS before one populate feature; DENY skips that feature. */
    @HasResult
    public static class Populate extends PopulateChunkEvent {
        /**
         * This stub has only three types, while Forge's EventType also has values such as ICE,
         * ANIMALS and CUSTOM.
         */
        public enum EventType { DUNGEON, LAKE, LAVA }

        private final EventType type;

        public Populate(IChunkGenerator gen, World world, Random rand, int chunkX, int chunkZ, boolean hasVillageGenerated, EventType type) {
            super(gen, world, rand, chunkX, chunkZ, hasVillageGenerated); this.type = type;
        }

        public EventType getType() { return type; }
    }
}
