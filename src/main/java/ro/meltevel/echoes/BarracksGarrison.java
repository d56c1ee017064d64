/*
 * Places three soldiers and one guardian at fixed offsets in a village barracks and records each
 * one with a marker site in CampaignData, so repeated calls only fill slots that are still empty.
 * populate needs the barracks roof block at a fixed offset. existing walks the stored memorial
 * sites to find each village and the height where that roof sits, then calls populate.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Spawns the soldiers and the guardian of a village barracks. */
public final class BarracksGarrison
{
    private static boolean roof(Block block)
    {
        return block == ModBlocks.THATCH || block == Blocks.field_150407_cf;
    }

    public static void populate(World world, BlockPos origin, int y)
    {
        CampaignData data = CampaignData.get(world);
        if (!data.inVillage(origin) || world.field_73011_w.getDimension() != 0
            || !roof(world.func_180495_p(origin.func_177982_a(20, y + 3, 1)).func_177230_c()))
        {
            return;
        }
        // Each soldier slot has its own marker, set once that soldier has spawned.
        double[][] soldiers = {{24.5, 5.5}, {27.5, 5.5}, {27.5, 9.5}};
        for (int i = 0; i < soldiers.length; i++)
        {
            // Markers sit at origin plus 2, 3 and 4 in y for slots 0 to 2, below the guardian
            // marker at plus 8.
            BlockPos marker = origin.func_177982_a(0, i + 2, 0);
            if (!data.isSite("garrison", marker))
            {
                DacianSoldier soldier = new DacianSoldier(world);
                soldier.func_70012_b(origin.func_177958_n() + soldiers[i][0], y,
                        origin.func_177952_p() + soldiers[i][1], 180.0F, 0.0F);
                // A blocked spot, or a spawn the world refuses, leaves the marker unset, so that
                // slot is tried again on a later call.
                if (world.func_184144_a(soldier, soldier.func_174813_aQ()).isEmpty())
                {
                    soldier.func_180482_a(world.func_175649_E(soldier.func_180425_c()), null);
                    soldier.func_175449_a(origin.func_177982_a(16, y, 16), 24);
                    if (world.func_72838_d(soldier))
                    {
                        data.site("garrison", marker);
                    }
                }
            }
        }
        // The guardian has its own marker above the soldier slots.
        final BlockPos guardianMarker = origin.func_177982_a(0, 8, 0);
        if (data.isSite("village_guardian", guardianMarker)) return;
        DacianGuardian guardian = new DacianGuardian(world);
        guardian.func_70012_b(origin.func_177958_n() + 25.5, y, origin.func_177952_p() + 11.5, 180.0F, 0.0F);
        if (world.func_184144_a(guardian, guardian.func_174813_aQ()).isEmpty())
        {
            guardian.func_180482_a(world.func_175649_E(guardian.func_180425_c()), null);
            guardian.func_175449_a(origin.func_177982_a(16, y, 16), 24);
            if (world.func_72838_d(guardian))
            {
                data.site("village_guardian", guardianMarker);
            }
        }
    }

    public static void existing(WorldServer world)
    {
        for (BlockPos memorial : CampaignData.get(world).sitesOfType("memorial"))
        {
            // floorMod keeps negative coordinates right: a memorial at x -4 gives 12 and passes,
            // where the % operator would give -4.
            if (Math.floorMod(memorial.func_177958_n(), 16) != 12
                || Math.floorMod(memorial.func_177952_p(), 16) != 12) continue;
            BlockPos origin = SettlementKind.VILLAGE.origin(memorial);
            if (!VillageGeneration.ready(world, origin)) continue;
            for (int dy = 0; dy <= 12; dy++)
            {
                for (int sign = -1; sign <= 1; sign += 2)
                {
                    // The search moves outward from the memorial height: y, then y again at dy 0,
                    // then y-1, y+1, y-2 and so on, up to 12 away.
                    int y = memorial.func_177956_o() + dy * sign;
                    if (roof(world.func_180495_p(origin.func_177982_a(20, y + 3, 1)).func_177230_c()))
                    {
                        populate(world, origin, y);
                        // Setting dy past 12 together with the break leaves both loops after the
                        // first roof is found.
                        dy = 13;
                        break;
                    }
                }
            }
        }
    }
}
