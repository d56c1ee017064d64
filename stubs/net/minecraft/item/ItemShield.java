// Stand-in for the Minecraft class net.minecraft.item.ItemShield: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemShield extends Item {
    public ItemShield() {
        func_77625_d(1);
        func_77656_e(336);
    }

    // Raising the shield makes it the active item; it blocks while held up.
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        player.func_184598_c(hand);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BLOCK; }
    public int func_77626_a(ItemStack stack) { return 72000; }
    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) {
        return ingredient.func_77973_b() == Item.func_150898_a(Blocks.field_150344_f) || super.func_82789_a(stack, ingredient);
    }
}
