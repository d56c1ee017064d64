// Stand-in for the Minecraft class net.minecraft.block.BlockDirt: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockDirt extends Block {
    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.create("variant", DirtType.class);

    public BlockDirt() { super(Material.field_151578_c); }

    /**
     * Minecraft also has a snowy property.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176386_a); }

    public enum DirtType { DIRT, COARSE_DIRT, PODZOL }
}
