// Stand-in for the Minecraft class net.minecraft.block.BlockFarmland: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;

public class BlockFarmland extends Block {
    public static final PropertyInteger field_176531_a = PropertyInteger.create("moisture", 0, 7);

    public BlockFarmland() { super(Material.field_151578_c); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176531_a); }
}
