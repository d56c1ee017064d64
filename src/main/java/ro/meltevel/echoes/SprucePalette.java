/*
 * Gives the spruce default state for a block: planks and logs get the SPRUCE variant, one block is
 * swapped for another block, and any other block returns its own default state.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/** Spruce counterparts of oak building blocks. */
public final class SprucePalette {
    public static IBlockState state(Block block) {
        if (block == Blocks.field_150344_f)
            return block.func_176223_P().func_177226_a(BlockPlanks.field_176383_a,
                    BlockPlanks.EnumType.SPRUCE);
        if (block == Blocks.field_150364_r)
            return block.func_176223_P().func_177226_a(BlockOldLog.field_176301_b,
                    BlockPlanks.EnumType.SPRUCE);
        if (block == Blocks.field_180407_aO) return Blocks.field_180408_aP.func_176223_P();
        return block.func_176223_P();
    }
}
