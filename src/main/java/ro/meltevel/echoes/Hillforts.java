/*
 * Plans hillfort sites during chunk generation and builds a 31-block square ruined fort when build
 * is called. generate places no blocks: after config, dimension, region, outpost and spacing
 * checks it only records a "plan_hillfort" site in CampaignData. build checks the terrain again,
 * lays the floor and arena, then calls the piece builders in a fixed order before it registers the
 * altar, chest and sanctuary sites and spawns the garrison. Masonry, gaps and heights come from
 * position hashes (ruin, noise), not from a Random, so the same local offsets give the same ruin
 * in every fort.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.BlockColored;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.BlockStoneBrick.EnumType;
import net.minecraft.block.BlockStoneSlab;
import net.minecraft.block.BlockTorch;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * Hillforts: plans ruined hillfort sites during world generation and builds the fort
 * (walls, corner towers, barracks, east hall, oath chamber, courtyard and garrison).
 */
public final class Hillforts implements IWorldGenerator {

    /**
     * Side of the square footprint; offsets dx and dz run 0..30 from the corner (x, z) at the
     * lowest x and z.
     */
    public static final int SIZE = 31;
    /**
     * The altar column's offset from the fort corner; the arena rings are measured from (15, 16),
     * and generate adds the same offsets to the chunk origin.
     */
    public static final int ALTAR_X = 15;
    public static final int ALTAR_Z = 16;
    /**
     * Passed to StructureTerrain.findFloor as the slope limit by both problem and build, so the
     * two accept the same ground.
     */
    public static final int MAX_SLOPE = 8;
    /**
     * Mixed with the world seed in RegionPlacement.candidate.
     */
    public static final long SALT = 553117L;
    /**
     * Minimum horizontal distance between any two hillfort or planned altars, compared squared in
     * allowed: 160 becomes 25600.
     */
    public static final int MIN_SPACING = 160;

    public void generate(Random rand, int cx, int cz, World world, IChunkGenerator gen,
            IChunkProvider prov) {
        // Returns early unless hillforts are enabled in the config, the world is dimension 0 and
        // the world-info flag checked here is set.
        if (!DaciaConfig.hillforts || world.field_73011_w.getDimension() != 0
                || !world.func_72912_H().func_76089_r()) return;
        // The region grid decides which chunks may hold a fort, and chunks reserved for outposts
        // are then skipped.
        if (!RegionPlacement.candidate(world.func_72905_C(), cx, cz, DaciaConfig.hillfortSpacing, SALT)) return;
        if (VillageLayout.reserved(world.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing)) return;
        // The planned altar sits at y 0, since build finds the floor height later. Example: chunk
        // (2, -1) gives altar x 32 + 15 = 47 and z -16 + 16 = 0.
        BlockPos altar = new BlockPos(cx * 16 + ALTAR_X, 0, cz * 16 + ALTAR_Z);
        if (!allowed(world, altar)) return;
        // Only x and z are compared below, because planned altars are stored at y 0 and built ones
        // at floor height.
        CampaignData campaign = CampaignData.get(world);
        // skip if this spot is already planned or built
        for (String type : new String[] { "hillfort", "plan_hillfort" })
            for (BlockPos p : campaign.sitesOfType(type))
                if (p.func_177958_n() == altar.func_177958_n() && p.func_177952_p() == altar.func_177952_p()) return;
        // Once recorded, the plan counts against later spots in allowed, so nearby chunks are kept
        // at least MIN_SPACING away.
        campaign.site("plan_hillfort", altar);
    }

    /**
     * Rejects water biomes at the altar column and any spot too close to another hillfort or plan.
     * A site at exactly the same x and z is skipped rather than counted, so checking an already
     * planned spot does not reject it against itself.
     */
    public static boolean allowed(World world, BlockPos altar) {
        // no forts in water biomes
        if (CairnLimits.waterBiome(world.func_72959_q().func_180631_a(altar))) return false;
        CampaignData campaign = CampaignData.get(world);
        for (String type : new String[] { "hillfort", "plan_hillfort" })
            for (BlockPos p : campaign.sitesOfType(type)) {
                if (p.func_177958_n() == altar.func_177958_n() && p.func_177952_p() == altar.func_177952_p()) continue;
                // Example: an altar 100 blocks east and 120 south gives 10000 + 14400 = 24400,
                // below 25600, so the spot is rejected.
                double dx = p.func_177958_n() - altar.func_177958_n(), dz = p.func_177952_p() - altar.func_177952_p();
                if (dx * dx + dz * dz < (double) MIN_SPACING * MIN_SPACING) return false;
            }
        return true;
    }

    private static IBlockState brick(EnumType t) {
        return Blocks.field_150417_aV.func_176223_P().func_177226_a(BlockStoneBrick.field_176249_a, t);
    }

    /** deterministic ruin masonry */
    static IBlockState ruin(int x, int y, int z) {
        // The hash may overflow to a negative int; floorMod still keeps the bucket in 0..11. Of
        // the 12 buckets, 4 give plain stone brick, 2 mossy, 2 cracked, 1 cobblestone, 1 Dacian
        // bricks and the last 2 the final block.
        int h = Math.floorMod(x * 73856093 ^ y * 19349663 ^ z * 83492791, 12);
        if (h < 4) return brick(EnumType.DEFAULT);
        if (h < 6) return brick(EnumType.MOSSY);
        if (h < 8) return brick(EnumType.CRACKED);
        if (h < 9) return Blocks.field_150347_e.func_176223_P();
        if (h < 10) return ModBlocks.DACIAN_BRICKS.func_176223_P();
        return Blocks.field_150341_Y.func_176223_P();
    }

    static int noise(int x, int z, int mod) {
        // Depends only on x, z and mod, and gives 0..mod-1; callers pass offsets inside the fort,
        // so every fort shows the same pattern.
        return Math.floorMod(x * 668265263 ^ z * 374761393 ^ 0x5bd1e995, mod);
    }

    private static void set(World w, int x, int y, int z, IBlockState state) {
        // Every placement in this class uses flag 2, as the direct setBlockState calls in build
        // and oathChamber do.
        w.func_180501_a(new BlockPos(x, y, z), state, 2);
    }

    private static void air(World w, int x, int y, int z) {
        w.func_180501_a(new BlockPos(x, y, z), Blocks.field_150350_a.func_176223_P(), 2);
    }

    private static IBlockState wool(EnumDyeColor c) {
        return Blocks.field_150325_L.func_176223_P().func_177226_a(BlockColored.field_176581_a, c);
    }

    private static void torch(World w, int x, int y, int z, net.minecraft.util.EnumFacing f) {
        set(w, x, y, z, Blocks.field_150478_aa.func_176223_P().func_177226_a(BlockTorch.field_176596_a, f));
    }

    /** corner tower squares; the gate is at z 29-30 */
    static boolean tower(int dx, int dz) {
        // True in the four 6x6 corner squares, offsets 0-5 and 25-30 on both axes.
        return (dx < 6 || dx > 24) && (dz < 6 || dz > 24);
    }

    static boolean gate(int dx, int dz) {
        // The gate gap is dx 13-17 on the two southmost rows; the pillars walls() puts at dx 12
        // and 18 flank it.
        return dz >= 29 && dx >= 13 && dx <= 17;
    }

    static boolean curtain(int dx, int dz) {
        // Curtain walls are two blocks thick, offsets 0-1 and 29-30; tower squares and the gate
        // gap are excluded, so towers() builds the corners alone.
        boolean wall = dx < 2 || dx > 28 || dz < 2 || dz > 28;
        return wall && !tower(dx, dz) && !gate(dx, dz);
    }

    /** ragged wall heights: a few low stretches, crenellations elsewhere */
    static int wallHeight(int dx, int dz) {
        if (dx < 2 && dz >= 11 && dz <= 14) return 1;  // the collapsed span
        if (dx > 28 && dz >= 17 && dz <= 19) return 2; // low stretch of the east wall
        if (dz < 2 && dx >= 19 && dx <= 21) return 2;  // and part of the north
        // Halving the offsets makes heights change in 2x2 patches; 0 gives 3, 1 gives 4, and both
        // 2 and 3 give 5, so height 5 is twice as common.
        int n = noise(dx / 2, dz / 2, 4);
        return n == 0 ? 3 : (n == 1 ? 4 : 5);          // crenellations
    }

    /** corner towers: x offset, z offset, height */
    private static final int[][] TOWERS = { { 0, 0, 8 }, { 25, 0, 6 }, { 0, 25, 7 }, { 25, 25, 9 } };

    // two door openings per tower, relative to its corner, facing the courtyard
    private static final int[][] DOORS = { { 5, 2 }, { 5, 3 }, { 0, 2 }, { 0, 3 }, { 2, 0 }, { 3, 0 },
                                           { 2, 0 }, { 3, 0 } };

    /**
     * Runs the same two terrain tests as build, in the same order, and returns a reason for the
     * first that fails or null when both pass; it does not check for an existing fort.
     */
    public static String problem(World world, int x, int z) {
        if (!StructureTerrain.dry(world, x, z, SIZE)) return "water, river or ice in the footprint";
        if (StructureTerrain.findFloor(world, x, z, SIZE, SIZE, 14, MAX_SLOPE, true) < 0)
            return "terrain too steep or not natural ground";
        return null;
    }

    /** @return false if the ground cannot take the fort or one already stands here */
    public static boolean build(World world, int x, int z) {
        if (!StructureTerrain.dry(world, x, z, SIZE)) return false;
        // A negative result means no acceptable floor was found; the arguments match those in
        // problem, so both give the same answer for the same ground.
        int y = StructureTerrain.findFloor(world, x, z, SIZE, SIZE, 14, MAX_SLOPE, true);
        if (y < 0) return false;
        CampaignData campaign = CampaignData.get(world);
        // a fort already stands here
        BlockPos altar = new BlockPos(x + ALTAR_X, y, z + ALTAR_Z);
        // Matches on x and z only, because the stored altar y depends on the floor found at build
        // time.
        for (BlockPos p : campaign.sitesOfType("hillfort"))
            if (p.func_177958_n() == altar.func_177958_n() && p.func_177952_p() == altar.func_177952_p()) return false;
        StructureTerrain.clearVegetation(world, x, y, z, SIZE, SIZE, 14, true);
        // floor, with cobblestone fill down to solid ground
        for (int dx = 0; dx < SIZE; dx++)
            for (int dz = 0; dz < SIZE; dz++) {
                set(world, x + dx, y - 1, z + dz, floor(dx, dz));
                // Fills each column from 2 to 12 below the floor with cobblestone, stopping at the
                // first block that is solid and not clearable; a column with no solid ground in
                // that range is filled all 11 deep.
                for (int d = 2; d <= 12; d++) {
                    BlockPos bp = new BlockPos(x + dx, y - d, z + dz);
                    IBlockState below = world.func_180495_p(bp);
                    if (below.func_185904_a().func_76220_a()
                            && !StructureTerrain.clearable(below, true)) break;
                    world.func_180501_a(bp, Blocks.field_150347_e.func_176223_P(), 2);
                }
            }

        // arena must follow the floor loop because it re-lays floor within squared distance 49 of
        // the altar; barracks and eastHall come later and replace its outermost points at dx 8 and
        // dx 22.
        arena(world, x, y, z);
        walls(world, x, y, z);
        towers(world, x, y, z);
        // The chest goes inside the hollow north-east tower, so towers must already stand.
        BlockPos chest = northEastChest(world, x, y, z);
        barracks(world, x, y, z);
        eastHall(world, x, y, z);
        BlockPos chamber = oathChamber(world, x, y, z);
        furnishCourtyard(world, x, y, z);

        // The altar stands one block above the arena's chiselled centre.
        world.func_180501_a(altar, ModBlocks.OATH_ALTAR.func_176223_P(), 2);
        // The "hillfort" site recorded here is what later build calls and allowed check against.
        campaign.site("hillfort", altar);
        campaign.site("hillfort_cloth", chest);
        campaign.site("hillfort_sanctuary", chamber);

        // Runs last so the knights spawn into the finished fort and can be homed on the altar
        // position.
        garrison(world, x, y, z, altar);
        return true;
    }

    private static IBlockState floor(int dx, int dz) {
        // brick path from the gate, mixed rubble elsewhere
        if (dx >= 14 && dx <= 16 && dz >= 22) return noise(dx, dz, 5) == 0
                ? brick(EnumType.CRACKED) : brick(EnumType.DEFAULT);
        // Outside the path, 20 noise values map to 7 cobblestone, 4 and 4 of the next two blocks,
        // 3 coarse dirt and 2 stone brick.
        int n = noise(dx, dz, 20);
        if (n < 7) return Blocks.field_150347_e.func_176223_P();
        if (n < 11) return Blocks.field_150341_Y.func_176223_P();
        if (n < 15) return Blocks.field_150351_n.func_176223_P();
        if (n < 18) return Blocks.field_150346_d.func_176223_P().func_177226_a(
                BlockDirt.field_176386_a, BlockDirt.DirtType.COARSE_DIRT);
        return brick(EnumType.DEFAULT);
    }

    /** circular arena around the altar: chiselled centre, brick rings, a red ring, mossy rim */
    private static void arena(World w, int x, int y, int z) {
        IBlockState redClay = Blocks.field_150406_ce.func_176223_P().func_177226_a(
                BlockColored.field_176581_a, EnumDyeColor.RED);
        // The loop bounds are exactly the altar offsets plus or minus 7, the radius of the outer
        // ring.
        for (int dx = 8; dx <= 22; dx++)
            for (int dz = 9; dz <= 23; dz++) {
                // d is the squared distance from the altar: up to 3 chiselled, 4-25 plain or
                // cracked by parity, 26-36 red clay, 37-49 mossy, and beyond 49 the floor is kept.
                // Example: (18, 20) gives 9 + 16 = 25, odd, so cracked.
                int d = (dx - ALTAR_X) * (dx - ALTAR_X) + (dz - ALTAR_Z) * (dz - ALTAR_Z);
                if (d > 49) continue;
                set(w, x + dx, y - 1, z + dz, d <= 3 ? brick(EnumType.CHISELED)
                        : d <= 25 ? (d % 2 == 0 ? brick(EnumType.DEFAULT) : brick(EnumType.CRACKED))
                        : d <= 36 ? redClay : brick(EnumType.MOSSY));
            }
    }

    private static void walls(World w, int x, int y, int z) {
        // curtain walls
        for (int dx = 0; dx < SIZE; dx++)
            for (int dz = 0; dz < SIZE; dz++) {
                if (!curtain(dx, dz)) continue;
                int h = wallHeight(dx, dz);
                for (int k = 0; k < h; k++) {
                    // On walls taller than 2 the top block is left out where noise is 0, about one
                    // in three, giving crenel gaps; low stretches keep their full height.
                    if (k == h - 1 && h > 2 && noise(dx, dz, 3) == 0) continue; // gaps in the top course
                    set(w, x + dx, y + k, z + dz, ruin(dx, k, dz));
                }
            }

        // gate pillars, sun lanterns on top
        for (int px : new int[] { 12, 18 })
            for (int pz = 29; pz <= 30; pz++)
                for (int k = 0; k < 6; k++)
                    set(w, x + px, y + k, z + pz, (k == 0 || k == 5)
                            ? brick(EnumType.CHISELED) : ModBlocks.CARVED_PILLAR.func_176223_P());
        set(w, x + 12, y + 6, z + 29, ModBlocks.SUN_LANTERN.func_176223_P());
        set(w, x + 18, y + 6, z + 29, ModBlocks.SUN_LANTERN.func_176223_P());
    }

    private static void towers(World w, int x, int y, int z) {
        for (int t = 0; t < TOWERS.length; t++) {
            // Each TOWERS row is the corner offset and the rim height for one tower.
            int tx = TOWERS[t][0], tz = TOWERS[t][1], height = TOWERS[t][2];
            // 6x6 floor, walls on the rim
            for (int i = 0; i < 6; i++)
                for (int j = 0; j < 6; j++) {
                    boolean edge = i == 0 || i == 5 || j == 0 || j == 5;
                    set(w, x + tx + i, y - 1, z + tz + j, brick(EnumType.DEFAULT));
                    // Only the 6x6 rim gets walls, so towers stay hollow; in the top two courses
                    // blocks are left out where noise is 0, giving a broken parapet.
                    if (edge) for (int k = 0; k < height; k++)
                        if (k < height - 2 || noise(tx + i, tz + j, 3) != 0)
                            set(w, x + tx + i, y + k, z + tz + j, ruin(tx + i, k, tz + j));
                }
            // two door openings, two blocks high
            for (int d = 0; d < 2; d++) {
                // DOORS holds two entries per tower in TOWERS order. Example: tower 1 at (25, 0)
                // uses DOORS[2] and DOORS[3], opening (25, 2) and (25, 3) in its west wall, two
                // blocks high.
                int[] door = DOORS[t * 2 + d];
                air(w, x + tx + door[0], y, z + tz + door[1]);
                air(w, x + tx + door[0], y + 1, z + tz + door[1]);
            }
        }
        // torches beside the towers
        torch(w, x + 6, y + 2, z + 1, net.minecraft.util.EnumFacing.EAST);
        torch(w, x + 24, y + 2, z + 1, net.minecraft.util.EnumFacing.WEST);
        torch(w, x + 1, y + 2, z + 24, net.minecraft.util.EnumFacing.NORTH);
        torch(w, x + 29, y + 2, z + 24, net.minecraft.util.EnumFacing.NORTH);
    }

    /** corner chest seeded with up to two stacks of fragments */
    private static BlockPos northEastChest(World w, int x, int y, int z) {
        // At offset (29, 2), inside the north-east tower square.
        BlockPos chest = new BlockPos(x + 29, y, z + 2);
        BuildingPieces.chest(w, chest, net.minecraft.util.EnumFacing.WEST);
        TileEntity te = w.func_175625_s(chest);
        // The chest is filled only when a chest tile entity is found at the spot.
        if (te instanceof TileEntityChest) {
            TileEntityChest inv = (TileEntityChest) te;
            // Seeded with the world seed XOR a long made from the chest position, so one world
            // always gets the same loot here.
            java.util.Random r = new java.util.Random(w.func_72905_C() ^ chest.func_177986_g());
            // Each of the two stacks tries up to 27 random slots and takes the first empty one; if
            // every try hits a filled slot that stack is not placed, so the chest gets 0 to 2
            // stacks of 1-3 fragments.
            for (int i = 0; i < 2; i++)
                for (int tries = 0; tries < 27; tries++) {
                    int s = r.nextInt(inv.func_70302_i_());
                    if (inv.func_70301_a(s).func_190926_b()) {
                        inv.func_70299_a(s, new ItemStack(ModItems.FRAGMENT,
                                1 + r.nextInt(3)));
                        break;
                    }
                }
        }
        // torch on a brick ledge nearby
        set(w, x + 26, y, z + 1, brick(EnumType.DEFAULT));
        set(w, x + 26, y + 1, z + 1, Blocks.field_150478_aa.func_176223_P());
        // build records this position as the "hillfort_cloth" site.
        return chest;
    }

    /** west barracks: spruce floor, timber and wattle walls, thatch and beds */
    private static void barracks(World w, int x, int y, int z) {
        // The barracks fill dx 2-8 by dz 11-21, just inside the west curtain wall.
        for (int dx = 2; dx <= 8; dx++)
            for (int dz = 11; dz <= 21; dz++) {
                boolean edge = dx == 2 || dx == 8 || dz == 11 || dz == 21;
                boolean corner = (dx == 2 || dx == 8) && (dz == 11 || dz == 21);
                set(w, x + dx, y - 1, z + dz, Blocks.field_150344_f.func_176223_P()
                        .func_177226_a(BlockPlanks.field_176383_a, BlockPlanks.EnumType.SPRUCE));
                if (edge) {
                    // pillars at the corners, ragged walls elsewhere
                    int h = corner ? 4 : (2 + noise(dx, dz, 3));
                    for (int k = 0; k < h; k++)
                        set(w, x + dx, y + k, z + dz, corner
                                ? ModBlocks.CARVED_PILLAR.func_176223_P()
                                : (k == 0 ? ModBlocks.DACIAN_BRICKS.func_176223_P()
                                : (k == 1 && h == 3 ? ModBlocks.CARVED_TIMBER.func_176223_P()
                                : ModBlocks.WATTLE_WALL.func_176223_P())));
                }
                // patchy thatch over the western half only
                if (dx <= 5 && noise(dx, dz, 5) != 0)
                    set(w, x + dx, y + 4, z + dz, ModBlocks.THATCH.func_176223_P());
            }
        // doorway in the east wall
        air(w, x + 8, y, z + 15);
        // The two-wide doorway at dz 15-16 faces the arena.
        air(w, x + 8, y + 1, z + 15);
        air(w, x + 8, y, z + 16);
        air(w, x + 8, y + 1, z + 16);
        // Beds go at dz 13, 16 and 19.
        for (int dz = 13; dz <= 19; dz += 3)
            BuildingPieces.bed(w, new BlockPos(x + 3, y, z + dz), net.minecraft.util.EnumFacing.EAST);
        set(w, x + 7, y, z + 12, Blocks.field_150462_ai.func_176223_P());
        BuildingPieces.chest(w, new BlockPos(x + 7, y, z + 20), net.minecraft.util.EnumFacing.WEST);
        set(w, x + 5, y, z + 16, Blocks.field_180407_aO.func_176223_P());
        set(w, x + 5, y + 1, z + 16, Blocks.field_150478_aa.func_176223_P());
    }

    /** east hall: ruined walls, pillars and a red banner */
    private static void eastHall(World w, int x, int y, int z) {
        // The hall fills dx 22-28 by dz 11-21, mirroring the barracks across the arena.
        for (int dx = 22; dx <= 28; dx++)
            for (int dz = 11; dz <= 21; dz++) {
                set(w, x + dx, y - 1, z + dz, brick(EnumType.DEFAULT));
                // low ruined walls with a door gap in the west wall
                boolean edge = dx == 22 || dx == 28 || dz == 11 || dz == 21;
                // Rim blocks at dx 22, dz 15-17 get no wall, leaving the west door gap.
                if (!edge || (dx == 22 && dz >= 15 && dz <= 17)) continue;
                // Wall height 1 to 3 per column from noise.
                int h = 1 + noise(dx, dz, 3);
                for (int k = 0; k < h; k++)
                    set(w, x + dx, y + k, z + dz, ruin(dx, k, dz));
            }
        // Four pillars, each 2-4 high on a chiselled base.
        for (int px : new int[] { 24, 26 }) for (int pz : new int[] { 13, 19 }) {
            int h = 2 + noise(px, pz, 3);
            for (int k = 0; k < h; k++)
                set(w, x + px, y + k, z + pz, k == 0 ? brick(EnumType.CHISELED) : ruin(px, k, pz));
        }
        // banner pole: wall base, fence post, red wool hanging beside it
        for (int k = 1; k <= 4; k++)
            set(w, x + 27, y + k - 1, z + 16, k == 1
                    ? Blocks.field_150463_bK.func_176223_P() : Blocks.field_180407_aO.func_176223_P());
        set(w, x + 26, y + 3, z + 16, wool(EnumDyeColor.RED));
        set(w, x + 26, y + 2, z + 16, wool(EnumDyeColor.RED));
    }

    /** @return the sanctuary altar's position */
    private static BlockPos oathChamber(World w, int x, int y, int z) {
        // walled chamber with a slab roof, open in the middle of the south wall
        for (int dx = 10; dx <= 20; dx++)
            for (int dz = 2; dz <= 8; dz++) {
                // The chamber covers dx 10-20 by dz 2-8, north of the arena.
                boolean edge = dx == 10 || dx == 20 || dz == 2 || dz == 8;
                set(w, x + dx, y - 1, z + dz, edge ? brick(EnumType.DEFAULT)
                        : (((dx + dz) % 2 == 0) ? brick(EnumType.CHISELED) : brick(EnumType.MOSSY)));
                // The interior and a three-wide opening at dx 14-16 in the south rim are cleared
                // five high, removing anything earlier steps left there; every other rim column
                // gets five courses of masonry.
                if (!edge || (dz == 8 && dx >= 14 && dx <= 16)) {
                    for (int k = 0; k < 5; k++) air(w, x + dx, y + k, z + dz);
                } else {
                    for (int k = 0; k < 5; k++) set(w, x + dx, y + k, z + dz, ruin(dx, k, dz));
                }
                // The slab roof at y+5 is left open where noise is 0, about one cell in four.
                if (noise(dx, dz, 4) != 0) set(w, x + dx, y + 5, z + dz,
                        Blocks.field_150333_U.func_176223_P().func_177226_a(
                                BlockStoneSlab.field_176556_M, BlockStoneSlab.EnumType.SMOOTHBRICK));
            }
        // red hangings either side of the altar
        for (int k = 1; k <= 3; k++) {
            set(w, x + 13, y + k, z + 3, wool(EnumDyeColor.RED));
            set(w, x + 17, y + k, z + 3, wool(EnumDyeColor.RED));
        }
        torch(w, x + 11, y + 2, z + 5, net.minecraft.util.EnumFacing.EAST);
        torch(w, x + 19, y + 2, z + 5, net.minecraft.util.EnumFacing.WEST);
        set(w, x + 13, y, z + 4, ModBlocks.SUN_LANTERN.func_176223_P());
        set(w, x + 17, y, z + 4, ModBlocks.SUN_LANTERN.func_176223_P());
        // The sanctuary altar sits at dx 15, dz 4, between the two sun lanterns; build records it
        // as the "hillfort_sanctuary" site.
        BlockPos altar = new BlockPos(x + ALTAR_X, y, z + 4);
        w.func_180501_a(altar, ModBlocks.SANCTUARY_ALTAR.func_176223_P(), 2);
        return altar;
    }

    /** courtyard pillars with sun lanterns, and two red banners */
    private static void furnishCourtyard(World w, int x, int y, int z) {
        // Each pillar is at squared distance 32 from the altar, so it stands on the red clay ring.
        for (int px : new int[] { 11, 19 }) for (int pz : new int[] { 12, 20 }) {
            for (int k = 0; k < 4; k++)
                set(w, x + px, y + k, z + pz, (k == 0 || k == 3)
                        ? brick(EnumType.CHISELED) : ruin(px, k, pz));
            set(w, x + px, y + 4, z + pz, ModBlocks.SUN_LANTERN.func_176223_P());
        }
        // The wool hangs on the pole's altar side: sx 12 gets it at 13, sx 18 at 17.
        for (int sx : new int[] { 12, 18 }) {
            set(w, x + sx, y, z + 10, Blocks.field_150463_bK.func_176223_P());
            for (int k = 1; k <= 4; k++)
                set(w, x + sx, y + k, z + 10, Blocks.field_180407_aO.func_176223_P());
            set(w, x + sx + (sx < ALTAR_X ? 1 : -1), y + 3, z + 10, wool(EnumDyeColor.RED));
            set(w, x + sx + (sx < ALTAR_X ? 1 : -1), y + 2, z + 10, wool(EnumDyeColor.RED));
        }
    }

    /** four persistent Oathbreakers guarding the fort, homed on the altar */
    private static void garrison(World w, int x, int y, int z, BlockPos altar) {
        // Spots are fort offsets: inside the west barracks, inside the east hall, and either side
        // of the path near the gate.
        int[][] spots = { { 5, 14 }, { 25, 14 }, { 11, 26 }, { 19, 26 } };
        for (int[] s : spots) {
            Oathbreaker knight = new Oathbreaker(w);
            // Yaw is (dx * 37) mod 360: 185, 205, 47 and 343 for the four spots.
            knight.func_70012_b(x + s[0] + 0.5, y, z + s[1] + 0.5, (s[0] * 37) % 360, 0.0F);
            // A knight whose box collides with anything is skipped, so fewer than four may spawn.
            if (!w.func_184144_a(knight, knight.func_174813_aQ()).isEmpty()) continue;
            knight.func_180482_a(w.func_175649_E(knight.func_180425_c()), null);
            knight.func_110163_bv();
            // Each knight is made persistent and homed within 24 blocks of the fort altar.
            knight.func_175449_a(altar, 24);
            w.func_72838_d(knight);
        }
    }
}
