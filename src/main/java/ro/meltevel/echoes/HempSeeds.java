/*
 * Plants the hemp crop in the block above the clicked one and spends one seed. Every other use
 * fails and changes nothing.
 */
package ro.meltevel.echoes;

import net.minecraft.block.BlockFarmland;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Silk hemp seeds: planted on farmland, like wheat. The crop is read when used, not when built. */
public class HempSeeds extends Item {
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos up = pos.func_177984_a();
        // Four checks must all pass. The clicked face is UP, the player may act on the block
        // above, the clicked block is farmland, and the block above passes the world's emptiness
        // check.
        if (facing != EnumFacing.UP || !player.func_175151_a(up, facing, stack)
                || !(world.func_180495_p(pos).func_177230_c() instanceof BlockFarmland) || !world.func_175623_d(up))
            return EnumActionResult.FAIL;
        world.func_175656_a(up, ModBlocks.HEMP.func_176223_P());
        // The seed is taken only after the crop state has been set, so a failed use never costs
        // one.
        stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
