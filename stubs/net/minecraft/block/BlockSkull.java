// Stand-in for the Minecraft class net.minecraft.block.BlockSkull: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.world.World;

public class BlockSkull extends Block {
    public static final PropertyDirection field_176418_a = PropertyDirection.create("facing");

    public BlockSkull() { super(Material.field_151594_q); notFullCube(); }

    /**
     * The game's skull state also has a nodrop boolean; only facing is kept here.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176418_a); }

    public TileEntity createTileEntity(World world, IBlockState state) { return new TileEntitySkull(); }
}
