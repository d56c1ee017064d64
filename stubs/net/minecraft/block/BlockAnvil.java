// Stand-in for the Minecraft class net.minecraft.block.BlockAnvil: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;

public class BlockAnvil extends Block {
    public static final PropertyDirection field_176506_a = PropertyDirection.horizontal("facing");

    public BlockAnvil() { super(Material.field_151574_g); notFullCube(); }

    /**
     * Minecraft also has a damage property.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176506_a); }
}
