// Stand-in for the Forge class net.minecraftforge.common.MinecraftForge: holds only what the mod uses.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
    /** Terrain generation events: PopulateChunkEvent and DecorateBiomeEvent. */
    public static final EventBus TERRAIN_GEN_BUS = new EventBus();
}
