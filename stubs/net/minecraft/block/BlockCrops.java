// Stand-in for the Minecraft class net.minecraft.block.BlockCrops: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;

public class BlockCrops extends Block {
    public static final PropertyInteger field_176488_a = PropertyInteger.create("age", 0, 7);

    public BlockCrops() { super(Material.field_151585_k); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176488_a); }

    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) { return EnumPlantType.Crop; }

    protected Item func_149866_i() { return Items.field_151014_N; }

    protected Item func_149865_P() { return Items.field_151015_O; }
}
