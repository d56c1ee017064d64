/*
 * Plans, checks and carves a buried funerary chamber 15 blocks square under a hillside, with a
 * stair tunnel rising from the chamber to a hatch at the surface. World generation only records a
 * planned site for a chunk. build, given a footprint corner, runs problem to check the terrain,
 * then carves the walls, ceiling, stairs and hatch, furnishes the interior and records the altar
 * and seal positions in CampaignData. The site key is the corner's XZ plus (7, 5), which is both
 * the altar position and the target that generate and problem compare against.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockSkull;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.BlockTrapDoor;
import net.minecraft.block.BlockWall;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/** Buried funerary chambers reached through a stair tunnel and a hatch at the surface. */
public final class BurialCairns implements IWorldGenerator {
    /**
     * Blocks between the chamber floor and the level returned by surfaceLevel; it is also the
     * number of stair steps.
     */
    public static final int DEPTH = 12;

    @Override
    public void generate(Random r, int cx, int cz, World world, IChunkGenerator gen, IChunkProvider prov) {
        // No plan is made when the config flag is off, outside dimension 0, or when the world-info
        // check fails.
        if (!DaciaConfig.cairns
                || world.field_73011_w.getDimension() != 0
                || !world.func_72912_H().func_76089_r()) return;
        // Only chunks picked by RegionPlacement from the world seed, and not reserved by
        // VillageLayout, go further.
        if (!RegionPlacement.candidate(world.func_72905_C(), cx, cz, 16, 98_273L)) return;
        if (VillageLayout.reserved(world.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing)) return;
        // The target is the altar column of a footprint whose corner is the chunk's corner: chunk
        // (2, -1) gives (39, 0, -11).
        BlockPos target = new BlockPos(cx * 16 + 7, 0, cz * 16 + 5);
        if (!CairnLimits.allowed(world, target)) return;
        CampaignData data = CampaignData.get(world);
        // A built cairn at the same XZ stops the plan; the Y of stored sites is ignored, since
        // plans are stored at y 0.
        for (BlockPos existing : data.sitesOfType("cairn")) {
            if (existing.func_177958_n() == target.func_177958_n()
                    && existing.func_177952_p() == target.func_177952_p()) return;
        }
        // An earlier plan at the same XZ also stops it, so repeated generation of a chunk records
        // one plan.
        for (BlockPos plan : data.sitesOfType("plan_cairn")) {
            if (sameXZ(plan, target)) return;
        }
        // Only a planned site is recorded here.
        data.site("plan_cairn", target);
    }

    private static boolean sameXZ(BlockPos first, BlockPos second) {
        return first.func_177958_n() == second.func_177958_n() && first.func_177952_p() == second.func_177952_p();
    }

    /**
     * Takes the hatch column (13, 13) as reference, not the footprint centre, and returns -1 when
     * any sample is more than 3 below it, else one above it; higher samples never reject. With
     * reference 70, a sample of 66 gives -1, while 67 passes and the result is 71.
     */
    public static int surfaceLevel(World world, int minX, int minZ) {
        int[][] ground = TerrainGrading.groundHeights(world, minX, minZ, 15, true);
        int center = ground[13][13];
        for (int x = 0; x < 15; x++) {
            for (int z = 0; z < 15; z++) {
                if (ground[x][z] < center - 3) return -1;
            }
        }
        return center + 1;
    }

    private static boolean waterAt(World world, int x, int z) {
        return CairnLimits.waterBiome(world.func_72959_q().func_180631_a(new BlockPos(x, 0, z)));
    }

    /**
     * Returns null when the footprint can take a cairn, or a short reason for the first failed
     * check; build refuses whenever this is non-null. enforceBudget only gates the CairnLimits
     * check, and the duplicate, water, height and volume checks always run.
     */
    public static String problem(World world, int minX, int minZ, boolean enforceBudget) {
        BlockPos target = new BlockPos(minX + 7, 0, minZ + 5);
        for (BlockPos existing : CampaignData.get(world).sitesOfType("cairn")) {
            if (existing.func_177958_n() == target.func_177958_n()
                    && existing.func_177952_p() == target.func_177952_p()) {
                return "already built";
            }
        }
        if (enforceBudget && !CairnLimits.allowed(world, target)) return "quota or water biome";
        // Only six points are tested: the hatch column, the middle and the four corners. Water
        // lying between them is not seen.
        for (int[] sample : new int[][] {{13, 13}, {7, 7}, {0, 0}, {14, 0}, {0, 14}, {14, 14}}) {
            if (waterAt(world, minX + sample[0], minZ + sample[1])) return "water biome in footprint";
        }
        int surface = surfaceLevel(world, minX, minZ);
        if (surface < 0) return "hillside too uneven to bury the chamber";
        // Surface 22 is the lowest accepted, which puts the floor at 10.
        if (surface < 22) return "terrain too low";
        // With surface 70, the floor is 58, the ceiling layer is at 65, and the checked volume
        // runs from 57 to 65.
        int floor = surface - DEPTH;
        int ceiling = floor + 7;
        for (int x = 0; x < 15; x++) {
            for (int z = 0; z < 15; z++) {
                for (int y = floor - 1; y <= ceiling; y++) {
                    BlockPos pos = new BlockPos(minX + x, y, minZ + z);
                    // A position holding any tile entity rejects the site before the block itself
                    // is judged.
                    if (world.func_175625_s(pos) != null) return "container in volume";
                    if (!buriable(world, pos)) return "water, lava or placed block in volume";
                }
            }
        }
        // The stair corridor is checked three wide (x 12 to 14) and four high from each step. It
        // therefore covers ground above the ceiling, up to surface plus 2 at z 12.
        for (int step = 0; step < DEPTH; step++) {
            int y = floor + step;
            int z = 1 + step;
            for (int dy = 0; dy <= 3; dy++) {
                for (int x = 12; x <= 14; x++) {
                    BlockPos pos = new BlockPos(minX + x, y + dy, minZ + z);
                    if (world.func_175625_s(pos) != null || !buriable(world, pos)) {
                        return "stair tunnel blocked";
                    }
                }
            }
        }
        // The hatch needs natural solid ground at surface minus 1 in column (13, 13), with the two
        // blocks above it clearable.
        BlockPos trapFloor = new BlockPos(minX + 13, surface - 1, minZ + 13);
        if (world.func_175625_s(trapFloor) != null
                || !naturalSolid(world, trapFloor)
                || !StructureTerrain.clearable(world.func_180495_p(trapFloor.func_177984_a()), true)
                || !StructureTerrain.clearable(world.func_180495_p(trapFloor.func_177981_b(2)), true)) {
            return "hatch position blocked";
        }
        return null;
    }

    public static boolean build(World world, int minX, int minZ) {
        return build(world, minX, minZ, true);
    }

    public static boolean build(World world, int minX, int minZ, boolean enforceBudget) {
        // problem runs first, so the remaining checks below only add conditions, and any false
        // return still leaves the world unchanged.
        if (problem(world, minX, minZ, enforceBudget) != null) return false;
        int surface = surfaceLevel(world, minX, minZ);
        int floor = surface - DEPTH;
        int ceiling = floor + 7;
        // The stair headroom must be soft or natural ground.
        for (int step = 0; step < DEPTH; step++) {
            int y = floor + step;
            int z = 1 + step;
            // This is stricter than problem: headroom at x 13 must be soft or natural solid, so a
            // block that is clearable but neither makes build return false here.
            for (int dy = 1; dy <= 2; dy++) {
                BlockPos pos = new BlockPos(minX + 13, y + dy, minZ + z);
                if (world.func_175625_s(pos) != null
                        || (!StructureTerrain.soft(world.func_180495_p(pos))
                        && !naturalSolid(world, pos))) return false;
            }
        }
        BlockPos trapFloor = new BlockPos(minX + 13, surface - 1, minZ + 13);
        // The two blocks above the hatch floor must likewise be soft, not merely clearable.
        if (world.func_175625_s(trapFloor) != null
                || !naturalSolid(world, trapFloor)
                || !StructureTerrain.soft(world.func_180495_p(trapFloor.func_177984_a()))
                || !StructureTerrain.soft(world.func_180495_p(trapFloor.func_177981_b(2)))) return false;
        // Fills the footprint column by column: brick floor at floor minus 1, the ceiling layer,
        // perimeter walls from agedWall with y relative to the floor, and air everywhere else. The
        // wall gap at x 13, z 0 is also cleared to air.
        for (int x = 0; x < 15; x++) {
            for (int z = 0; z < 15; z++) {
                put(world, minX + x, floor - 1, minZ + z, Blocks.field_150417_aV);
                put(world, minX + x, ceiling, minZ + z, Blocks.field_150347_e);
                for (int y = floor; y < ceiling; y++) {
                    boolean wall = x == 0 || x == 14 || z == 0 || z == 14;
                    boolean tunnel = x == 13 && z == 0;
                    if (wall && !tunnel) {
                        set(world, minX + x, y, minZ + z, agedWall(x, y - floor, z));
                    } else {
                        put(world, minX + x, y, minZ + z, Blocks.field_150350_a);
                    }
                }
            }
        }
        // The steps climb from z 1 at floor height to z 12 at floor plus 11, which is surface
        // minus 1, level with the hatch stair at z 13.
        for (int step = 0; step < DEPTH; step++) {
            int y = floor + step;
            int z = 1 + step;
            put(world, minX + 12, y, minZ + z, Blocks.field_150417_aV);
            put(world, minX + 12, y + 1, minZ + z, Blocks.field_150417_aV);
            // Each step gets brick beneath it and brick at x 12 as the tunnel's side. From step 6
            // on, the stair or the air above it replaces the ceiling layer, which is why this loop
            // runs after the fill.
            put(world, minX + 13, y - 1, minZ + z, Blocks.field_150417_aV);
            set(world, minX + 13, y, minZ + z, Blocks.field_150390_bg.func_176223_P()
                    .func_177226_a(BlockStairs.field_176309_a, EnumFacing.SOUTH));
            put(world, minX + 13, y + 1, minZ + z, Blocks.field_150350_a);
            put(world, minX + 13, y + 2, minZ + z, Blocks.field_150350_a);
        }
        // The excavated ramp contains a deliberate trap door level with the hillside.
        put(world, minX + 13, surface - 2, minZ + 12, Blocks.field_150417_aV);
        set(world, minX + 13, surface - 1, minZ + 13, Blocks.field_150390_bg.func_176223_P()
                .func_177226_a(BlockStairs.field_176309_a, EnumFacing.SOUTH));
        put(world, minX + 12, surface - 1, minZ + 13, Blocks.field_150417_aV);
        put(world, minX + 14, surface - 1, minZ + 13, Blocks.field_150417_aV);
        // Vegetation around the hatch column at surface level is cleared before the trap door is
        // set there.
        StructureTerrain.clearVegetation(world, minX + 13, surface, minZ + 13, 1, 1, 3, true);
        set(world, minX + 13, surface, minZ + 13, Blocks.field_150415_aT.func_176223_P()
                .func_177226_a(BlockTrapDoor.field_176284_a, EnumFacing.SOUTH)
                .func_177226_a(BlockTrapDoor.field_176283_b, true));
        // Neither position is touched by furnish. Recording the altar under cairn at corner plus
        // (7, 5) is what the duplicate checks in generate and problem find.
        BlockPos sanctuary = new BlockPos(minX + 2, floor, minZ + 7);
        BlockPos altar = new BlockPos(minX + 7, floor, minZ + 5);
        furnish(world, minX, floor, minZ);
        world.func_180501_a(sanctuary, ModBlocks.MEMORY_SANCTUARY.func_176223_P(), 2);
        world.func_180501_a(altar, ModBlocks.CAIRN_ALTAR.func_176223_P(), 2);
        CampaignData data = CampaignData.get(world);
        data.site("cairn", altar);
        data.site("cairn_seal", sanctuary);
        return true;
    }

    private static IBlockState brick(BlockStoneBrick.EnumType type) {
        return Blocks.field_150417_aV.func_176223_P().func_177226_a(BlockStoneBrick.field_176249_a, type);
    }

    /**
     * Picks a wall block from a hash of the chamber-relative position, so every cairn gets the
     * same pattern. A remainder of 0 to 4 gives plain brick, 5 and 6 mossy, 7 and 8 cracked, and 9
     * the mod's bricks; (1, 0, 0) hashes to 73856093, remainder 3, plain brick.
     */
    private static IBlockState agedWall(int x, int y, int z) {
        // floorMod keeps the result in 0 to 9 even when the products overflow to negative values.
        int h = Math.floorMod(x * 73_856_093 ^ y * 19_349_663 ^ z * 83_492_791, 10);
        if (h < 5) return brick(BlockStoneBrick.EnumType.DEFAULT);
        if (h < 7) return brick(BlockStoneBrick.EnumType.MOSSY);
        if (h < 9) return brick(BlockStoneBrick.EnumType.CRACKED);
        return ModBlocks.DACIAN_BRICKS.func_176223_P();
    }

    private static void set(World world, int x, int y, int z, IBlockState state) {
        world.func_180501_a(new BlockPos(x, y, z), state, 2);
    }

    private static void torch(World world, int x, int y, int z, EnumFacing facing) {
        set(world, x, y, z, Blocks.field_150478_aa.func_176223_P().func_177226_a(BlockTorch.field_176596_a, facing));
    }

    /**
     * Sets the skull block, then configures its tile entity with 0 and the given rotation; this is
     * skipped if no skull tile entity is present.
     */
    private static void skull(World world, int x, int y, int z, int rotation) {
        BlockPos pos = new BlockPos(x, y, z);
        world.func_180501_a(pos, Blocks.field_150465_bP.func_176223_P()
                .func_177226_a(BlockSkull.field_176418_a, EnumFacing.UP), 2);
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntitySkull) {
            ((TileEntitySkull) tile).func_152107_a(0);
            ((TileEntitySkull) tile).func_145903_a(rotation);
        }
    }

    /** Decorates the chamber interior. */
    private static void furnish(World world, int minX, int floor, int minZ) {
        IBlockState bricks = brick(BlockStoneBrick.EnumType.DEFAULT);
        IBlockState cracked = brick(BlockStoneBrick.EnumType.CRACKED);
        IBlockState mossy = brick(BlockStoneBrick.EnumType.MOSSY);
        IBlockState chiseled = brick(BlockStoneBrick.EnumType.CHISELED);
        IBlockState runeBrick = Blocks.field_150406_ce.func_176223_P()
                .func_177226_a(BlockColored.field_176581_a, EnumDyeColor.CYAN);
        // Round inlaid floor with a cyan outer ring.
        for (int x = 3; x <= 11; x++) {
            for (int z = 4; z <= 12; z++) {
                // dist is the squared distance from (7, 8). Within 11 only 0, 1, 2, 4, 5, 8, 9 and
                // 10 occur, so the centre 3 by 3 is chiseled, 4 is plain, 5 is cracked, and 8 to
                // 10 form the cyan ring; (10, 9) gives 10, ring.
                int dist = (x - 7) * (x - 7) + (z - 8) * (z - 8);
                if (dist <= 11) {
                    set(world, minX + x, floor - 1, minZ + z, dist <= 2 ? chiseled
                            : dist <= 7 ? (dist % 2 == 0 ? bricks : cracked) : runeBrick);
                }
            }
        }
        // Four pillars at x 5 and 9, z 4 and 11, seven blocks tall with chiseled ends. Each pillar
        // gets one torch on its side facing the middle in x at height 2, and one on its side
        // facing the middle in z at height 3.
        for (int x : new int[] {5, 9}) {
            for (int z : new int[] {4, 11}) {
                for (int y = 0; y <= 6; y++) {
                    set(world, minX + x, floor + y, minZ + z, y == 0 || y == 6 ? chiseled
                            : (y % 2 == 0 ? mossy : bricks));
                }
                torch(world, minX + (x < 7 ? x + 1 : x - 1), floor + 2, minZ + z,
                        x < 7 ? EnumFacing.EAST : EnumFacing.WEST);
                torch(world, minX + x, floor + 3, minZ + (z < 8 ? z + 1 : z - 1),
                        z < 8 ? EnumFacing.SOUTH : EnumFacing.NORTH);
            }
        }
        IBlockState bench = Blocks.field_150333_U.func_176223_P()
                .func_177226_a(BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.SMOOTHBRICK);
        // A two-tier bench along the back: slabs at z 12, and brick topped by slabs at z 13.
        for (int x = 2; x <= 10; x++) {
            set(world, minX + x, floor, minZ + 12, bench);
            set(world, minX + x, floor, minZ + 13, bricks);
            set(world, minX + x, floor + 1, minZ + 13, bench);
        }
        IBlockState soil = Blocks.field_150346_d.func_176223_P()
                .func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
        // Along the front at even x from 2 to 10: mossy wall posts, with skulls at x 2, 6 and 10
        // (rotations 10, 14 and 2) and slabs at x 4 and 8. Coarse dirt goes at z 2 and 3, with the
        // web block on it only at x 4 and 8.
        for (int x = 2; x <= 10; x += 2) {
            set(world, minX + x, floor, minZ + 1, Blocks.field_150463_bK
                    .func_176223_P().func_177226_a(BlockWall.field_176255_P, BlockWall.EnumType.MOSSY));
            if (x % 4 == 2) {
                skull(world, minX + x, floor + 1, minZ + 1, (x * 5) % 16);
            } else {
                set(world, minX + x, floor + 1, minZ + 1, bench);
            }
            set(world, minX + x, floor, minZ + 2, soil);
            set(world, minX + x, floor, minZ + 3, soil);
            if (x % 4 == 0) {
                set(world, minX + x, floor + 1, minZ + 3, Blocks.field_150321_G.func_176223_P());
            }
        }
        // Three-high walls at z 4 and z 10 from x 1 to 3, with the partition at x 4 below, enclose
        // the alcove that holds the sanctuary at (2, 7).
        for (int x = 1; x <= 3; x++) {
            for (int y = 0; y < 3; y++) {
                set(world, minX + x, floor + y, minZ + 4, y == 1 ? mossy : bricks);
                set(world, minX + x, floor + y, minZ + 10, y == 1 ? mossy : bricks);
            }
        }
        for (int z = 5; z <= 9; z++) {
            // z 7 is left open as the alcove entrance; z 6 and 8 use the carved pillar.
            if (z == 7) continue;
            for (int y = 0; y < 3; y++) {
                set(world, minX + 4, floor + y, minZ + z,
                        z == 6 || z == 8 ? ModBlocks.CARVED_PILLAR.func_176223_P()
                                : (y == 1 ? mossy : bricks));
            }
        }
        // Chiseled marker beneath the sanctuary block.
        set(world, minX + 2, floor - 1, minZ + 7, chiseled);
        for (int z = 6; z <= 8; z += 2) {
            torch(world, minX + 1, floor + 2, minZ + z, EnumFacing.EAST);
        }
        // Webs hang at floor plus 6, just under the ceiling layer, in corners and along the front.
        for (int[] web : new int[][] {{1, 1}, {11, 1}, {1, 13}, {11, 13}, {6, 1}, {1, 10}}) {
            set(world, minX + web[0], floor + 6, minZ + web[1],
                    Blocks.field_150321_G.func_176223_P());
        }
    }

    /**
     * Accepts air, anything StructureTerrain.clearable allows, or natural solid ground that also
     * passes the second material test; anything else makes problem reject the site.
     */
    private static boolean buriable(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c() == Blocks.field_150350_a
                || StructureTerrain.clearable(state, true)
                || naturalSolid(world, pos) && !state.func_185904_a().func_76224_d();
    }

    /**
     * Natural means StructureTerrain.naturalSurface accepts the block or it is one of the eight
     * listed blocks, never the three excluded ones, and also the material test passes and
     * StructureTerrain.water rejects the state.
     */
    private static boolean naturalSolid(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        Material material = state.func_185904_a();
        Block block = state.func_177230_c();
        boolean vanillaOre = block == Blocks.field_150365_q || block == Blocks.field_150366_p
                || block == Blocks.field_150352_o || block == Blocks.field_150450_ax
                || block == Blocks.field_150482_ag || block == Blocks.field_150369_x
                || block == Blocks.field_150412_bA || block == Blocks.field_150449_bY;
        return (StructureTerrain.naturalSurface(block) || vanillaOre)
                && block != Blocks.field_150433_aE
                && block != Blocks.field_150432_aD
                && block != Blocks.field_150403_cj
                && material.func_76220_a() && !StructureTerrain.water(state);
    }

    /**
     * Places the default state with flag 2, the same flag every placement in this class uses.
     */
    private static void put(World w, int x, int y, int z, Block b) {
        w.func_180501_a(new BlockPos(x, y, z), b.func_176223_P(), 2);
    }
}
