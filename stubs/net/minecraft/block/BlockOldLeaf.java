// Stand-in for the Minecraft class net.minecraft.block.BlockOldLeaf: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockOldLeaf extends BlockLeaves {
    public static final PropertyEnum<BlockPlanks.EnumType> field_176239_P = PropertyEnum.create("variant", BlockPlanks.EnumType.class,
            BlockPlanks.EnumType.OAK, BlockPlanks.EnumType.SPRUCE, BlockPlanks.EnumType.BIRCH, BlockPlanks.EnumType.JUNGLE);

    /**
     * Properties here keep the order listed, which sets the state order; the game's container
     * sorts them by name.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176239_P, field_176237_a, field_176236_b); }
}
