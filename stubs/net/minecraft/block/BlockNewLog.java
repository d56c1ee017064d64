// Stand-in for the Minecraft class net.minecraft.block.BlockNewLog: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockNewLog extends BlockLog {
    public static final PropertyEnum<BlockPlanks.EnumType> field_176300_b = PropertyEnum.create("variant", BlockPlanks.EnumType.class,
            BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK);

    /**
     * Variant only; Minecraft's log state also has the axis property.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176300_b); }
}
