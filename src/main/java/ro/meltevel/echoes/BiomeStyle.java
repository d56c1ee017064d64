/*
 * Turns a biome into one of seven building styles and rewrites blocks in an area to use that
 * style's materials. forBiome ranks biome dictionary types, and at samples the biome 16 blocks in
 * from a given corner. map swaps one block state for its styled counterpart, or returns null to
 * keep it. apply walks a square range of columns and calls map, except that snow is handled by
 * capping thatch. DACIAN is the fallback style and changes nothing.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.BlockStoneBrick;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

/** Central biome vocabulary for structures, village art and ambient architecture. */
public final class BiomeStyle
{
    private BiomeStyle()
    {
    }

    public enum Style { DACIAN, DESERT, MESA, SAVANNA, JUNGLE, SWAMP, SNOW }

    public static Style forBiome(Biome biome)
    {
        // Order matters: MESA wins over SANDY, a sandy savanna becomes SAVANNA, and a null biome
        // or one matching none of the tested types becomes DACIAN.
        if (biome == null) return Style.DACIAN;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.MESA)) return Style.MESA;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SANDY)
            && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA)) return Style.DESERT;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA)) return Style.SAVANNA;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.JUNGLE)) return Style.JUNGLE;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SWAMP)) return Style.SWAMP;
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.SNOWY)) return Style.SNOW;
        return Style.DACIAN;
    }

    public static Style at(World world, int x, int z)
    {
        // The sample point is (x+16, z+16) at height 0, so for x 32 and z -16 it reads the biome
        // at 48, 0.
        return forBiome(world.func_72959_q().func_180631_a(new BlockPos(x + 16, 0, z + 16)));
    }

    /** Copies every property the target block shares with the source state. */
    private static IBlockState copy(IBlockState from, Block to)
    {
        // Starting from the target's default state, each property both blocks share is carried
        // over and the rest keep their defaults; this keeps a door's shared properties when its
        // wood is swapped.
        IBlockState result = to.func_176223_P();
        for (IProperty<?> property : from.func_177227_a())
        {
            if (result.func_177227_a().contains(property))
            {
                result = with(result, property, from);
            }
        }
        return result;
    }

    private static <T extends Comparable<T>> IBlockState with(
        IBlockState state, IProperty<T> property, IBlockState from)
    {
        // The generic helper binds the property's value type, so the wildcard-typed value can be
        // passed to the typed setter.
        return state.func_177226_a(property, from.func_177229_b(property));
    }

    /** Returns null when the original material should be kept. */
    static IBlockState map(IBlockState state, Style style)
    {
        Block block = state.func_177230_c();
        // Each flag marks a group of source materials; among vanilla wood only spruce planks and
        // spruce old logs count, so other plank or log types stay unchanged.
        boolean plank = block == Blocks.field_150344_f && state.func_177229_b(BlockPlanks.field_176383_a) == BlockPlanks.EnumType.SPRUCE
            || block == ModBlocks.WATTLE_WALL;
        boolean timber = (block == Blocks.field_150364_r && state.func_177229_b(BlockOldLog.field_176301_b) == BlockPlanks.EnumType.SPRUCE)
            || block == ModBlocks.CARVED_PILLAR || block == ModBlocks.CARVED_TIMBER;
        boolean fence = block == Blocks.field_180408_aP;
        boolean door = block == Blocks.field_180414_ap;
        // Only the DEFAULT stone brick variant counts as stone; other variants fall through, and
        // map returns null for them.
        boolean stone = (block == Blocks.field_150417_aV && state.func_177229_b(BlockStoneBrick.field_176249_a) == BlockStoneBrick.EnumType.DEFAULT)
            || block == ModBlocks.DACIAN_BRICKS;
        boolean cobble = block == Blocks.field_150347_e;
        switch (style)
        {
        case DESERT:
            if (plank) return Blocks.field_150322_A.func_176223_P()
                .func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.SMOOTH);
            if (timber) return Blocks.field_150322_A.func_176223_P()
                .func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.CHISELED);
            if (fence) return Blocks.field_180405_aT.func_176223_P();
            if (door) return copy(state, Blocks.field_180410_as);
            if (stone || cobble) return Blocks.field_150322_A.func_176223_P();
            return null;
        case MESA:
            if (plank) return Blocks.field_180395_cM.func_176223_P()
                .func_177226_a(BlockRedSandstone.field_176336_a, BlockRedSandstone.EnumType.SMOOTH);
            if (timber) return Blocks.field_150405_ch.func_176223_P();
            if (fence) return Blocks.field_180406_aS.func_176223_P();
            if (door) return copy(state, Blocks.field_180409_at);
            if (stone || cobble) return Blocks.field_180395_cM.func_176223_P();
            return null;
        // SAVANNA has no stone or cobble rule, so masonry keeps its material here.
        case SAVANNA:
            if (plank) return Blocks.field_150344_f.func_176223_P()
                .func_177226_a(BlockPlanks.field_176383_a, BlockPlanks.EnumType.ACACIA);
            // copy keeps the old log's shared properties before the variant is forced to ACACIA;
            // JUNGLE and DARK_OAK below follow the same pattern.
            if (timber) return copy(state, Blocks.field_150363_s)
                .func_177226_a(BlockNewLog.field_176300_b, BlockPlanks.EnumType.ACACIA);
            if (fence) return Blocks.field_180405_aT.func_176223_P();
            if (door) return copy(state, Blocks.field_180410_as);
            return null;
        case JUNGLE:
            if (plank) return Blocks.field_150344_f.func_176223_P()
                .func_177226_a(BlockPlanks.field_176383_a, BlockPlanks.EnumType.JUNGLE);
            if (timber) return copy(state, Blocks.field_150364_r)
                .func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.JUNGLE);
            if (fence) return Blocks.field_180403_aR.func_176223_P();
            if (door) return copy(state, Blocks.field_180411_ar);
            // Among masonry, JUNGLE and SWAMP swap only cobble; stone bricks and DACIAN_BRICKS
            // stay as they are.
            if (cobble) return Blocks.field_150341_Y.func_176223_P();
            return null;
        case SWAMP:
            if (plank) return Blocks.field_150344_f.func_176223_P()
                .func_177226_a(BlockPlanks.field_176383_a, BlockPlanks.EnumType.DARK_OAK);
            if (timber) return copy(state, Blocks.field_150363_s)
                .func_177226_a(BlockNewLog.field_176300_b, BlockPlanks.EnumType.DARK_OAK);
            if (fence) return Blocks.field_180406_aS.func_176223_P();
            if (door) return copy(state, Blocks.field_180409_at);
            if (cobble) return Blocks.field_150341_Y.func_176223_P();
            return null;
        default:
            return null;
        }
    }

    /** Restyles the blocks of a square area and returns how many blocks were changed. */
    public static int apply(World world, int x, int z, int size, int yMin, int yMax,
        Style style)
    {
        // DACIAN returns before any block is read, so it always reports 0.
        if (style == Style.DACIAN) return 0;
        int changed = 0;
        // The area runs from x and z to x+size-1 and z+size-1; a size of 16 means 256 columns, and
        // a size of 0 or less changes nothing.
        for (int dx = 0; dx < size; dx++) for (int dz = 0; dz < size; dz++)
        {
            // y is clamped to 1 through 250 whatever range is passed; an inverted range makes the
            // loop run zero times.
            for (int y = Math.max(1, yMin); y <= Math.min(250, yMax); y++)
            {
                BlockPos pos = new BlockPos(x + dx, y, z + dz);
                IBlockState state = world.func_180495_p(pos);
                if (style == Style.SNOW)
                {
                    // Snowy areas only get a snow layer on exposed thatch.
                    if (state.func_177230_c() == ModBlocks.THATCH && world.func_175623_d(pos.func_177984_a()))
                    {
                        world.func_180501_a(pos.func_177984_a(), Blocks.field_150431_aC.func_176223_P(), 2);
                        changed++;
                    }
                    continue;
                }
                if (state.func_177230_c() == Blocks.field_150350_a) continue;
                IBlockState replacement = map(state, style);
                if (replacement != null)
                {
                    world.func_180501_a(pos, replacement, 2);
                    changed++;
                }
            }
        }
        return changed;
    }
}
