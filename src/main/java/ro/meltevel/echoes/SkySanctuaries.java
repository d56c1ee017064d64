/*
 * Plans sky sanctuary sites while chunks generate and builds the full structure when build is
 * called. generate only records a "plan_sky" position in CampaignData, and only after the config,
 * dimension, region, village and spacing checks pass. build finds a floor, lays a round plinth
 * RISE blocks above it with masonry packed underneath, and adds a broken ring wall, corner
 * lanterns and three pillar stubs recorded as sites. It then places the central altar, recorded as
 * "sky", a southern stairway and two wisps. Every duplicate and spacing test compares only x and
 * z, so sites in the same column count as one whatever their heights.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/** Plans sky sanctuary sites during world generation and builds them on request. */
public final class SkySanctuaries implements IWorldGenerator {
    /**
     * Edge length of the square footprint; with CENTER 20, local offsets run 0..40 and the middle
     * column is 20 on both axes.
     */
    public static final int SIZE = 41;
    public static final int CENTER = 20;
    /**
     * The plinth surface is written at y0-1, where y0 is the found floor plus this value.
     */
    public static final int RISE = 6;
    public static final int RADIUS = 12;
    public static final int BASE = 14; // radius of the round plinth
    /**
     * Slope limit passed to StructureTerrain.findFloor by both problem and build.
     */
    public static final int MAX_SLOPE = 8;
    public static final int PILLAR_HEIGHT = 6;
    /**
     * Compared squared in allowed, so the threshold is 40000.
     */
    public static final int MIN_SPACING = 200;
    /**
     * Seeds RegionPlacement.candidate so that sky sites get their own placement pattern.
     */
    public static final long SALT = 661033L;

    /** plaza-local positions of the storm pillar stubs */
    public static final int[][] PILLARS = {{CENTER, 12}, {27, 24}, {13, 24}};

    /**
     * The guards run in order: config flag, dimension id 0, a boolean from world info, the region
     * candidate test, then the village reservation test.
     */
    @Override
    public void generate(Random random, int cx, int cz, World world, IChunkGenerator generator,
                         IChunkProvider provider) {
        if (!DaciaConfig.skySanctuaries || world.field_73011_w.getDimension() != 0
                || !world.func_72912_H().func_76089_r()) return;
        if (!RegionPlacement.candidate(world.func_72905_C(), cx, cz, DaciaConfig.skySpacing, SALT)) return;
        if (VillageLayout.reserved(world.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing)) return;
        // The target sits 20 blocks in from the chunk corner, which is inside the next chunk over;
        // for example chunk 3,-2 gives x=68, z=-12. Y stays 0 because only the column is compared.
        BlockPos target = new BlockPos(cx * 16 + CENTER, 0, cz * 16 + CENTER);
        if (!allowed(world, target)) return;
        CampaignData data = CampaignData.get(world);
        // allowed skips entries in the target's own column, so this loop is what stops a column
        // that already holds a built or planned site from being recorded a second time.
        for (String type : new String[]{"sky", "plan_sky"}) {
            for (BlockPos existing : data.sitesOfType(type)) {
                if (existing.func_177958_n() == target.func_177958_n()
                        && existing.func_177952_p() == target.func_177952_p()) return;
            }
        }
        // only record the planned site here; nothing is built during generation
        data.site("plan_sky", target);
    }

    /** Rejects water biomes and spots closer than 200 blocks to another sky site. */
    public static boolean allowed(World world, BlockPos candidate) {
        // The biome is read at the candidate column.
        if (CairnLimits.waterBiome(world.func_72959_q().func_180631_a(candidate))) return false;
        CampaignData data = CampaignData.get(world);
        for (String type : new String[]{"sky", "plan_sky"}) {
            for (BlockPos pos : data.sitesOfType(type)) {
                // The candidate's own column is ignored here, so checking a position that is
                // already recorded does not reject it against itself.
                if (pos.func_177958_n() == candidate.func_177958_n()
                        && pos.func_177952_p() == candidate.func_177952_p()) continue;
                double dx = pos.func_177958_n() - candidate.func_177958_n();
                double dz = pos.func_177952_p() - candidate.func_177952_p();
                // Squared distances avoid a square root; for example dx=120, dz=150 gives
                // 14400+22500=36900 < 40000, so a site about 192 blocks away is rejected.
                if (dx * dx + dz * dz < (double) MIN_SPACING * MIN_SPACING) return false;
            }
        }
        return true;
    }

    /**
     * Runs the same two terrain tests as build, in the same order. It returns the reason for the
     * first failure, or null when both pass. Existing sites are not checked.
     */
    public static String problem(World world, int x, int z) {
        if (!StructureTerrain.dry(world, x, z, SIZE)) return "water, river or ice in the footprint";
        // A negative result from findFloor means no usable floor was found.
        if (StructureTerrain.findFloor(world, x, z, SIZE, SIZE, 26, MAX_SLOPE, true) < 0) {
            return "terrain too steep or not natural ground";
        }
        return null;
    }

    private static IBlockState brick(BlockStoneBrick.EnumType type) {
        return Blocks.field_150417_aV.func_176223_P()
                .func_177226_a(BlockStoneBrick.field_176249_a, type);
    }

    /** Weathered masonry picked deterministically from a position hash. */
    static IBlockState weathered(int x, int y, int z) {
        // XORs the coordinate products, wrapping on int overflow, and reduces the result into
        // 0..11 with floorMod so that negative values stay in range. Values 0-4 give default
        // brick, 5-7 mossy, 8-10 cracked and 11 the other block, so the same x, y, z always give
        // the same block.
        int h = Math.floorMod(x * 73856093 ^ y * 19349663 ^ z * 83492791, 12);
        if (h < 5) return brick(BlockStoneBrick.EnumType.DEFAULT);
        if (h < 8) return brick(BlockStoneBrick.EnumType.MOSSY);
        if (h < 11) return brick(BlockStoneBrick.EnumType.CRACKED);
        return Blocks.field_150347_e.func_176223_P();
    }

    private static void set(World w, int x, int y, int z, IBlockState s) {
        w.func_180501_a(new BlockPos(x, y, z), s, 2);
    }

    /**
     * Distance of a local column from the plaza centre; for example (28,20) gives 8 and (34,20)
     * gives 14.
     */
    static double radius(int dx, int dz) {
        return Math.sqrt((dx - CENTER) * (dx - CENTER) + (dz - CENTER) * (dz - CENTER));
    }

    /**
     * Places the top PILLAR_HEIGHT (6) blocks above the stub marker; build records it as the
     * pillar's top site.
     */
    public static BlockPos pillarTop(BlockPos stubMarker) {
        return stubMarker.func_177981_b(PILLAR_HEIGHT);
    }

    // builds the sanctuary with its corner at x/z; false if the footprint is unsuitable
    // or a sanctuary already stands here
    public static boolean build(World world, int x, int z) {
        // These floor checks match problem, so a null from problem means this part passes.
        if (!StructureTerrain.dry(world, x, z, SIZE)) return false;
        int g = StructureTerrain.findFloor(world, x, z, SIZE, SIZE, 26, MAX_SLOPE, true);
        if (g < 0) return false;
        // y0 is the walking level: the plinth surface is at y0-1, and the walls, pillars and altar
        // start at y0.
        int y0 = g + RISE;
        BlockPos altar = new BlockPos(x + CENTER, y0, z + CENTER);
        CampaignData data = CampaignData.get(world);
        // Only built "sky" sites are checked, not "plan_sky" ones, so a planned column can still
        // be built.
        for (BlockPos existing : data.sitesOfType("sky")) {
            if (existing.func_177958_n() == altar.func_177958_n()
                    && existing.func_177952_p() == altar.func_177952_p()) return false;
        }
        // clear plants from the footprint
        StructureTerrain.clearVegetation(world, x, g, z, SIZE, SIZE, 26, true);
        IBlockState lightBlue = Blocks.field_150406_ce.func_176223_P()
                .func_177226_a(BlockColored.field_176581_a, EnumDyeColor.LIGHT_BLUE);
        // plinth and its masonry underlay
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                // Columns farther than BASE (14) from the centre are outside the round plinth:
                // (34,20) is kept and (35,20) is skipped.
                double r = radius(dx, dz);
                if (r > BASE) continue;
                // Fills downward from y0-2 for up to 17 layers (d=2..18) and stops at the first
                // solid block that is not clearable, so natural ground is never replaced. The hash
                // uses local dx, d, dz, not world coordinates.
                for (int d = 2; d <= 18; d++) {
                    BlockPos p = new BlockPos(x + dx, y0 - d, z + dz);
                    IBlockState s = world.func_180495_p(p);
                    if (s.func_185904_a().func_76220_a() && !StructureTerrain.clearable(s, true)) break;
                    world.func_180501_a(p, weathered(dx, d, dz), 2);
                }
                IBlockState top;
                // Concentric bands: chiseled where r ≤ 2.5, light blue where 5 ≤ r < 6.6, and
                // mossy where 10.2 ≤ r ≤ 12.4. For example (25,20) has r=5 and gets light blue.
                if (r <= 2.5) top = brick(BlockStoneBrick.EnumType.CHISELED);
                else if (r >= 5 && r < 6.6) top = lightBlue;
                else if (r >= 10.2 && r <= 12.4) top = brick(BlockStoneBrick.EnumType.MOSSY);
                else {
                    // Everything else is cracked where (7dx+13dz) mod 5 is 0, then Dacian bricks
                    // where (dx+dz) mod 3 is 0, then default. For example (20,25) gives 465, which
                    // is divisible by 5, so it is cracked.
                    top = Math.floorMod(dx * 7 + dz * 13, 5) == 0 ? brick(BlockStoneBrick.EnumType.CRACKED)
                            : Math.floorMod(dx + dz, 3) == 0 ? ModBlocks.DACIAN_BRICKS.func_176223_P()
                            : brick(BlockStoneBrick.EnumType.DEFAULT);
                }
                set(world, x + dx, y0 - 1, z + dz, top);
            }
        }
        // low broken ring wall with a gap for the stairs
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                double r = radius(dx, dz);
                // The wall band 11.2..12.4 sits on top of the plinth's mossy ring.
                if ((r < 11.2) || (r > 12.4)) continue;
                // The gap covers the southern half (dz > 20) within two columns of the centre,
                // that is local dx 18..22.
                boolean stairGap = dz > CENTER && Math.abs(dx - CENTER) <= 2;
                // Cells where (31dx+17dz) mod 7 is 0 are left out to break up the wall.
                if (stairGap || Math.floorMod(dx * 31 + dz * 17, 7) == 0) continue;
                set(world, x + dx, y0, z + dz, weathered(dx, 0, dz));
                // Kept cells where (13dx+29dz) mod 5 is 1 get a second layer.
                if (Math.floorMod(dx * 13 + dz * 29, 5) == 1) {
                    set(world, x + dx, y0 + 1, z + dz, weathered(dx, 1, dz));
                }
            }
        }
        // four corner pillars topped with lanterns
        for (int[] t : new int[][]{{29, 29}, {11, 29}, {29, 11}, {11, 11}}) {
            set(world, x + t[0], y0, z + t[1], brick(BlockStoneBrick.EnumType.CHISELED));
            set(world, x + t[0], y0 + 1, z + t[1], ModBlocks.CARVED_PILLAR.func_176223_P());
            set(world, x + t[0], y0 + 2, z + t[1], ModBlocks.SUN_LANTERN.func_176223_P());
        }
        // storm pillar stubs with marker blocks; stub and top positions are recorded as sites
        for (int i = 0; i < PILLARS.length; i++) {
            // px and pz are world coordinates, so the stub's middle block is hashed from world
            // position, unlike the plinth, which is hashed from local offsets.
            int px = x + PILLARS[i][0];
            int pz = z + PILLARS[i][1];
            set(world, px, y0, pz, brick(BlockStoneBrick.EnumType.CHISELED));
            set(world, px, y0 + 1, pz, weathered(px, 1, pz));
            // The marker sits on top of the two-block stub, and its position is recorded under an
            // index-numbered key.
            BlockPos marker = new BlockPos(px, y0 + 2, pz);
            world.func_180501_a(marker, Blocks.field_180398_cJ.func_176223_P(), 2);
            data.site("sky_pillar_" + i, marker);
            data.site("sky_pillar_top_" + i, pillarTop(marker));
            // scattered blocks beside some sides of the pillar base
            for (EnumFacing f : EnumFacing.field_176754_o) {
                // For each facing in that array, a block is placed beside the base when
                // (3px+5pz+ordinal) mod 3 is 0. Because the ordinal shifts the sum by one for each
                // facing, which sides get a block depends on the pillar's position.
                if (Math.floorMod(px * 3 + pz * 5 + f.ordinal(), 3) == 0) {
                    set(world, px + f.func_82601_c(), y0, pz + f.func_82599_e(), Blocks.field_150341_Y.func_176223_P());
                }
            }
        }
        // central storm altar
        world.func_180501_a(altar, ModBlocks.STORM_ALTAR.func_176223_P(), 2);
        // The altar is recorded only after the stairway is placed, so the check above stops any
        // later build at this column.
        stair(world, x, z, y0);
        data.site("sky", altar);
        // two persistent wisps homed on the altar
        for (int[] w : new int[][]{{-6, -4}, {6, -4}}) {
            StormWisp wisp = new StormWisp(world);
            wisp.func_70012_b(altar.func_177958_n() + w[0] + 0.5, y0 + 3.5, altar.func_177952_p() + w[1] + 0.5, 0, 0);
            wisp.func_175449_a(altar, 16);
            wisp.func_110163_bv();
            world.func_72838_d(wisp);
        }
        return true;
    }

    /** Steps leading down from the plinth's southern edge until they meet the ground. */
    private static void stair(World world, int x, int z, int y0) {
        // Builds up to 16 rows southward starting at local z 35 (CENTER+BASE+1); each row is one
        // block lower, so row 0 has its step at y0-2, just under the plinth surface.
        for (int k = 0; k < 16; k++) {
            int sz = z + CENTER + BASE + 1 + k;
            int top = y0 - 2 - k;
            boolean reached = false;
            for (int dx = 19; dx <= 21; dx++) {
                int sx = x + dx;
                // Starts one block under the reported surface of the column, then drops through
                // clearable blocks to reach solid ground.
                BlockPos ground = world.func_175645_m(new BlockPos(sx, 0, sz)).func_177977_b();
                while (ground.func_177956_o() > 0
                        && StructureTerrain.clearable(world.func_180495_p(ground), true)) ground = ground.func_177977_b();
                // A column whose ground already reaches the step height gets nothing; the other
                // columns still finish this row, and then the stairway ends.
                if (ground.func_177956_o() >= top) { reached = true; continue; }
                // Masonry fills the space between the ground and the step so that no step floats.
                for (int yy = ground.func_177956_o() + 1; yy < top; yy++) {
                    set(world, sx, yy, sz, weathered(dx, yy, sz));
                }
                // Steps face north, toward the plinth.
                world.func_180501_a(new BlockPos(sx, top, sz),
                        ModBlocks.DACIAN_BRICK_STAIRS.func_176223_P()
                                .func_177226_a(BlockStairs.field_176309_a, EnumFacing.NORTH), 2);
                for (int yy = top + 1; yy <= top + 3; yy++) world.func_175698_g(new BlockPos(sx, yy, sz));
            }
            if (reached) return;
        }
    }
}
