// Stand-in for the Minecraft class net.minecraft.block.BlockCrops: holds only what the mod uses.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.init.Items;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;

public class BlockCrops extends Block {
    public static final PropertyInteger field_176488_a = PropertyInteger.create("age", 0, 7);

    public BlockCrops() { super(Material.field_151585_k); notFullCube(); }

    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176488_a); }

    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) { return EnumPlantType.Crop; }

    /** On farmland, a random tick grows the crop one age in four times, up to 7. */
    public void randomTick(World world, BlockPos pos, IBlockState state, Random rand) {
        int age = state.func_177229_b(field_176488_a);
        // Minecraft instead needs light 9 and uses a farmland-based chance.
        if (age < 7 && world.func_180495_p(pos.func_177977_b()).func_177230_c() instanceof BlockFarmland && rand.nextInt(4) == 0)
            world.func_180501_a(pos, state.func_177226_a(field_176488_a, age + 1), 2);
    }

    /** A mature crop drops its crop and one to three seeds; an unripe one a seed. */
    public List<ItemStack> drops(IBlockState state, Random rand) {
        List<ItemStack> out = new ArrayList<>();
        if (state.func_177229_b(field_176488_a) >= 7) out.add(new ItemStack(func_149865_P()));
        // Minecraft gives zero to three seeds at maturity.
        out.add(new ItemStack(func_149866_i(), state.func_177229_b(field_176488_a) >= 7 ? 1 + rand.nextInt(3) : 1));
        return out;
    }

    protected Item func_149866_i() { return Items.field_151014_N; }

    protected Item func_149865_P() { return Items.field_151015_O; }
}
