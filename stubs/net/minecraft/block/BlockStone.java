// Stand-in for the Minecraft class net.minecraft.block.BlockStone: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockStone extends Block {
    public static final PropertyEnum<EnumType> field_176247_a = PropertyEnum.create("variant", EnumType.class);

    public BlockStone() { super(Material.field_151576_e); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176247_a); }

    /**
     * This is a plain enum here; the game's EnumType also has metadata and lowercase serialized
     * names.
     */
    public enum EnumType { STONE, GRANITE, GRANITE_SMOOTH, DIORITE, DIORITE_SMOOTH, ANDESITE, ANDESITE_SMOOTH }
}
