// Stand-in for the Minecraft class net.minecraft.block.BlockHorizontal: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;

public abstract class BlockHorizontal extends Block {
    public static final PropertyDirection field_185512_D = PropertyDirection.horizontal("facing");

    protected BlockHorizontal(Material material) { super(material); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_185512_D); }
}
