// Stand-in for the Minecraft class net.minecraft.block.BlockTrapDoor: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;

public class BlockTrapDoor extends Block {
    public static final PropertyDirection field_176284_a = PropertyDirection.horizontal("facing");
    public static final PropertyBool field_176283_b = PropertyBool.create("open");

    public BlockTrapDoor(Material material) { super(material); notFullCube(); }

    /**
     * The game's trapdoor state also has a half property for top or bottom; here there are only
     * facing and open.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176284_a, field_176283_b); }
}
