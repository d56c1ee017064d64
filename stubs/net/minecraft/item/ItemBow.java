// Stand-in for the Minecraft class net.minecraft.item.ItemBow: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ItemBow extends Item {
    public ItemBow() {
        func_77625_d(1);
        func_77656_e(384);
        func_185043_a(new ResourceLocation("pull"), (stack, world, entity) -> entity == null
                || entity.func_184607_cu().func_77973_b() != this ? 0.0F : (stack.func_77988_m() - entity.func_184605_cv()) / 20.0F);
    }

    /**
     * Only the plain arrow item counts as ammo here, whereas vanilla accepts any ItemArrow,
     * including tipped and spectral arrows.
     */
    private static ItemStack ammo(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() == Items.field_151032_g) return player.func_184592_cb();
        if (player.func_184614_ca().func_77973_b() == Items.field_151032_g) return player.func_184614_ca();
        for (ItemStack stack : player.field_71071_by.field_70462_a) if (stack.func_77973_b() == Items.field_151032_g) return stack;
        return ItemStack.field_190927_a;
    }

    // Arrow speed for a draw of the given ticks: grows to full after 20 ticks.
    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!player.field_71075_bZ.field_75098_d && ammo(player).func_190926_b()) return new ActionResult<ItemStack>(EnumActionResult.FAIL, stack);
        player.func_184598_c(hand);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    // Released after drawing: the charge is the use duration less the time left.
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
        if (!(entity instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entity;
        boolean creative = player.field_71075_bZ.field_75098_d;
        ItemStack ammo = ammo(player);
        if (ammo.func_190926_b() && !creative) return;
        float velocity = func_185059_b(func_77626_a(stack) - timeLeft);
        if (velocity < 0.1F) return;
        if (!world.field_72995_K) {
            // The arrow flies straight along the look vector with no spread, critical hit,
            // enchantment effect or sound, unlike vanilla's bow.
            EntityTippedArrow arrow = new EntityTippedArrow(world, player);
            Vec3d look = player.func_70676_i(1.0F);
            arrow.field_70159_w = look.field_72450_a * velocity * 3.0F;
            arrow.field_70181_x = look.field_72448_b * velocity * 3.0F;
            arrow.field_70179_y = look.field_72449_c * velocity * 3.0F;
            stack.func_77972_a(1, player);
            world.func_72838_d(arrow);
        }
        if (!creative) ammo.func_190918_g(1);
    }

    public int func_77626_a(ItemStack stack) { return 72000; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BOW; }
    public int func_77619_b() { return 1; }
}
