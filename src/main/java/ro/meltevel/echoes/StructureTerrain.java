/*
 * Terrain tests and foundation helpers shared by the structure families. The biome tests reject
 * ocean and river columns, and dry adds a scan for water below the ground. untouched allowlists
 * natural blocks so that any other block counts as built. findFloor combines the biome test, a
 * downward surface scan, the floorHeight spread test and a clearance check into one floor height,
 * or -1. clearVegetation removes clearable blocks from a box.
 */
package ro.meltevel.echoes;

import java.util.function.IntBinaryOperator;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockRedstoneOre;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeOcean;
import net.minecraft.world.biome.BiomeRiver;
import net.minecraftforge.common.BiomeDictionary;

/** Shared terrain foundation and safe site rules for every outpost family. */
public final class StructureTerrain {
    private StructureTerrain() {}

    /**
     * Null counts as unsuitable. Ocean and river biomes are rejected by class, by dictionary type,
     * and by any registry path containing "ocean", which also catches biomes that match only by
     * name.
     */
    public static boolean suitableBiome(Biome biome) {
        return biome != null && !(biome instanceof BiomeOcean) && !(biome instanceof BiomeRiver)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.RIVER)
                && (biome.getRegistryName() == null || !biome.getRegistryName().func_110623_a().contains("ocean"));
    }

    /**
     * Checks every column separately, so a 15 by 15 footprint costs 225 biome lookups, and it
     * stops at the first failure.
     */
    public static boolean suitableFootprint(World world, int x, int z, int width, int depth) {
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++)
            if (!suitableBiome(world.func_72959_q().func_180631_a(new BlockPos(x + dx, 0, z + dz)))) return false;
        return true;
    }

    public static boolean dryVillage(World world, int x, int z) {
        return dry(world, x, z, VillageLayout.SIZE);
    }

    public static boolean untouched(World world, BlockPos pos) {
        // Any position with a tile entity counts as touched, whatever the block is.
        if (world.func_175625_s(pos) != null) return false;
        IBlockState s = world.func_180495_p(pos);
        Block b = s.func_177230_c();
        Material m = s.func_185904_a();
        // An allowlist of natural and generated blocks; any other block is treated as
        // player architecture and protected.
        return soft(s) || water(s) || clearable(s, true) || naturalSurface(b)
                || b instanceof BlockOre || b instanceof BlockRedstoneOre
                || b == Blocks.field_150418_aU || b == Blocks.field_150391_bh
                || b == Blocks.field_150425_aM
                || (m == Material.field_151576_e && b == Blocks.field_150348_b)
                || m == Material.field_151578_c || m == Material.field_151577_b
                || m == Material.field_151595_p || m == Material.field_151571_B
                || m == Material.field_151597_y || m == Material.field_151596_z
                || m == Material.field_151588_w || m == Material.field_151598_x;
    }

    /**
     * The y range is clamped to 1 to 254 whatever bounds are passed, and the scan stops at the
     * first touched block.
     */
    public static boolean untouchedVolume(World world, int x, int z, int width, int depth, int minY, int maxY) {
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++)
            for (int y = Math.max(1, minY); y <= Math.min(254, maxY); y++)
                if (!untouched(world, new BlockPos(x + dx, y, z + dz))) return false;
        return true;
    }

    /**
     * For each column, the biome must pass suitableBiome and must not be a river. The scan then
     * starts under the height-map position and walks down past clearable and tree blocks. The
     * ground and the 6 blocks below it must not be water or either of the two compared blocks.
     */
    public static boolean dry(World world, int x, int z, int size) {
        for (int dx = 0; dx < size; dx++) for (int dz = 0; dz < size; dz++) {
            BlockPos column = new BlockPos(x + dx, 0, z + dz);
            Biome biome = world.func_72959_q().func_180631_a(column);
            if (!suitableBiome(biome) || biome instanceof BiomeRiver
                    || BiomeDictionary.hasType(biome, BiomeDictionary.Type.RIVER)) return false;
            BlockPos top = world.func_175645_m(column).func_177977_b();
            while (top.func_177956_o() > 0 && clearable(world.func_180495_p(top), true)) top = top.func_177977_b();
            for (int dy = 0; dy <= 6 && top.func_177956_o() - dy > 0; dy++) {
                IBlockState ground = world.func_180495_p(top.func_177979_c(dy));
                if (water(ground) || ground.func_177230_c() == Blocks.field_150432_aD
                        || ground.func_177230_c() == Blocks.field_150403_cj) return false;
            }
        }
        return true;
    }

    /**
     * Snow and the last two blocks count as natural here, so callers that want to exclude them
     * must test for them separately.
     */
    public static boolean naturalSurface(Block b) {
        return b == Blocks.field_150349_c || b == Blocks.field_150346_d || b == Blocks.field_150354_m
                || b == Blocks.field_150322_A || b == Blocks.field_180395_cM
                || b == Blocks.field_150351_n || b == Blocks.field_150348_b
                || b == Blocks.field_150435_aG || b == Blocks.field_150405_ch
                || b == Blocks.field_150406_ce || b == Blocks.field_150391_bh
                || b == Blocks.field_150433_aE
                || b == Blocks.field_150432_aD || b == Blocks.field_150403_cj;
    }

    public static boolean water(IBlockState s) { return s.func_185904_a() == Material.field_151586_h; }
    static boolean soft(IBlockState s) { Material m = s.func_185904_a();
        return m == Material.field_151579_a || m == Material.field_151585_k || m == Material.field_151582_l
                || s.func_177230_c() == Blocks.field_150431_aC; }
    /**
     * Soft blocks always qualify, because && binds tighter than ||; the trees flag adds only the
     * listed blocks.
     */
    static boolean clearable(IBlockState s, boolean trees) {
        Block b = s.func_177230_c(); return soft(s) || trees && (b == Blocks.field_150364_r
                || b == Blocks.field_150363_s || b == Blocks.field_150362_t
                || b == Blocks.field_150361_u || b == Blocks.field_150420_aW
                || b == Blocks.field_150419_aX);
    }

    /** Validates a bounded platform surface and returns the shared floor, or -1 on failure. */
    static int floorHeight(int width, int depth, IntBinaryOperator surface) {
        // Uses the default spread limit of 2.
        return floorHeight(width, depth, surface, 2);
    }

    /**
     * Each column height must lie in 1 to 222, and one column out of range fails the whole
     * platform. The floor is one above the highest column: 63 to 65 with maxSlope 2 gives 66,
     * while 63 to 66 gives -1.
     */
    static int floorHeight(int width, int depth, IntBinaryOperator surface, int maxSlope) {
        int min = 256, max = -1;
        for (int x = 0; x < width; x++) for (int z = 0; z < depth; z++) {
            int y = surface.applyAsInt(x, z);
            if (y < 1 || y > 222) return -1;
            min = Math.min(min, y); max = Math.max(max, y);
        }
        return max - min <= maxSlope ? max + 1 : -1;
    }

    public static int findFloor(World world, int x, int z, int width, int depth, int clearance) {
        return findFloor(world, x, z, width, depth, clearance, 2);
    }

    public static int findFloor(World world, int x, int z, int width, int depth, int clearance, int maxSlope) {
        // Tree blocks are not skipped by default.
        return findFloor(world, x, z, width, depth, clearance, maxSlope, false);
    }

    public static int findFloor(World world, int x, int z, int width, int depth, int clearance, int maxSlope, boolean trees) {
        if (!suitableFootprint(world, x, z, width, depth)) return -1;
        int[][] ground = new int[width][depth];
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++) {
            BlockPos pos = world.func_175645_m(new BlockPos(x + dx, 0, z + dz)).func_177977_b();
            while (pos.func_177956_o() > 0 && clearable(world.func_180495_p(pos), trees)) pos = pos.func_177977_b();
            Block b = world.func_180495_p(pos).func_177230_c();
            // A water surface is accepted here, so the floor can sit above water.
            if(!naturalSurface(b) && !water(world.func_180495_p(pos))) return -1;
            ground[dx][dz] = pos.func_177956_o();
        }
        int floor = floorHeight(width, depth, (dx, dz) -> ground[dx][dz], maxSlope);
        if (floor < 0) return -1;
        // Each block from just above a column's ground up to floor + clearance - 1 must be
        // clearable. Ground 64, floor 66 and clearance 5 checks y 65 to 70.
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++)
            for (int y = ground[dx][dz] + 1; y < floor + clearance; y++)
                if (!clearable(world.func_180495_p(new BlockPos(x + dx, y, z + dz)), trees)) return -1;
        return floor;
    }

    public static void clearVegetation(World world, int x, int y, int z, int width, int depth, int clearance) {
        clearVegetation(world, x, y, z, width, depth, clearance, false);
    }

    public static void clearVegetation(World world, int x, int y, int z, int width, int depth, int clearance, boolean trees) {
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++)
            for (int dy = 0; dy < clearance; dy++) {
                BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
                // Empty positions are skipped and only clearable blocks are replaced, with update
                // flag 2.
                if (!world.func_175623_d(pos) && clearable(world.func_180495_p(pos), trees))
                    world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
            }
    }
}
