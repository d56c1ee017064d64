// Stand-in for the Minecraft class net.minecraft.block.BlockLeaves: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

/**
 * Concrete here, with no wood variant; the real class is abstract.
 */
public class BlockLeaves extends Block {
    public static final PropertyBool field_176237_a = PropertyBool.create("decayable");
    public static final PropertyBool field_176236_b = PropertyBool.create("check_decay");

    public BlockLeaves() {
        super(Material.field_151584_j);
        notFullCube();
        func_180632_j(func_176223_P().func_177226_a(field_176237_a, true).func_177226_a(field_176236_b, true));
    }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176237_a, field_176236_b); }
}
