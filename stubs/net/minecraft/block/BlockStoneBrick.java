// Stand-in for the Minecraft class net.minecraft.block.BlockStoneBrick: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockStoneBrick extends Block {
    public static final PropertyEnum<EnumType> field_176249_a = PropertyEnum.create("variant", EnumType.class);

    public BlockStoneBrick() { super(Material.field_151576_e); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176249_a); }

    /**
     * This is a plain enum here; the game's EnumType also carries metadata and serialized names.
     */
    public enum EnumType { DEFAULT, MOSSY, CRACKED, CHISELED }
}
