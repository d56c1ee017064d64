/*
 * Plans structure sites ahead of world generation and builds them later. locate returns the
 * nearest recorded site or saved plan. It can also scan candidate regions around the caller,
 * filter them cheaply, preview the terrain with its own chunk generator, and save the first
 * passing target as a "plan_" site. The world tick handler later takes those plans and builds one
 * once every chunk under its footprint is ready. A failed build is recorded as a "rejected_" site,
 * which locate then skips. The type string picks each family's offsets, sizes, salts and limits,
 * and origin and target undo each other in x and z.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldType;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkGeneratorFlat;
import net.minecraft.world.gen.ChunkGeneratorOverworld;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Preview and materialization of planned sites for all campaign structure families. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class StructurePlans {
    /**
     * Maps a family to its config toggle; any type not named here falls through to the cairn
     * toggle.
     */
    public static boolean enabled(String type) {
        return "memorial".equals(type) ? DaciaConfig.outposts : "watchpost".equals(type) ? DaciaConfig.watchposts : "hillfort".equals(type) ? DaciaConfig.hillforts : "sky".equals(type) ? DaciaConfig.skySanctuaries : DaciaConfig.cairns;
    }

    /**
     * Turns a stored target back into the footprint corner with y 0 by undoing the x and z offsets
     * that target adds. For example, a watchpost target at x 100, z 50 gives corner 96, 48.
     * Memorials take their offset from the settlement kind read from the target itself.
     */
    public static BlockPos origin(String type, BlockPos target) {
        return "memorial".equals(type)
                ? SettlementKind.fromMemorial(target).origin(target)
                : "watchpost".equals(type)
                ? new BlockPos(target.func_177958_n() - 4, 0, target.func_177952_p() - 2)
                : "hillfort".equals(type)
                ? new BlockPos(target.func_177958_n() - Hillforts.ALTAR_X, 0, target.func_177952_p() - Hillforts.ALTAR_Z)
                : "sky".equals(type)
                ? new BlockPos(target.func_177958_n() - SkySanctuaries.CENTER, 0, target.func_177952_p() - SkySanctuaries.CENTER)
                : new BlockPos(target.func_177958_n() - 7, 0, target.func_177952_p() - 5);
    }

    /**
     * Edge length of the square footprint. Memorial size depends on the kind read from the target,
     * and any unlisted type gets 15, the same grid previewCairn scans.
     */
    static int size(String type, BlockPos target) {
        return "memorial".equals(type) ? SettlementKind.fromMemorial(target).size
                : "watchpost".equals(type) ? 11
                : "hillfort".equals(type) ? Hillforts.SIZE
                : "sky".equals(type) ? SkySanctuaries.SIZE : 15;
    }

    /**
     * Reverses origin: from a corner and a previewed floor it gives the position that is stored.
     * Sky targets sit RISE above the floor, and cairn targets sit DEPTH below it.
     */
    private static BlockPos target(String type, BlockPos base, int floor, SettlementKind kind) {
        return "memorial".equals(type)
                ? kind.memorial(base, floor)
                : "watchpost".equals(type) ? base.func_177982_a(4, floor, 2)
                : "hillfort".equals(type) ? base.func_177982_a(Hillforts.ALTAR_X, floor, Hillforts.ALTAR_Z)
                : "sky".equals(type) ? base.func_177982_a(SkySanctuaries.CENTER, floor + SkySanctuaries.RISE, SkySanctuaries.CENTER)
                : base.func_177982_a(7, floor - BurialCairns.DEPTH, 5);
    }

    /**
     * Ignores y, so two positions of one site at different heights still match.
     */
    public static boolean sameXZ(BlockPos a, BlockPos b) {
        return a.func_177958_n() == b.func_177958_n() && a.func_177952_p() == b.func_177952_p();
    }

    /** Strips the settlement-kind suffix from memorial requests; other types are returned unchanged. */
    public static String baseType(String requested) {
        return requested.startsWith("memorial") ? "memorial" : requested;
    }

    /**
     * Any request other than the two suffixed memorial names yields VILLAGE, including
     * non-memorial types; the result only matters when the type is memorial.
     */
    public static SettlementKind kindOf(String requested) {
        return "memorial_forest".equals(requested) ? SettlementKind.FOREST
                : "memorial_hill".equals(requested) ? SettlementKind.HILL : SettlementKind.VILLAGE;
    }

    /** Recorded or planned sites first; otherwise previews ungenerated candidates and plans the first suitable one. */
    public static BlockPos locate(WorldServer world, String requested, BlockPos from) {
        String type = baseType(requested);
        SettlementKind want = kindOf(requested);
        // For memorials, only sites whose position decodes to the requested kind count; other
        // families accept every site.
        Predicate<BlockPos> matches = "memorial".equals(type)
                ? p -> SettlementKind.fromMemorial(p) == want
                : p -> true;
        CampaignData data = CampaignData.get(world);
        BlockPos best = data.nearestRecorded(type, from, matches);
        BlockPos planned = data.nearestRecorded("plan_" + type, from, matches);
        // A plan replaces the recorded site only when strictly closer, so on equal distance the
        // recorded site wins.
        if (planned != null && (best == null
                || horizontal(from, planned) < horizontal(from, best))) best = planned;
        // Everything after this plans new sites. When the family is disabled or the world flag is
        // off, only an existing site or plan is returned.
        if (!enabled(type) || !world.func_72912_H().func_76089_r()) return best;
        WorldType terrain = world.func_72912_H().func_76067_t();
        // Previews run only for the world types compared here; any other type returns the existing
        // result.
        if (terrain != WorldType.field_77137_b
                && terrain != WorldType.field_77135_d && terrain != WorldType.field_151360_e
                && terrain != WorldType.field_180271_f && terrain != WorldType.field_77138_c) return best;
        int spacing = "memorial".equals(type) ? DaciaConfig.outpostSpacing
                : "watchpost".equals(type) ? DaciaConfig.watchpostSpacing
                : "hillfort".equals(type) ? DaciaConfig.hillfortSpacing
                : "sky".equals(type) ? DaciaConfig.skySpacing : 16;
        // Each family has its own salt, so families pick different cells in the same region grid.
        // The 98273 salt and spacing 16 apply to cairns and any other type.
        long salt = "memorial".equals(type) ? 0L : "watchpost".equals(type) ? 729311L
                : "hillfort".equals(type) ? Hillforts.SALT : "sky".equals(type) ? SkySanctuaries.SALT : 98273L;
        // Region index of the caller: block to chunk (>> 4), then floorDiv by spacing so negative
        // values round down. For example, x -20 is chunk -2, which with spacing 32 is region -1.
        int rx = Math.floorDiv(from.func_177958_n() >> 4, spacing);
        int rz = Math.floorDiv(from.func_177952_p() >> 4, spacing);
        List<BlockPos> candidates = new ArrayList<>();
        // Scans a 49 by 49 square of regions centred on the caller's region, taking one cell from
        // each.
        for (int dx = -24; dx <= 24; dx++) for (int dz = -24; dz <= 24; dz++) {
            BlockPos cell = RegionPlacement.inRegion(world.func_72905_C(), rx + dx, rz + dz, spacing, salt);
            // Non-memorial structures skip regions reserved for settlements.
            if (!"memorial".equals(type) && VillageLayout.reserved(world.func_72905_C(),
                    cell.func_177958_n(), cell.func_177952_p(), DaciaConfig.outpostSpacing)) continue;
            // The cell coordinates are multiplied by 16 to give the footprint corner; watchposts
            // are shifted 2 blocks inward.
            BlockPos start = new BlockPos(cell.func_177958_n() * 16 + ("watchpost".equals(type) ? 2 : 0), 0,
                    cell.func_177952_p() * 16 + ("watchpost".equals(type) ? 2 : 0));
            candidates.add(start);
        }
        // Sorting by horizontal distance of the approximate target lets the loop stop at the first
        // candidate no closer than best. The y of 64 has no effect on this distance.
        candidates.sort(Comparator.comparingDouble(candidate -> horizontal(from,
                target(type, candidate, 64, SettlementKind.forCandidate(world, candidate)))));
        IChunkGenerator generator = null;
        int probes = 0;
        for (BlockPos candidate : candidates) {
            SettlementKind kind = SettlementKind.forCandidate(world, candidate);
            if ("memorial".equals(type) && kind != want) continue;
            BlockPos approximate = target(type, candidate, 64, kind);
            // Because candidates are sorted, no later one can beat best either.
            if (best != null && horizontal(from, approximate) >= horizontal(from, best)) break;
            // Skips targets whose build already failed in tick.
            if (data.sitesOfType("rejected_" + type).stream().anyMatch(p -> sameXZ(p, approximate))) continue;
            int size = "memorial".equals(type) ? kind.size : size(type, approximate);
            boolean generated = false;
            // Walks every chunk the footprint touches. For example, start x 30 with size 11 spans
            // x 30 to 40, which is chunks 1 to 2. One already generated chunk rejects the
            // candidate, because the preview reads freshly generated terrain instead.
            for (int cx = candidate.func_177958_n() >> 4; cx <= (candidate.func_177958_n() + size - 1) >> 4; cx++)
                for (int cz = candidate.func_177952_p() >> 4; cz <= (candidate.func_177952_p() + size - 1) >> 4; cz++)
                    generated |= world.func_190526_b(cx, cz);
            if (generated) continue;
            // Biome and limit checks are cheap, so they run before any terrain is generated.
            if (!StructureTerrain.suitableFootprint(world, candidate.func_177958_n(), candidate.func_177952_p(), size, size)) continue;
            Biome biome = world.func_72959_q().func_180631_a(candidate);
            if (("memorial".equals(type) && (BiomeDictionary.hasType(biome, BiomeDictionary.Type.RIVER) || !VillageLimits.allowed(world, candidate, kind)))
                    || ("watchpost".equals(type) && !WatchpostLimits.allowed(world, approximate))
                    || ("cairn".equals(type) && !CairnLimits.allowed(world, approximate))
                    || ("hillfort".equals(type) && !Hillforts.allowed(world, approximate))
                    || ("sky".equals(type) && !SkySanctuaries.allowed(world, approximate))) continue;
            if ("cairn".equals(type) && !CairnLimits.suitableFootprint(world, candidate.func_177958_n(), candidate.func_177952_p(), size, size)) continue;
            // Stay at least 512 blocks away from a vanilla village.
            BlockPos vanillaVillage = world.func_190528_a("Village", candidate, false);
            // Distance is taken from the footprint centre. horizontal returns a squared value, so
            // 256 * 1024 = 262144 is 512 squared.
            if (vanillaVillage != null && horizontal(candidate.func_177982_a(size / 2, 0, size / 2),
                    vanillaVillage) < 256.0 * 1024.0) continue;
            // Caps previews at 96 per call. Only candidates that passed every earlier filter are
            // counted, and the 97th ends the search with best unchanged.
            if (++probes > 96) break;
            // Built once per call, and only when a preview is actually needed; the world type
            // checked here selects the flat generator instead of the overworld one.
            if (generator == null) generator = terrain == WorldType.field_77138_c
                    ? new ChunkGeneratorFlat(world, world.func_72905_C(), false,
                    world.func_72912_H().func_82571_y())
                    : new ChunkGeneratorOverworld(world, world.func_72905_C(), false, world.func_72912_H().func_82571_y());
            int floor = previewFloor(world, generator, type, candidate, size, kind);
            // The first preview that succeeds wins, which is the nearest passing candidate since
            // the list is sorted. It is stored as a plan so tick builds it and later calls find
            // it.
            if (floor >= 0) { best = target(type, candidate, floor, kind); data.site("plan_" + type, best); break; }
        }
        return best;
    }

    /** Cairn floor taken from the generated ground at the entrance column; rejects ground more than three
     * blocks below it or an unsuitable entrance surface. */
    private static int previewCairn(WorldServer world, IChunkGenerator generator,
            BlockPos start) {
        // Generates only the chunk holding the start corner and reads all 225 columns through that
        // one chunk.
        Chunk chunk = generator.func_185932_a(start.func_177958_n() >> 4, start.func_177952_p() >> 4);
        int[][] ground = new int[15][15];
        for (int dx = 0; dx < 15; dx++) for (int dz = 0; dz < 15; dz++) {
            int x = start.func_177958_n() + dx, z = start.func_177952_p() + dz, y = 255;
            // Steps down past the compared block and past clearable blocks, tree blocks included.
            // The height found is the ground under any trees.
            while (y > 0 && (chunk.func_186032_a(x, y, z).func_177230_c() == Blocks.field_150350_a
                    || StructureTerrain.clearable(chunk.func_186032_a(x, y, z), true))) y--;
            ground[dx][dz] = y;
        }
        // The column at offset 13, 13 is the entrance and sets the reference height.
        int exit = ground[13][13];
        Block top = chunk.func_186032_a(start.func_177958_n() + 13, exit, start.func_177952_p() + 13).func_177230_c();
        if (!StructureTerrain.naturalSurface(top)
                || top == Blocks.field_150432_aD || top == Blocks.field_150403_cj
                || top == Blocks.field_150433_aE) return -1;
        // Any column more than 3 below the entrance fails the site; with the entrance at 70, a
        // column at 66 rejects it.
        for (int dx = 0; dx < 15; dx++) for (int dz = 0; dz < 15; dz++) if (ground[dx][dz] < exit - 3) return -1;
        // The floor is one above the entrance ground and must fall between 22 and 221 inclusive.
        return exit + 1 >= 22 && exit + 1 < 222 ? exit + 1 : -1;
    }

    /**
     * Squared horizontal distance, with y ignored. It is only used to compare distances, so no
     * square root is taken.
     */
    private static double horizontal(BlockPos a, BlockPos b) {
        double x = a.func_177958_n() - (double) b.func_177958_n();
        double z = a.func_177952_p() - (double) b.func_177952_p();
        return x * x + z * z;
    }

    private static int previewFloor(WorldServer world, IChunkGenerator generator, String type,
            BlockPos start, int size, SettlementKind kind) {
        if ("cairn".equals(type)) return previewCairn(world, generator, start);
        // A footprint can span several chunks, so each chunk is generated once per call and cached
        // by its chunk coordinates.
        Map<Long, Chunk> chunks = new HashMap<>();
        int min = 256, max = 0;
        int[][] ground = new int[size][size];
        boolean hill = "memorial".equals(type) && kind == SettlementKind.HILL;
        // Largest allowed gap between the highest and lowest surface: 6 for memorials, the family
        // constant for hillforts and sky sanctuaries, and 2 otherwise.
        int allowed = "memorial".equals(type) ? 6 : "hillfort".equals(type) ? Hillforts.MAX_SLOPE : "sky".equals(type) ? SkySanctuaries.MAX_SLOPE : 2;
        for (int dx = 0; dx < size; dx++) for (int dz = 0; dz < size; dz++) {
            int x = start.func_177958_n() + dx, z = start.func_177952_p() + dz;
            int cx = x >> 4, cz = z >> 4;
            // Puts cx in the high 32 bits and cz in the low 32. The mask stops a negative cz from
            // filling the high bits, so cx 1, cz -1 gives 0x00000001FFFFFFFF.
            long key = ((long) cx << 32) ^ (cz & 0xffffffffL);
            Chunk chunk = chunks.computeIfAbsent(key, k -> generator.func_185932_a(cx, cz));
            int y = 255;
            while (y > 0 && chunk.func_186032_a(x, y, z).func_177230_c() == Blocks.field_150350_a) y--;
            Block surface = chunk.func_186032_a(x, y, z).func_177230_c();
            if (!StructureTerrain.naturalSurface(surface) || surface == Blocks.field_150432_aD
                    || surface == Blocks.field_150403_cj) return -1;
            if ("memorial".equals(type) && BiomeDictionary.hasType(world.func_72959_q().func_180631_a(new BlockPos(x, 0, z)),
                    BiomeDictionary.Type.RIVER)) return -1;
            // Reject water or ice just below the surface.
            for (int d = 0; d <= ("memorial".equals(type) ? 6 : "cairn".equals(type) ? 14 : 0) && y - d > 0; d++) {
                Block below = chunk.func_186032_a(x, y - d, z).func_177230_c();
                if ("cairn".equals(type) && !StructureTerrain.naturalSurface(below)) return -1;
                if (below == Blocks.field_150355_j || below == Blocks.field_150358_i
                        || below == Blocks.field_150432_aD || below == Blocks.field_150403_cj) return -1;
            }
            min = Math.min(min, y); max = Math.max(max, y); ground[dx][dz] = y;
            // A non-hill site fails as soon as the spread exceeds the limit, which skips
            // generating the remaining chunks. Hill memorials are terraced, so any spread is
            // accepted here.
            if (!hill) {
                if (max - min > allowed) return -1;
            }
        }
        // The hill floor is the third value returned by terraceFloors; a null result fails the
        // site.
        if (hill) { int[] floors = SettlementBuilder.terraceFloors(ground); return floors == null ? -1 : floors[2]; }
        // The floor is one above the highest column: heights 63 to 65 with a limit of 2 give 66.
        // The highest ground must also be below 222.
        return max - min <= allowed && max >= ("cairn".equals(type) ? 21 : 1) && max < 222 ? max + 1 : -1;
    }

    /**
     * VILLAGE, and any kind not matched above, is built by DacianOutposts.
     */
    private static boolean buildPlanned(WorldServer world, BlockPos start, SettlementKind kind) {
        if (kind == SettlementKind.FOREST)
            return SettlementBuilder.forest(world, start.func_177958_n(), start.func_177952_p(), true);
        if (kind == SettlementKind.HILL)
            return SettlementBuilder.hill(world, start.func_177958_n(), start.func_177952_p(), true);
        return DacianOutposts.build(world, start.func_177958_n(), start.func_177952_p(), true, true);
    }

    @SubscribeEvent
    public static void tick(TickEvent.WorldTickEvent event) {
        // Acts only at the end of a server tick, in dimension 0, once every 40 world ticks.
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || event.world.field_73011_w.getDimension() != 0
                || event.world.func_82737_E() % 40L != 0L) return;
        WorldServer world = (WorldServer) event.world;
        CampaignData data = CampaignData.get(world);
        // Families are tried in this fixed order, so memorial plans go first.
        for (String type : new String[]{"memorial", "watchpost", "cairn", "hillfort", "sky"}) {
            for (BlockPos p : data.sitesOfType("plan_" + type)) {
                // Plans for a disabled family stay stored and are picked up again once it is
                // enabled.
                if (!enabled(type) || !world.func_72912_H().func_76089_r()) continue;
                // A site already exists at this x and z, so the plan is dropped without building.
                if (data.sitesOfType(type).stream().anyMatch(s -> sameXZ(s, p))) { data.removeSite(p); continue; }
                BlockPos start = origin(type, p);
                int size = size(type, p); boolean ready = true;
                // Every footprint chunk must already be present and pass the chunk check.
                // Otherwise the plan waits for a later tick, because this loop never loads chunks.
                for (int cx = start.func_177958_n() >> 4; cx <= (start.func_177958_n() + size - 1) >> 4; cx++)
                    for (int cz = start.func_177952_p() >> 4; cz <= (start.func_177952_p() + size - 1) >> 4; cz++) {
                        Chunk chunk = world.func_72863_F().func_186026_b(cx, cz);
                        ready &= chunk != null && chunk.func_177419_t();
                    }
                if (!ready) continue;
                // The plan is removed before building, so each plan gets exactly one attempt
                // whatever the outcome.
                data.removeSite(p);
                // Limits are checked again because the world may have changed since planning. If
                // they fail, the && skips the build.
                boolean built = "memorial".equals(type)
                        ? VillageLimits.allowed(world, start, SettlementKind.fromMemorial(p)) && buildPlanned(world, start, SettlementKind.fromMemorial(p))
                        : "watchpost".equals(type) ? WatchpostLimits.allowed(world, p) && CourierWatchposts.build(world, start.func_177958_n(), start.func_177952_p())
                        : "hillfort".equals(type) ? Hillforts.allowed(world, p) && Hillforts.build(world, start.func_177958_n(), start.func_177952_p())
                        : "sky".equals(type) ? SkySanctuaries.allowed(world, p) && SkySanctuaries.build(world, start.func_177958_n(), start.func_177952_p())
                        : CairnLimits.allowed(world, p) && BurialCairns.build(world, start.func_177958_n(), start.func_177952_p());
                // A failed attempt is recorded so locate will not plan that target again.
                if (!built) data.site("rejected_" + type, p);
                // At most one build is attempted per call, which keeps the work to one structure
                // every 40 ticks.
                return;
            }
        }
    }
}
