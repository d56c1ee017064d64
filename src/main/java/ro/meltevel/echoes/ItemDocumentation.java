/*
 * Item that, on use where world.field_72995_K is true, builds a new stack of itself, fills it
 * through DocumentationBook.populate and hands it to the proxy to show. On either side it reports
 * SUCCESS and returns the held stack unchanged.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** Right-click to open the in-game documentation book. */
public final class ItemDocumentation extends Item {
    public ItemDocumentation() {
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        if (world.field_72995_K) {
            ItemStack book = new ItemStack(this);
            DocumentationBook.populate(book);
            DaciaMod.proxy.showDocumentation(book);
        }
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
