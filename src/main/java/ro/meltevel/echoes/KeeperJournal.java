/*
 * Item that, on use where world.field_72995_K is false and the player is an EntityPlayerMP, calls
 * CampaignService.open for that player with -1 and an empty string. Both sides report SUCCESS and
 * return the held stack without changing it.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Opens the campaign book from the server side. */
public final class KeeperJournal extends Item {
    public KeeperJournal() {
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        if (!world.field_72995_K && player instanceof EntityPlayerMP) {
            CampaignService.open((EntityPlayerMP) player, -1, "");
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
