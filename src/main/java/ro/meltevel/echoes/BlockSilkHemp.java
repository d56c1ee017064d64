/*
 * A crop block registered as dacia:silk_hemp that supplies ModItems.HEMP_SEEDS and
 * ModItems.SILK_HEMP from its two item hooks and reports the Crop plant type to Forge.
 */
package ro.meltevel.echoes;

import net.minecraft.block.BlockCrops;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;

public final class BlockSilkHemp extends BlockCrops
{
    public BlockSilkHemp()
    {
        this.setRegistryName("dacia", "silk_hemp");
        this.func_149663_c("dacia.silk_hemp");
    }

    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos)
    {
        return EnumPlantType.Crop;
    }

    protected Item func_149866_i()
    {
        return ModItems.HEMP_SEEDS;
    }

    protected Item func_149865_P()
    {
        return ModItems.SILK_HEMP;
    }
}
