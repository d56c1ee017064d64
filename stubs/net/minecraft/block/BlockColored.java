// Stand-in for the Minecraft class net.minecraft.block.BlockColored: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.item.EnumDyeColor;

public class BlockColored extends Block {
    public static final PropertyEnum<EnumDyeColor> field_176581_a = PropertyEnum.create("color", EnumDyeColor.class);

    public BlockColored(Material material) { super(material); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176581_a); }
}
