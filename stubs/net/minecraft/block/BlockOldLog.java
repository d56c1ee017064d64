// Stand-in for the Minecraft class net.minecraft.block.BlockOldLog: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockOldLog extends BlockLog {
    public static final PropertyEnum<BlockPlanks.EnumType> field_176301_b = PropertyEnum.create("variant", BlockPlanks.EnumType.class,
            BlockPlanks.EnumType.OAK, BlockPlanks.EnumType.SPRUCE, BlockPlanks.EnumType.BIRCH, BlockPlanks.EnumType.JUNGLE);

    /**
     * Variant only; Minecraft's log state also has the axis property.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176301_b); }
}
