/*
 * Plants hemp seeds through the item's use method. On farmland one seed is spent and a hemp crop
 * appears above at age 0, while on other ground the use fails and leaves both the block and the
 * stack unchanged.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import net.minecraft.block.BlockCrops;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class HempSeedsTest {
    @Test
    void seedsPlantHempOnFarmlandOnly() {
        WorldServer world = Host.world();
        BlockPos soil = Host.ground(40, 40).func_177977_b();
        // The top ground block is turned into farmland, so the seeds have a valid target.
        world.func_175656_a(soil, Blocks.field_150458_ak.func_176223_P());
        Host.player.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.HEMP_SEEDS, 3));
        assertEquals(EnumActionResult.SUCCESS, ModItems.HEMP_SEEDS.func_180614_a(Host.player, world, soil, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
        assertEquals(ModBlocks.HEMP, world.func_180495_p(soil.func_177984_a()).func_177230_c());
        assertEquals(0, (int) world.func_180495_p(soil.func_177984_a()).func_177229_b(BlockCrops.field_176488_a));
        // Three seeds minus the one planted leaves 2.
        assertEquals(2, Host.player.func_184614_ca().func_190916_E());
        // Four blocks east, the top block is left as generated.
        BlockPos grass = Host.ground(44, 40).func_177977_b();
        assertEquals(EnumActionResult.FAIL, ModItems.HEMP_SEEDS.func_180614_a(Host.player, world, grass, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
        assertNotEquals(ModBlocks.HEMP, world.func_180495_p(grass.func_177984_a()).func_177230_c());
        // A failed use spends no seed.
        assertEquals(2, Host.player.func_184614_ca().func_190916_E());
    }
}
