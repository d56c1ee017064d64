// Stand-in for the Minecraft class net.minecraft.item.ItemBlock: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    private final Block block;

    public ItemBlock(Block block) {
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public String func_77667_c(ItemStack stack) { return block.func_149739_a(); }

    // Places the block against the clicked face, with the stack's metadata.
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        ItemStack stack = player.func_184586_b(hand);
        // Only air counts as free space here; vanilla also places into replaceable blocks and asks
        // the block for its placement state.
        BlockPos at = world.func_175623_d(pos) ? pos : pos.func_177972_a(facing);
        if (stack.func_190926_b() || !world.func_175623_d(at) || !player.func_175151_a(at, facing, stack)) return EnumActionResult.FAIL;
        world.func_180501_a(at, block.func_176203_a(stack.func_77952_i()), 11);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
