// Stand-in for the Minecraft class net.minecraft.block.BlockTorch: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.util.EnumFacing;

public class BlockTorch extends Block {
    public static final PropertyDirection field_176596_a = PropertyDirection.create("facing",
            EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST);

    public BlockTorch() { super(Material.field_151594_q); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176596_a); }
}
