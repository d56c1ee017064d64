package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Builds the two 48x48 settlements: a forest village of five houses, fields, a pen,
 * a well, a memorial plaza and a wolf den, and a hill village on three terraces
 * joined by a central stair. Each build first checks the site and returns false,
 * recording the reason in {@link #lastReject}, when it is unsuitable.
 */
public final class SettlementBuilder {
    /** Side length of a settlement footprint. */
    public static final int SIZE = 48;

    private SettlementBuilder() {}

    /** Reason the most recent build attempt was rejected. */
    public static String lastReject = "";

    /**
     * Always returns false so callers can write return reject(...) in one step.
     */
    private static boolean reject(String why) {
        lastReject = why;
        return false;
    }

    /** True when the square at (x, z) of the given size overlaps any recorded settlement. */
    public static boolean overlapsRecorded(World w, int x, int z, int size) {
        // Checks both recorded settlement origins and settlements recorded only through their
        // memorial, so either record blocks an overlapping site.
        CampaignData data = CampaignData.get(w);
        for (SettlementKind kind : SettlementKind.values()) {
            for (BlockPos o : data.sitesOfType(kind.site)) {
                // Half-open square overlap: squares that only touch at an edge do not overlap.
                if (x < o.func_177958_n() + kind.size && o.func_177958_n() < x + size
                        && z < o.func_177952_p() + kind.size && o.func_177952_p() < z + size) return true;
            }
        }
        // Settlements known only by their memorial: recover the origin from the memorial position.
        for (BlockPos memorial : data.sitesOfType("memorial")) {
            // The kind is recovered from the memorial position alone, and its origin derived from
            // it, so the memorial offsets in SettlementKind must stay consistent with what each
            // build records.
            SettlementKind kind = SettlementKind.fromMemorial(memorial);
            BlockPos o = kind.origin(memorial);
            if (x < o.func_177958_n() + kind.size && o.func_177958_n() < x + size
                    && z < o.func_177952_p() + kind.size && o.func_177952_p() < z + size) return true;
        }
        return false;
    }

    /** Forest zones {x, z, width, depth}: five houses, four fields, the pen, the well, the memorial plaza and the wolf den. */
    public static final int[][] FOREST_PLOTS = {
        {3, 3, 7, 7}, {12, 3, 7, 7}, {21, 3, 7, 7}, {30, 3, 7, 7},
        {39, 3, 7, 7}, {3, 16, 6, 6}, {10, 16, 6, 6},
        {3, 24, 6, 6}, {10, 24, 6, 6},
        {3, 32, 9, 7}, {22, 22, 4, 4}, {22, 38, 5, 5}, {39, 25, 5, 5}
    };

    /** Zone index of the forest memorial plaza. */
    private static final int FOREST_PLAZA = 11;

    public static List<TerrainGrading.Zone> forestZones() {
        List<TerrainGrading.Zone> zones = new ArrayList<TerrainGrading.Zone>();
        for (int[] p : FOREST_PLOTS) zones.add(new TerrainGrading.Zone(p[0], p[1], p[2], p[3]));
        return zones;
    }

    /** The forest zones' pad plus the east-west street, the north-south lane and the plaza square. */
    public static boolean[][] forestPad() {
        boolean[][] pad = TerrainGrading.padOf(TerrainGrading.zoneIds(SIZE, forestZones(), 1));
        TerrainGrading.mark(pad, 2, 10, 44, 2, 0);
        TerrainGrading.mark(pad, 23, 12, 2, 35, 0);
        TerrainGrading.mark(pad, 17, 17, 14, 14, 0);
        return pad;
    }

    public static boolean forest(World w, int x, int z, boolean natural) {
        // Site checks: dry land, a level floor, an untouched volume and no overlap with another settlement.
        if (!StructureTerrain.dry(w, x, z, SIZE)) return reject("wet or river terrain");
        // Natural generation uses a wider search and more tolerance than a manual placement; a
        // negative result means no level floor was found.
        int oldSurface = StructureTerrain.findFloor(w, x, z, SIZE, SIZE, natural ? 32 : 10, natural ? 6 : 4, natural);
        if (oldSurface < 0) return reject("no level floor");
        if (!StructureTerrain.untouchedVolume(w, x, z, SIZE, SIZE, oldSurface - 10, oldSurface + (natural ? 32 : 10))) return reject("placed or unnatural blocks in volume");
        if (overlapsRecorded(w, x, z, SIZE)) return reject("overlaps a settlement");

        // ---- TerrainGrading construction: the shared graded table. ----
        int[][] ground = TerrainGrading.groundHeights(w, x, z, SIZE, natural);
        List<TerrainGrading.Zone> zones = forestZones();
        // Level each zone, then grade the ground around it.
        TerrainGrading.level(ground, zones);
        int[][] tops = TerrainGrading.gradeZones(w, x, z, ground, zones, 1);
        int top = oldSurface;
        for (TerrainGrading.Zone zone : zones) top = Math.max(top, zone.level);
        // Clearing reaches the highest zone level plus headroom, not only the old surface, so
        // raised zones get clear air above them too. The pad includes the street, lane and plaza.
        TerrainGrading.clearNear(w, x, z, tops, forestPad(), 2, top + (natural ? 32 : 10), natural);
        // Floor levels of the memorial plaza and the wolf den.
        int yMem = zones.get(FOREST_PLAZA).level;
        // Zone 12 is the wolf den plot {39, 25, 5, 5}; its level sets the den's floor, walls and
        // home point.
        int yDen = zones.get(12).level;

        // Podzol replaces grass across the eastern grove.
        IBlockState podzol = Blocks.field_150346_d.func_176223_P()
            .func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.PODZOL);
        for (int dx = 33; dx < SIZE; dx++) {
            for (int dz = 15; dz <= 44; dz++) {
                // Only grass becomes podzol; paths, fields and other blocks in the grove are left
                // as they are.
                if (w.func_180495_p(new BlockPos(x + dx, tops[dx][dz], z + dz)).func_177230_c() == Blocks.field_150349_c) {
                    put(w, x + dx, tops[dx][dz], z + dz, podzol);
                }
            }
        }

        // Spruce-log palisade around the edge, alternating three and four high, with a gate gap in the south side.
        IBlockState post = Blocks.field_150364_r.func_176223_P()
            .func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.SPRUCE);
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                boolean edge = dx == 0 || dx == SIZE - 1 || dz == 0 || dz == SIZE - 1;
                // The south side skips the four columns 22 to 25, the gate where the north-south
                // lane ends.
                if (!edge || (dz == SIZE - 1 && dx >= 22 && dx <= 25)) continue;
                // Posts where dx + dz is even are four high and the rest three, giving the
                // alternating top.
                for (int h = 0; h < 3 + ((dx + dz) % 2 == 0 ? 1 : 0); h++) {
                    put(w, x + dx, tops[dx][dz] + 1 + h, z + dz, post);
                }
            }
        }

        // Gravel paths: an east-west street and a north-south lane to the gate.
        for (int dx = 2; dx <= 45; dx++) {
            for (int dz = 10; dz <= 11; dz++) put(w, x + dx, tops[dx][dz], z + dz, Blocks.field_150351_n.func_176223_P());
        }
        for (int dz = 12; dz <= 46; dz++) {
            for (int dx = 23; dx <= 24; dx++) {
                // The lane skips the plaza square.
                if (dz >= 17 && dz <= 30) continue;
                put(w, x + dx, tops[dx][dz], z + dz, Blocks.field_150351_n.func_176223_P());
            }
        }
        // Gravel border around the plaza square.
        for (int dx = 17; dx <= 30; dx++) {
            for (int dz = 17; dz <= 30; dz++) {
                if (dx == 17 || dx == 30 || dz == 17 || dz == 30) put(w, x + dx, tops[dx][dz], z + dz, Blocks.field_150351_n.func_176223_P());
            }
        }

        // Five small houses along the north row.
        for (int i = 0; i < 5; i++) {
            int hx = x + FOREST_PLOTS[i][0];
            int hz = z + FOREST_PLOTS[i][1];
            int y = zones.get(i).level;
            BuildingPieces.shell(w, hx, y, hz, 7, 7, BuildingPieces.FOREST_TIMBER);
            if (i == 0 || i == 3) {
                BuildingPieces.home(w, hx, y, hz, 7); // keeper, farmer
            } else if (i == 1) { // hunter: bed, chest, hay bale, crafting table
                BuildingPieces.bed(w, new BlockPos(hx + 1, y, hz + 1), EnumFacing.SOUTH);
                BuildingPieces.chest(w, new BlockPos(hx + 5, y, hz + 1), EnumFacing.WEST);
                put(w, hx + 5, y, hz + 2, Blocks.field_150407_cf);
                put(w, hx + 5, y, hz + 3, Blocks.field_150462_ai);
            } else if (i == 2) { // healer: bed, brewing stand, cauldron, flower pot
                BuildingPieces.bed(w, new BlockPos(hx + 1, y, hz + 1), EnumFacing.SOUTH);
                put(w, hx + 5, y, hz + 1, Blocks.field_150382_bo);
                put(w, hx + 5, y, hz + 2, Blocks.field_150383_bp);
                put(w, hx + 5, y, hz + 3, Blocks.field_150457_bL);
            } else { // guardian: two beds and a chest
                BuildingPieces.bed(w, new BlockPos(hx + 1, y, hz + 1), EnumFacing.SOUTH);
                BuildingPieces.bed(w, new BlockPos(hx + 5, y, hz + 1), EnumFacing.SOUTH);
                BuildingPieces.chest(w, new BlockPos(hx + 3, y, hz + 1), EnumFacing.SOUTH);
            }
            VillageLighting.house(w, new BlockPos(hx, y, hz), 7, 7);
        }

        // Crop fields: wheat, carrots, potatoes and hemp, each at its own zone level.
        BuildingPieces.field(w, x + 3,  zones.get(5).level,  z + 16, Blocks.field_150464_aj);
        BuildingPieces.field(w, x + 10, zones.get(6).level, z + 16, Blocks.field_150459_bM);
        BuildingPieces.field(w, x + 3,  zones.get(7).level, z + 24, Blocks.field_150469_bN);
        BuildingPieces.field(w, x + 10, zones.get(8).level, z + 24, ModBlocks.HEMP);
        // Animal pen beside the fields.
        BuildingPieces.pen(w, x + 3, zones.get(9).level, z + 32, 9, 7, 3);
        // Well in the plaza.
        BuildingPieces.well(w, x + 22, zones.get(10).level, z + 22);

        // Brick plinth under the memorial stone, topped by a sun lantern.
        for (int dx = 22; dx <= 26; dx++) {
            for (int dz = 38; dz <= 42; dz++) put(w, x + dx, yMem - 1, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
        }
        BlockPos memorial = SettlementKind.FOREST.memorial(new BlockPos(x, 0, z), yMem);
        put(w, memorial.func_177958_n(), yMem, memorial.func_177952_p(), ModBlocks.MEMORIAL_STONE.func_176223_P());
        put(w, memorial.func_177958_n(), yMem + 1, memorial.func_177952_p(), ModBlocks.SUN_LANTERN.func_176223_P());

        // Trees in the eastern grove {x, z, height}.
        for (int[] t : new int[][]{{36, 18, 5}, {43, 18, 6}, {35, 41, 5}, {43, 42, 6}, {37, 33, 5}}) {
            BuildingPieces.tree(w, x + t[0], tops[t[0]][t[1]] + 1, z + t[1], t[2]);
        }

        // Wolf den: mossy cobblestone walls with an opening on the west side, a roof, and a hay floor.
        for (int dx = 0; dx < 5; dx++) {
            for (int dz = 0; dz < 5; dz++) {
                int bx = x + 39 + dx;
                int bz = z + 25 + dz;
                boolean rim = dx == 0 || dx == 4 || dz == 0 || dz == 4;
                if (rim) {
                    // The west rim cell at dz 2 is left open as the den's entrance; the roof layer
                    // at yDen + 2 still covers it.
                    if (dx != 0 || dz != 2) {
                        put(w, bx, yDen, bz, Blocks.field_150341_Y.func_176223_P());
                        put(w, bx, yDen + 1, bz, Blocks.field_150341_Y.func_176223_P());
                    }
                }
                put(w, bx, yDen + 2, bz, Blocks.field_150341_Y.func_176223_P());
                // Hay goes one below the floor level and only inside the rim, replacing the den's
                // ground.
                if (!rim) put(w, bx, yDen - 1, bz, Blocks.field_150407_cf.func_176223_P());
            }
        }

        // Lamps along the paths.
        for (int[] l : new int[][]{{21, 12}, {26, 12}, {21, 33}, {26, 33}, {21, 45}, {26, 45}, {8, 12}, {38, 12}, {16, 23}, {31, 23}}) {
            BuildingPieces.lamp(w, x + l[0], tops[l[0]][l[1]] + 1, z + l[1]);
        }

        CampaignData data = CampaignData.get(w);
        data.site("memorial", memorial);
        // This origin record is what overlapsRecorded reads for later sites.
        data.site(SettlementKind.FOREST.site, new BlockPos(x, 0, z)); // origin, used by the overlap check
        data.site("wolf_grove", new BlockPos(x + 40, yDen, z + 35));
        data.site("spruce_village", new BlockPos(x, 6, z));

        // One villager per house.
        DacianOutposts.person(w, new DacianKeeper(w), x + 6.5,  zones.get(0).level, z + 5.5, "Dacian Keeper");
        DacianOutposts.person(w, new DacianHunter(w), x + 15.5, zones.get(1).level, z + 5.5, "Dacian Hunter");
        DacianOutposts.person(w, new DacianHealer(w), x + 24.5, zones.get(2).level, z + 5.5, "Dacian Healer");
        DacianOutposts.person(w, new DacianFarmer(w), x + 33.5, zones.get(3).level, z + 5.5, "Dacian Farmer");
        DacianOutposts.person(w, new DacianGuardian(w), x + 42.5, zones.get(4).level, z + 6.5, "Dacian Guardian");

        // Three sacred wolves kept near the den.
        for (int i = 0; i < 3; i++) {
            SacredWolf wolf = new SacredWolf(w);
            int wx = 38 + i * 2;
            // Wolves alternate between rows 26 and 27 at x offsets 38, 40 and 42, at the den's west
            // entrance and inside it.
            int wz = 26 + i % 2;
            wolf.func_70012_b(x + wx + 0.5, tops[wx][wz] + 1, z + wz + 0.5, w.field_73012_v.nextFloat() * 360.0F, 0.0F);
            wolf.func_180482_a(w.func_175649_E(wolf.func_180425_c()), null);
            // Marks each wolf as persistent so it is not despawned away from players.
            wolf.func_110163_bv();
            // The home point is the den interior with radius 16, keeping the wolves near it.
            wolf.func_175449_a(new BlockPos(x + 41, yDen, z + 27), 16);
            w.func_72838_d(wolf);
        }

        return true;
    }

    // ---- Hill plot ----
    //
    // A 48x48 settlement on three terraces stepping north to south, each a
    // 16-row band levelled to its own floor, joined by a 4-wide stair.

    /** Depth of each terrace band. */
    public static final int BAND = 16;
    /** West edge of the 4-wide stair run that joins the terraces. */
    public static final int STAIR_X = 17;
    /** Largest height spread allowed within one terrace band. */
    public static final int MAX_BAND_SLOPE = 8;
    /** Largest height difference allowed between terrace floors. */
    public static final int MAX_TERRACE_RISE = 16;

    /** Hill building plots {x, z, width, depth}. */
    public static final int[][] HILL_PLOTS = {
        {4, 3, 7, 7}, {24, 3, 8, 8}, {35, 3, 9, 9}, {4, 18, 9, 8},
        {35, 18, 7, 7}, {27, 19, 6, 8}, {3, 34, 6, 6},
        {10, 34, 6, 6}, {22, 34, 5, 5}, {33, 34, 11, 8}
    };

    /**
     * Floor of each 16-row band: the median ground height plus one.
     * @return floors north-to-south, or null when ground is out of range, a band spans more than
     *         {@link #MAX_BAND_SLOPE}, or the floors differ by more than {@link #MAX_TERRACE_RISE}
     */
    public static int[] terraceFloors(int[][] ground) {
        int[] floors = new int[3];
        for (int band = 0; band < 3; band++) {
            int min = 256;
            int max = -1;
            // 48 columns by 16 rows gives 768 heights per band.
            int[] values = new int[SIZE * BAND];
            int n = 0;
            for (int dx = 0; dx < SIZE; dx++) {
                for (int dz = band * BAND; dz < (band + 1) * BAND; dz++) {
                    int g = ground[dx][dz];
                    // Heights below 1 or above 220 reject the whole site at once, before any slope
                    // is measured, so a void column or a column near build height never yields
                    // floors.
                    if (g < 1 || g > 220) return null;
                    min = Math.min(min, g);
                    max = Math.max(max, g);
                    values[n++] = g;
                }
            }
            // The spread test uses raw min and max, so a single spike or hole more than
            // MAX_BAND_SLOPE away from the band's lowest column rejects the band even when the
            // median is level.
            if (max - min > MAX_BAND_SLOPE) return null;
            Arrays.sort(values);
            // Floor is the upper median plus one: with 768 samples n / 2 is 384, the 385th
            // smallest height, and the floor sits one block above it so the block at floor - 1 is
            // the walking surface.
            floors[band] = values[n / 2] + 1;
        }
        int lo = Math.min(floors[0], Math.min(floors[1], floors[2]));
        int hi = Math.max(floors[0], Math.max(floors[1], floors[2]));
        // The rise limit compares only the highest and lowest of the three floors, so a north and
        // south terrace may differ by up to MAX_TERRACE_RISE with the middle one anywhere between.
        return hi - lo > MAX_TERRACE_RISE ? null : floors;
    }

    /** Builds the hill settlement at (x, z); returns false and records the reason when the site is unsuitable. */
    public static boolean hill(World w, int x, int z, boolean natural) {
        // ---- Site checks ----
        if (!StructureTerrain.dry(w, x, z, SIZE)) return reject("wet or river terrain");
        if (!StructureTerrain.suitableFootprint(w, x, z, SIZE, SIZE)) return reject("ocean biome");
        if (overlapsRecorded(w, x, z, SIZE)) return reject("overlaps a settlement");

        // ---- Ground survey ----
        // Find the natural ground under any clearable cover in each column.
        int[][] ground = new int[SIZE][SIZE];
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                // The scan starts one below the top solid or liquid height reported for the column
                // and steps down past clearable cover such as leaves and logs, stopping at layer 0
                // at the latest.
                BlockPos pos = w.func_175645_m(new BlockPos(x + dx, 0, z + dz)).func_177977_b();
                while (pos.func_177956_o() > 0 && StructureTerrain.clearable(w.func_180495_p(pos), natural)) pos = pos.func_177977_b();
                Block groundBlock = w.func_180495_p(pos).func_177230_c();
                // Ore blocks count as natural ground so exposed ore in a hillside does not reject
                // the site.
                if (!StructureTerrain.naturalSurface(groundBlock) && !(groundBlock instanceof BlockOre)) return reject("unnatural surface " + groundBlock.getRegistryName());
                ground[dx][dz] = pos.func_177956_o();
            }
        }
        int[] f = terraceFloors(ground);
        if (f == null) return reject("terraces too steep");

        // Everything above each terrace, up to the clearance height, must be clearable and untouched.
        int clearance = 16;
        for (int band = 0; band < 3; band++) {
            for (int dx = 0; dx < SIZE; dx++) {
                for (int dz = band * BAND; dz < (band + 1) * BAND; dz++) {
                    // The clearance test starts above the old ground and reaches 16 above the
                    // terrace floor, so cut columns are checked for everything that will be
                    // removed and everything above the new floor.
                    for (int yy = ground[dx][dz] + 1; yy < f[band] + clearance; yy++) {
                        if (!StructureTerrain.clearable(w.func_180495_p(new BlockPos(x + dx, yy, z + dz)), natural)) return reject("obstructed above terrace");
                    }
                }
            }
            // Each band's untouched check reaches six below its floor, covering the ground the
            // fill and cut will disturb.
            if (!StructureTerrain.untouchedVolume(w, x, z + band * BAND, SIZE, BAND, f[band] - 6, f[band] + clearance)) return reject("placed or unnatural blocks in volume");
        }

        // Clear vegetation over each terrace, then fill or cut every column to its terrace floor.
        // Perimeter and terrace drops get brick faces; walls go on the perimeter (except the gate
        // and tower corners) and on drops of two or more outside the stair run.
        StructureTerrain.clearVegetation(w, x, f[0], z + 0, SIZE, BAND, clearance, natural);
        StructureTerrain.clearVegetation(w, x, f[1], z + BAND, SIZE, BAND, clearance, natural);
        StructureTerrain.clearVegetation(w, x, f[2], z + 2 * BAND, SIZE, BAND, clearance, natural);
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                int band = dz / BAND;
                int fl = f[band];
                boolean perimeter = dx == 0 || dx == SIZE - 1 || dz == 0 || dz == SIZE - 1;
                // A drop face is marked only on the higher side of a boundary: the first row of a
                // band whose northern neighbour is lower, or the last row of a band whose southern
                // neighbour is lower.
                boolean dropNorth = dz % BAND == 0 && band > 0 && f[band - 1] < fl;
                boolean dropSouth = dz % BAND == BAND - 1 && band < 2 && f[band + 1] < fl;
                boolean face = perimeter || dropNorth || dropSouth;
                int g = ground[dx][dz];
                // The walking surface of each column is one below its terrace floor; blocks stand
                // on top at the floor height itself.
                int top = fl - 1;
                IBlockState surface = w.func_180495_p(new BlockPos(x + dx, g, z + dz));
                IBlockState fill = face ? ModBlocks.DACIAN_BRICKS.func_176223_P() : TerrainGrading.filler(surface);
                // Columns below the surface are filled up to it with brick on faces and with
                // filler matching the old top block elsewhere; columns above it are cut to air
                // down to just over the surface.
                if (g < top) for (int yy = g; yy < top; yy++) put(w, x + dx, yy, z + dz, fill);
                else for (int yy = g; yy > top; yy--) put(w, x + dx, yy, z + dz, Blocks.field_150350_a.func_176223_P());
                // The old top block is read before filling or cutting and written back at the new
                // surface, so grass or sand stays as the terrace top away from the brick faces.
                put(w, x + dx, top, z + dz, face ? ModBlocks.DACIAN_BRICKS.func_176223_P() : surface);
                // The gate is the stair run's four columns in the south perimeter row, left
                // without wall so the stairs lead out of the settlement.
                boolean gate = dz == SIZE - 1 && dx >= STAIR_X && dx < STAIR_X + 4;
                boolean stairs = dx >= STAIR_X && dx < STAIR_X + 4;
                // Tower cells are the 3x3 corners, matching the watchtowers placed at SIZE - 3
                // below, and get no wall so the towers stand alone.
                boolean tower = (dx < 3 || dx >= SIZE - 3) && (dz < 3 || dz >= SIZE - 3);
                if (perimeter && !gate && !tower) {
                    put(w, x + dx, fl, z + dz, Blocks.field_150463_bK.func_176223_P());
                } else if (!perimeter && ((dropNorth && fl - f[band - 1] >= 2) || (dropSouth && fl - f[band + 1] >= 2)) && !stairs) {
                    put(w, x + dx, fl, z + dz, Blocks.field_150463_bK.func_176223_P());
                }
            }
        }

        // Brick stairs across each terrace boundary, one step per block of rise, on brick fill.
        for (int boundary = 0; boundary < 2; boundary++) {  // 0: north→middle, 1: middle→south
            int rise = f[boundary] - f[boundary + 1];
            // A rise of zero places no steps, and the stair run then stays a plain strip of
            // terrace surface.
            for (int k = 0; k < Math.abs(rise); k++) {
                for (int dx = STAIR_X; dx < STAIR_X + 4; dx++) {
                    // A positive rise means the northern floor is higher: steps then start at the
                    // first row of the lower band and descend southward, one row and one block per
                    // step; otherwise they start at the last row of the upper-north band and
                    // descend northward.
                    int sz = rise > 0 ? (boundary + 1) * BAND + k : (boundary + 1) * BAND - 1 - k;
                    // Step k sits k blocks below the upper floor's walking surface, so with floors
                    // 70 and 66 the four steps stand at heights 69, 68, 67 and 66.
                    int sy  = rise > 0 ? f[boundary] - 1 - k : f[boundary + 1] - 1 - k;
                    EnumFacing up = rise > 0 ? EnumFacing.NORTH : EnumFacing.SOUTH;
                    // Brick fill runs from the lower terrace's surface up to just under each step,
                    // so steps over cut ground never float; when the step is already at the lower
                    // surface the loop does nothing.
                    for (int fill = Math.min(f[boundary], f[boundary + 1]) - 1; fill < sy; fill++) {
                        put(w, x + dx, fill, z + sz, ModBlocks.DACIAN_BRICKS.func_176223_P());
                    }
                    put(w, x + dx, sy, z + sz, ModBlocks.DACIAN_BRICK_STAIRS.func_176223_P().func_177226_a(BlockStairs.field_176309_a, up));
                }
            }
        }
        // Gravel path along the stair run, replacing grass.
        for (int dz = 0; dz < SIZE; dz++) {
            for (int dx = STAIR_X; dx < STAIR_X + 4; dx++) {
                BlockPos pathPos = new BlockPos(x + dx, f[dz / BAND] - 1, z + dz);
                if (w.func_180495_p(pathPos).func_177230_c() == Blocks.field_150349_c) put(w, pathPos.func_177958_n(), pathPos.func_177956_o(), pathPos.func_177952_p(), Blocks.field_150351_n.func_176223_P());
            }
        }
        // Gravel east-west path across each terrace, replacing grass.
        for (int band = 0; band < 3; band++) {
            int pz = band == 0 ? 12 : band == 1 ? 27 : 44;
            for (int dx = 3; dx <= 44; dx++) {
                // The dz < SIZE - 1 bound keeps the southern path off the last row, which holds
                // the perimeter wall.
                for (int dz = pz; dz <= pz + 1 && dz < SIZE - 1; dz++) {
                    BlockPos pathPos = new BlockPos(x + dx, f[band] - 1, z + dz);
                    if (w.func_180495_p(pathPos).func_177230_c() == Blocks.field_150349_c) put(w, pathPos.func_177958_n(), pathPos.func_177956_o(), pathPos.func_177952_p(), Blocks.field_150351_n.func_176223_P());
                }
            }
        }

        // Corner watchtowers.
        BuildingPieces.watchtower(w, x, f[0], z, EnumFacing.EAST);
        BuildingPieces.watchtower(w, x + SIZE - 3, f[0], z, EnumFacing.WEST);
        BuildingPieces.watchtower(w, x, f[2], z + SIZE - 3, EnumFacing.EAST);
        BuildingPieces.watchtower(w, x + SIZE - 3, f[2], z + SIZE - 3, EnumFacing.WEST);

        // ---- Terrace 1 (f[0]): keeper's home, shrine, guard house ----
        BuildingPieces.shell(w, x + 4, f[0], z + 3, 7, 7, BuildingPieces.HILL_STONE);
        BuildingPieces.home(w, x + 4, f[0], z + 3, 7);
        VillageLighting.house(w, new BlockPos(x + 4, f[0], z + 3), 7, 7);
        // The shrine is placed at STAIR_X + 7, keeping it clear of the 4-wide stair run.
        shrine(w, x + STAIR_X + 7, f[0], z + 3);
        // Guard house: four beds, a chest and a crafting table.
        BuildingPieces.shell(w, x + 35, f[0], z + 3, 9, 9, BuildingPieces.HILL_STONE);
        for (int bz : new int[]{4, 7}) {
            BuildingPieces.bed(w, new BlockPos(x + 36, f[0], z + bz), EnumFacing.EAST);
            BuildingPieces.bed(w, new BlockPos(x + 42, f[0], z + bz), EnumFacing.WEST);
        }
        BuildingPieces.chest(w, new BlockPos(x + 39, f[0], z + 4), EnumFacing.SOUTH);
        put(w, x + 38, f[0], z + 4, Blocks.field_150462_ai.func_176223_P());
        VillageLighting.house(w, new BlockPos(x + 35, f[0], z + 3), 9, 9);

        // ---- Terrace 2 (f[1]): smithy and healer's house ----
        BuildingPieces.shell(w, x + 4, f[1], z + 18, 9, 8, BuildingPieces.HILL_STONE);
        BuildingPieces.anvil(w, new BlockPos(x + 5, f[1], z + 19), EnumFacing.NORTH);
        BuildingPieces.furnace(w, new BlockPos(x + 6, f[1], z + 19), EnumFacing.SOUTH);
        BuildingPieces.furnace(w, new BlockPos(x + 7, f[1], z + 19), EnumFacing.SOUTH);
        put(w, x + 10, f[1], z + 19, Blocks.field_150462_ai.func_176223_P());
        put(w, x + 11, f[1], z + 19, Blocks.field_150383_bp.func_176223_P());
        BuildingPieces.chest(w, new BlockPos(x + 11, f[1], z + 20), EnumFacing.WEST);
        VillageLighting.house(w, new BlockPos(x + 4, f[1], z + 18), 9, 8);
        // Healer's house: bed, brewing stand, cauldron, flower pot.
        BuildingPieces.shell(w, x + 35, f[1], z + 18, 7, 7, BuildingPieces.HILL_STONE);
        BuildingPieces.bed(w, new BlockPos(x + 36, f[1], z + 19), EnumFacing.EAST);
        put(w, x + 40, f[1], z + 19, Blocks.field_150382_bo.func_176223_P());
        put(w, x + 40, f[1], z + 20, Blocks.field_150383_bp.func_176223_P());
        put(w, x + 40, f[1], z + 21, Blocks.field_150457_bL.func_176223_P());
        VillageLighting.house(w, new BlockPos(x + 35, f[1], z + 18), 7, 7);
        // Gravel court between the terrace-2 buildings, with fence posts topped by hay bales.
        for (int dx = 27; dx < 33; dx++) for (int dz = 19; dz < 27; dz++) put(w, x + dx, f[1] - 1, z + dz, Blocks.field_150351_n.func_176223_P());
        for (int[] d : new int[][]{{29, 21}, {29, 24}, {31, 22}}) {
            put(w, x + d[0], f[1], z + d[1], Blocks.field_180408_aP.func_176223_P());
            put(w, x + d[0], f[1] + 1, z + d[1], Blocks.field_150407_cf.func_176223_P());
        }

        // ---- Terrace 3 (f[2]): fields, memorial and pen ----
        BuildingPieces.wheat(w, x + 3, f[2], z + 34);
        BuildingPieces.field(w, x + 10, f[2], z + 34, Blocks.field_150469_bN);
        // Brick plinth under the memorial.
        for (int dx = 22; dx <= 26; dx++) {
            for (int dz = 34; dz <= 38; dz++) put(w, x + dx, f[2] - 1, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
        }
        // Memorial stone topped by a sun lantern.
        BlockPos memorial = SettlementKind.HILL.memorial(new BlockPos(x, 0, z), f[2]);
        put(w, memorial.func_177958_n(), f[2], memorial.func_177952_p(), ModBlocks.MEMORIAL_STONE.func_176223_P());
        put(w, memorial.func_177958_n(), f[2] + 1, memorial.func_177952_p(), ModBlocks.SUN_LANTERN.func_176223_P());

        // Animal pen, 11x8.
        BuildingPieces.pen(w, x + 33, f[2], z + 34, 11, 8, 1);

        // Lamps beside the stair and along the paths.
        for (int[] l : new int[][]{{STAIR_X - 1, 14}, {STAIR_X + 4, 14}, {STAIR_X - 1, 29}, {STAIR_X + 4, 29}, {STAIR_X - 1, 43}, {STAIR_X + 4, 43}, {28, 36}, {10, 14}, {33, 14}}) {
            // Each lamp stands on the floor of the band its z offset falls in, found by integer
            // division by BAND.
            BuildingPieces.lamp(w, x + l[0], f[l[1] / BAND], z + l[1]);
        }
        CampaignData data = CampaignData.get(w);
        data.site("memorial", memorial);
        data.site(SettlementKind.HILL.site, new BlockPos(x, 0, z)); // origin, used by the overlap check
        // Villagers, plus two soldiers guarding the middle terrace.
        DacianOutposts.person(w, new DacianKeeper(w), x + 7.5, f[0], z + 5.5, "Dacian Keeper");
        DacianOutposts.person(w, new DacianGuardian(w), x + 39.5, f[0], z + 8.5, "Dacian Guardian");
        DacianOutposts.person(w, new DacianSmith(w), x + 8.5, f[1], z + 22.5, "Dacian Smith");
        DacianOutposts.person(w, new DacianHealer(w), x + 38.5, f[1], z + 22.5, "Dacian Healer");
        for (int i = 0; i < 2; i++) {
            DacianSoldier soldier = new DacianSoldier(w);
            // Soldiers spawn on terrace 1 south of the guard house but take a home point on
            // terrace 2 with radius 28, so they drift toward the middle terrace.
            soldier.func_70012_b(x + 37.5 + i * 4, f[0], z + 9.5, 180.0F, 0.0F);
            soldier.func_180482_a(w.func_175649_E(soldier.func_180425_c()), null);
            soldier.func_175449_a(new BlockPos(x + STAIR_X + 7, f[1], z + 24), 28);
            w.func_72838_d(soldier);
        }
        return true;
    }

    /** Small shrine: 8x8 brick floor, carved pillars at the corners, a stone-brick slab roof and a chiseled altar with a sun lantern and a flower pot. */
    private static void shrine(World w, int x, int y, int z) {
        for (int dx = 0; dx < 8; dx++) {
            for (int dz = 0; dz < 8; dz++) {
                put(w, x + dx, y - 1, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
                boolean pillar = (dx == 0 || dx == 7) && (dz == 0 || dz == 7);
                if (pillar) for (int dy = 0; dy < 4; dy++) put(w, x + dx, y + dy, z + dz, ModBlocks.CARVED_PILLAR.func_176223_P());
                // The slab roof covers the whole 8x8 area, resting on the four-high corner
                // pillars.
                put(w, x + dx, y + 4, z + dz, Blocks.field_150333_U.func_176223_P().func_177226_a(BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.SMOOTHBRICK));
            }
        }
        IBlockState chiseled = Blocks.field_150417_aV.func_176223_P().func_177226_a(BlockStoneBrick.field_176249_a, BlockStoneBrick.EnumType.CHISELED);
        // Altar: two chiseled bricks with a sun lantern and a flower pot on top.
        put(w, x + 3, y, z + 3, chiseled);
        put(w, x + 4, y, z + 3, chiseled);
        put(w, x + 3, y + 1, z + 3, ModBlocks.SUN_LANTERN.func_176223_P());
        put(w, x + 4, y + 1, z + 3, Blocks.field_150457_bL.func_176223_P());
    }

    /** Block placement goes through BuildingPieces. */
    private static void put(World w, int x, int y, int z, IBlockState state) { BuildingPieces.put(w, x, y, z, state); }
    private static void put(World w, int x, int y, int z, Block block) { BuildingPieces.put(w, x, y, z, block); }
}
