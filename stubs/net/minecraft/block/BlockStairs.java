// Stand-in for the Minecraft class net.minecraft.block.BlockStairs: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockStairs extends Block {
    public static final PropertyDirection field_176309_a = PropertyDirection.horizontal("facing");

    protected BlockStairs(IBlockState base) { super(base.func_177230_c().field_149764_J); notFullCube(); }

    /**
     * Facing only; Minecraft's stairs also have half and shape.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176309_a); }
}
