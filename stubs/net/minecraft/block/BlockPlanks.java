// Stand-in for the Minecraft class net.minecraft.block.BlockPlanks: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockPlanks extends Block {
    public static final PropertyEnum<EnumType> field_176383_a = PropertyEnum.create("variant", EnumType.class);

    public BlockPlanks() { super(Material.field_151575_d); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176383_a); }

    /**
     * This is a plain enum here; the game's EnumType also carries metadata and serialized names.
     */
    public enum EnumType { OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK }
}
