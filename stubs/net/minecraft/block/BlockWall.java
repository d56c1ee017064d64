// Stand-in for the Minecraft class net.minecraft.block.BlockWall: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockWall extends Block {
    public static final PropertyEnum<EnumType> field_176255_P = PropertyEnum.create("variant", EnumType.class);

    public BlockWall(Block base) { super(base.field_149764_J); notFullCube(); }

    /**
     * Variant only; Minecraft's wall also has up and side connections.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176255_P); }

    public enum EnumType { NORMAL, MOSSY }
}
