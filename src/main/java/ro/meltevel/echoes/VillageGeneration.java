/*
 * Drives settlement generation in dimension 0 from the world tick. On every 40th tick it first
 * runs the upgrade passes for existing structures. Then, when outposts are enabled and
 * func_76089_r allows it, it queues candidate chunks that are already loaded and builds from the
 * pending queue. queueExplored fills CampaignData with "village_retro_pending" sites, tick drains
 * both pending site types, and clearExploredFoundation and ready gate each build. All state
 * between ticks lives in CampaignData, so a site whose chunks are not ready simply waits for a
 * later tick.
 */
package ro.meltevel.echoes;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class VillageGeneration {
    @SubscribeEvent
    public static void tick(TickEvent.WorldTickEvent event) {
        // Work runs only at the END phase, on dimension 0, when field_72995_K is false and
        // func_82737_E() is a multiple of 40.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || event.world.field_73011_w.getDimension() != 0 || event.world.func_82737_E() % 40 != 0) return;
        var world = (WorldServer) event.world;
        var data = CampaignData.get(world);
        MemorialBlockUpgrade.existing(world);
        CairnBlockUpgrade.existing(world);
        SpruceUpgrade.existing(world);
        VillageLighting.existing(world);
        BarracksGarrison.existing(world);
        OutpostGarrison.existing(world);
        VillageWalls.existing(world);
        ResidentSpawning.migrate(world);
        // The upgrade passes above run even with outposts off; only queueing and building stop
        // here.
        if (!DaciaConfig.outposts || !world.func_72912_H().func_76089_r()) return;
        queueExplored(world);
        for (var memorial : data.sitesOfType("memorial"))
            LegacyVillageUpgrade.upgrade(world, memorial);
        ResidentSpawning.migrate(world);
        int attempted = 0;
        var pending = data.sitesOfType("village_pending");
        pending.addAll(data.sitesOfType("village_retro_pending"));
        for (var pos : pending) {
            // The type is read before removeSite below clears the site, since afterwards it could
            // no longer be told apart.
            var retrofit = data.isSite("village_retro_pending", pos);
            SettlementKind kind = retrofit ? SettlementKind.VILLAGE : SettlementKind.forCandidate(world, pos);
            // A site whose chunks fail ready is skipped without counting as an attempt and stays
            // queued for a later tick.
            if (!ready(world, pos, kind.chunks())) continue;
            data.removeSite(pos);
            if (!data.villageChecked(pos) && !data.inVillage(pos) && VillageLimits.allowed(world, pos, kind)
                    && (!retrofit || clearExploredFoundation(world, pos)))
                if (retrofit) DacianOutposts.build(world, pos.func_177958_n(), pos.func_177952_p(), true, false);
                else DacianOutposts.buildSettlement(world, pos.func_177958_n(), pos.func_177952_p(), true);
            // The site is marked checked whether or not a build happened, so queueExplored never
            // queues a rejected site again.
            data.markVillageChecked(pos);
            // At most two sites that reached the checks are handled per call, which bounds the
            // work per tick.
            if (++attempted >= 2) return;
        }
    }

    public static void queueExplored(WorldServer world) {
        if (world.field_73011_w.getDimension() != 0 || !DaciaConfig.outposts || !world.func_72912_H().func_76089_r()) return;
        var data = CampaignData.get(world);
        for (var chunk : world.func_72863_F().func_189548_a())
            if (chunk.func_177419_t() && RegionPlacement.candidate(world.func_72905_C(), chunk.field_76635_g, chunk.field_76647_h, DaciaConfig.outpostSpacing, 0L)) {
                // Chunk coordinates times 16 give the block corner: chunk (3, -2) gives origin
                // (48, 0, -32), and the biome test below samples (56, 0, -24), the middle of that
                // chunk.
                var origin = new BlockPos(chunk.field_76635_g * 16, 0, chunk.field_76647_h * 16);
                if (data.villageChecked(origin) || data.inVillage(origin)
                        || data.isSite("village_pending", origin) || data.isSite("village_retro_pending", origin)) continue;
                if (!StructureTerrain.suitableBiome(world.func_180494_b(origin.func_177982_a(8, 0, 8)))) {
                    // An unsuitable biome is marked checked so the chunk is not tested again on
                    // later ticks.
                    data.markVillageChecked(origin);
                    continue;
                }
                data.site("village_retro_pending", origin);
            }
    }

    /** Only natural ground, water, soft blocks and no tile entities may lie in the four layers under the floor. */
    public static boolean clearExploredFoundation(WorldServer world, BlockPos origin) {
        int floor = StructureTerrain.findFloor(world, origin.func_177958_n(), origin.func_177952_p(), VillageLayout.SIZE, VillageLayout.SIZE, 8, 4, false);
        // A negative floor means findFloor found none over the 32 by 32 footprint, so the site is
        // refused.
        if (floor < 0) return false;
        // Checks 32 × 32 × 4 = 4096 blocks, and a tile entity fails a block before its type is
        // looked at.
        for (int x = 0; x < VillageLayout.SIZE; x++) for (int z = 0; z < VillageLayout.SIZE; z++) for (int y = floor - 4; y < floor; y++) {
            var pos = new BlockPos(origin.func_177958_n() + x, y, origin.func_177952_p() + z);
            var block = world.func_180495_p(pos).func_177230_c();
            if (world.func_175625_s(pos) != null) return false;
            if (!StructureTerrain.naturalSurface(block) && !StructureTerrain.water(world.func_180495_p(pos)) && !StructureTerrain.soft(world.func_180495_p(pos)))
                return false;
        }
        return true;
    }

    public static boolean ready(WorldServer world, BlockPos pos) { return ready(world, pos, 2); }
    /**
     * Checks a square of chunks by chunks, starting at pos's chunk and extending toward +x and +z.
     * The shift floors negatives, so x = -20 gives chunk -2. The two-argument form's 2 by 2 square
     * spans 32 blocks, matching VillageLayout.SIZE.
     */
    public static boolean ready(WorldServer world, BlockPos pos, int chunks) {
        for (int dx = 0; dx < chunks; dx++) for (int dz = 0; dz < chunks; dz++) {
            var chunk = world.func_72863_F().func_186026_b((pos.func_177958_n() >> 4) + dx, (pos.func_177952_p() >> 4) + dz);
            if (chunk == null || !chunk.func_177419_t()) return false;
        }
        return true;
    }
}
