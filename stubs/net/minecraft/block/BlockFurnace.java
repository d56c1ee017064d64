// Stand-in for the Minecraft class net.minecraft.block.BlockFurnace: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;

public class BlockFurnace extends Block {
    public static final PropertyDirection field_176447_a = PropertyDirection.horizontal("facing");

    /**
     * Minecraft's constructor takes whether the furnace is lit.
     */
    public BlockFurnace() { super(Material.field_151576_e); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176447_a); }
}
