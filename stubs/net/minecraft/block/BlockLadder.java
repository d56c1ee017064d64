// Stand-in for the Minecraft class net.minecraft.block.BlockLadder: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;

public class BlockLadder extends Block {
    public static final PropertyDirection field_176382_a = PropertyDirection.horizontal("facing");

    public BlockLadder() { super(Material.field_151594_q); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176382_a); }
}
