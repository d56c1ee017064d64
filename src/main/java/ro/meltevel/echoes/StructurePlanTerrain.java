/*
 * Stops selected terrain features from generating in chunks near structure sites. populate and
 * decorate each check the feature type; for listed types they ask reserved and set DENY when it
 * returns true. reserved reads both planned (plan_ prefixed) and placed sites of each enabled
 * structure type from CampaignData. It compares each site's footprint, taken from StructurePlans
 * and widened by a 16-block margin, against a 32-block span starting at the chunk.
 */
package ro.meltevel.echoes;

import java.util.List;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.terraingen.DecorateBiomeEvent;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class StructurePlanTerrain {
    // True if the chunk overlaps (with a margin) any planned or placed structure site
    private static boolean reserved(World world, int chunkX, int chunkZ) {
        // Nothing is reserved when the world's field_72995_K flag is set, outside dimension 0, or
        // when func_76089_r() is false.
        if (world.field_72995_K || world.field_73011_w.getDimension() != 0 || !world.func_72912_H().func_76089_r()) {
            return false;
        }
        CampaignData data = CampaignData.get(world);
        for (String type : new String[] {"memorial", "watchpost", "cairn", "hillfort", "sky"}) {
            if (!StructurePlans.enabled(type)) {
                continue;
            }
            List<BlockPos> sites = data.sitesOfType("plan_" + type);
            // Planned and placed sites of the same type are checked together, so a site counts
            // from the moment it is planned.
            sites.addAll(data.sitesOfType(type));
            for (BlockPos p : sites) {
                BlockPos o = StructurePlans.origin(type, p);
                int size = StructurePlans.size(type, p);
                // Overlap test on X and Z: the span chunkX*16 to chunkX*16+32 against origin−16 to
                // origin+size+16. Example: chunkX 10 gives 160..192; a site at x 200 with size 20
                // gives 184..236, so they overlap.
                if (chunkX * 16 <= o.func_177958_n() + size + 16 && chunkX * 16 + 32 >= o.func_177958_n() - 16
                        && chunkZ * 16 <= o.func_177952_p() + size + 16 && chunkZ * 16 + 32 >= o.func_177952_p() - 16) {
                    return true;
                }
            }
        }
        return false;
    }

    @SubscribeEvent
    public static void populate(PopulateChunkEvent.Populate event) {
        // Only lakes, lava and dungeons are denied here; every other population type proceeds.
        switch (event.getType()) {
            case LAKE:
            case LAVA:
            case DUNGEON:
                if (reserved(event.getWorld(), event.getChunkX(), event.getChunkZ())) {
                    event.setResult(Event.Result.DENY);
                }
                break;
            default:
                break;
        }
    }

    @SubscribeEvent
    public static void decorate(DecorateBiomeEvent.Decorate event) {
        // These ten decoration types are denied near sites; any other decoration still generates.
        switch (event.getType()) {
            case TREE:
            case BIG_SHROOM:
            case ROCK:
            case ICE:
            case FOSSIL:
            case DESERT_WELL:
            case CACTUS:
            case PUMPKIN:
            case LAKE_WATER:
            case LAKE_LAVA:
                if (reserved(event.getWorld(), event.getChunkPos().field_77276_a, event.getChunkPos().field_77275_b)) {
                    event.setResult(Event.Result.DENY);
                }
                break;
            default:
                break;
        }
    }
}
