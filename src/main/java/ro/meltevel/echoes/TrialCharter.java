/*
 * Founds a trial site when the item is used on a block's top face. On the server, the clicked
 * block and the item's kind go to TrialSites.place; a returned failure line is shown to the player
 * and the stack is kept. A null result consumes one item unless the player's capability flag
 * field_75098_d is set, then shows a marked success line and plays the completion sound.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Consumable site charter: used on the top face of a block, it founds a trial site of its kind.
 *  Availability rules live in {@link TrialSites}. */
public final class TrialCharter extends Item {
    public final TrialSites.Kind kind;

    public TrialCharter(TrialSites.Kind kind) {
        this.kind = kind;
        func_77625_d(16);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        // The client side, non-server players and any face other than UP all return SUCCESS
        // untouched, so only a server-side top-face click reaches placement.
        if (world.field_72995_K || !(player instanceof EntityPlayerMP) || facing != EnumFacing.UP) {
            return EnumActionResult.SUCCESS;
        }
        ItemStack stack = player.func_184586_b(hand);
        String problem = TrialSites.place((EntityPlayerMP) player, pos, kind);
        if (problem != null) {
            player.func_146105_b(new net.minecraft.util.text.TextComponentString(problem), true);
            return EnumActionResult.FAIL;
        }
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
        }
        // Tr.s wraps the sentence in markers, so the text is translated when it is decoded for
        // display.
        player.func_146105_b(new net.minecraft.util.text.TextComponentString(Tr.s("The site is founded. Open your journal for the way.")), true);
        ModSounds.completed((EntityPlayerMP) player);
        return EnumActionResult.SUCCESS;
    }
}
