// Stand-in for the Minecraft class net.minecraft.block.BlockBed: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockBed extends BlockHorizontal {
    public static final PropertyEnum<EnumPartType> field_176472_a = PropertyEnum.create("part", EnumPartType.class);

    public BlockBed() {
        super(Material.field_151580_n);
        notFullCube();
        func_180632_j(func_176223_P().func_177226_a(field_176472_a, EnumPartType.FOOT));
    }

    /**
     * Lacks the occupied property of the real bed state.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_185512_D, field_176472_a); }

    public enum EnumPartType { HEAD, FOOT }
}
