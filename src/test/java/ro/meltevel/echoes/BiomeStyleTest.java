/*
 * Tests how BiomeStyle picks a building style for a biome or a world column. Also tests how apply
 * replaces Dacian building blocks with each style's materials and returns the number of blocks it
 * changed.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockNewLog;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.BlockRedSandstone;
import net.minecraft.block.BlockSandStone;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import org.junit.jupiter.api.Test;

class BiomeStyleTest {
    /**
     * A planks state with its variant property set to t.
     */
    static IBlockState planks(BlockPlanks.EnumType t) { return Blocks.field_150344_f.func_176223_P().func_177226_a(BlockPlanks.field_176383_a, t); }

    @Test
    void stylesPickedByBiome() {
        // The mesa case uses a biome built here with only a registry name set.
        Biome mesa = new Biome("Mesa");
        mesa.setRegistryName("minecraft:mesa");
        assertEquals(BiomeStyle.Style.MESA, BiomeStyle.forBiome(mesa));
        assertEquals(BiomeStyle.Style.DESERT, BiomeStyle.forBiome(Biomes.field_76769_d));
        assertEquals(BiomeStyle.Style.SAVANNA, BiomeStyle.forBiome(Biomes.field_150588_X));
        assertEquals(BiomeStyle.Style.SWAMP, BiomeStyle.forBiome(Biomes.field_76780_h));
        assertEquals(BiomeStyle.Style.DACIAN, BiomeStyle.forBiome(Biomes.field_76767_f));
        WorldServer world = Host.world();
        int x = 0;
        while (world.func_180494_b(new BlockPos(x + 16, 0, 16)) != Biomes.field_76769_d) x += 256;
        assertEquals(BiomeStyle.Style.DESERT, BiomeStyle.at(world, x, 0));
    }

    @Test
    void applyRestylesDacianMaterials() {
        WorldServer world = Host.world();
        IBlockState spruceLog = Blocks.field_150364_r.func_176223_P().func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.SPRUCE);
        IBlockState door = Blocks.field_180414_ap.func_176223_P().func_177226_a(BlockDoor.field_176520_a, EnumFacing.EAST)
                .func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER);
        // Seven sample states, laid in a row at y 70. Index 5, oak planks, must stay unchanged in
        // every style, and index 6, thatch, gets a check on the block above it.
        IBlockState[] before = { planks(BlockPlanks.EnumType.SPRUCE), spruceLog, Blocks.field_150347_e.func_176223_P(),
                Blocks.field_180408_aP.func_176223_P(), door, planks(BlockPlanks.EnumType.OAK), ModBlocks.THATCH.func_176223_P() };
        IBlockState sandstone = Blocks.field_150322_A.func_176223_P(), red = Blocks.field_180395_cM.func_176223_P();
        IBlockState mossy = Blocks.field_150341_Y.func_176223_P(), snow = Blocks.field_150431_aC.func_176223_P();
        // Each case holds a style, the count apply must return, and the expected states of the
        // first row positions in order. For example, DESERT expects 5 changes and lists indexes 0
        // to 4, while SNOW and DACIAN expect the first three unchanged.
        Object[][] cases = {
            { BiomeStyle.Style.DESERT, 5, sandstone.func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.SMOOTH),
                sandstone.func_177226_a(BlockSandStone.field_176297_a, BlockSandStone.EnumType.CHISELED), sandstone,
                Blocks.field_180405_aT.func_176223_P(), Blocks.field_180410_as.func_176223_P().func_177226_a(BlockDoor.field_176520_a, EnumFacing.EAST)
                .func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER) },
            { BiomeStyle.Style.MESA, 5, red.func_177226_a(BlockRedSandstone.field_176336_a, BlockRedSandstone.EnumType.SMOOTH),
                Blocks.field_150405_ch.func_176223_P(), red },
            { BiomeStyle.Style.SAVANNA, 4, planks(BlockPlanks.EnumType.ACACIA),
                Blocks.field_150363_s.func_176223_P().func_177226_a(BlockNewLog.field_176300_b, BlockPlanks.EnumType.ACACIA), before[2] },
            { BiomeStyle.Style.JUNGLE, 5, planks(BlockPlanks.EnumType.JUNGLE), spruceLog.func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.JUNGLE), mossy },
            { BiomeStyle.Style.SWAMP, 5, planks(BlockPlanks.EnumType.DARK_OAK),
                Blocks.field_150363_s.func_176223_P().func_177226_a(BlockNewLog.field_176300_b, BlockPlanks.EnumType.DARK_OAK), mossy },
            { BiomeStyle.Style.SNOW, 1, before[0], before[1], before[2] },
            { BiomeStyle.Style.DACIAN, 0, before[0], before[1], before[2] },
        };
        for (int c = 0; c < cases.length; c++) {
            // Each case gets its own row, 16 blocks apart from x 1000, so case 2 sits at x 1032
            // and no case sees another's changes.
            int x = 1000 + c * 16;
            for (int i = 0; i < before.length; i++) world.func_180501_a(new BlockPos(x + i, 70, 0), before[i], 2);
            BiomeStyle.Style style = (BiomeStyle.Style) cases[c][0];
            assertEquals(cases[c][1], BiomeStyle.apply(world, x, 0, 8, 70, 70, style), style.name());
            // Expected states start at array index 2, so entry i is checked at block x + i - 2.
            // For example, cases[c][2] is checked at x itself.
            for (int i = 2; i < cases[c].length; i++) assertEquals(cases[c][i], world.func_180495_p(new BlockPos(x + i - 2, 70, 0)), style.name());
            assertEquals(before[5], world.func_180495_p(new BlockPos(x + 5, 70, 0)));
            // Only SNOW may put the snow state above the thatch at x + 6. Every other style must
            // leave Blocks.field_150350_a's default state there.
            assertEquals(style == BiomeStyle.Style.SNOW ? snow : Blocks.field_150350_a.func_176223_P(), world.func_180495_p(new BlockPos(x + 6, 71, 0)));
        }
    }
}
