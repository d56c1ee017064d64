// Stand-in for the Minecraft class net.minecraft.block.BlockChest: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

public class BlockChest extends Block {
    public static final PropertyDirection field_176459_a = PropertyDirection.horizontal("facing");

    /**
     * Minecraft's constructor takes a chest type.
     */
    public BlockChest() { super(Material.field_151575_d); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176459_a); }

    public TileEntity createTileEntity(World world, IBlockState state) { return new TileEntityChest(); }
}
