// Stand-in for the Minecraft class net.minecraft.block.BlockStoneSlab: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockStoneSlab extends Block {
    public static final PropertyEnum<EnumType> field_176556_M = PropertyEnum.create("variant", EnumType.class);

    public BlockStoneSlab() { super(Material.field_151576_e); notFullCube(); }

    /**
     * The game's stone slabs also carry a half property, and seamless on double slabs; only
     * variant is kept here.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176556_M); }

    public enum EnumType { STONE, SAND, WOOD, COBBLESTONE, BRICK, SMOOTHBRICK, NETHERBRICK, QUARTZ }
}
