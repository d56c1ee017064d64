// Stand-in for the Minecraft class net.minecraft.block.BlockDoor: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockDoor extends Block {
    public static final PropertyDirection field_176520_a = PropertyDirection.horizontal("facing");
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.create("half", EnumDoorHalf.class);

    public BlockDoor(Material material) {
        super(material);
        notFullCube();
        func_180632_j(func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    /**
     * Lacks the open, hinge and powered properties of the real door state.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176520_a, field_176523_O); }

    public enum EnumDoorHalf { UPPER, LOWER }
}
