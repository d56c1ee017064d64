/*
 * Bow item that stretches how long the bow counts as drawn by DRAW_BONUS in two places. One is the
 * client "pull" property that the model reads. The other is the held-tick count passed to the
 * parent release logic. So the draw animation and the shot's charge both advance 1.2 times faster,
 * and the bow also takes one extra repair ingredient.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** A bow that draws 20% faster. */
public final class HuntersBow extends ItemBow {
    public static final float DRAW_BONUS = 1.2F;

    public HuntersBow() {
        func_77656_e(384);
        // Inside the anonymous getter, this is the getter itself, so self keeps the bow for the
        // identity check below.
        HuntersBow self = this;
        func_185043_a(new ResourceLocation("pull"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) {
                return entity == null || entity.func_184607_cu().func_77973_b() != self
                        ? 0.0F : (stack.func_77988_m() - entity.func_184605_cv()) * DRAW_BONUS / 20.0F;
            }
        });
    }

    /** Game-time charge represented by a fixed hold, after the bonus is applied. */
    public static int effectiveDraw(int heldTicks) {
        return Math.round(heldTicks * DRAW_BONUS);
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity,
                             int timeLeft) {
        int held = func_77626_a(stack) - timeLeft;
        // The parent works out held time as the total minus timeLeft. Passing the total minus
        // effectiveDraw(held) makes it see 12 ticks when 10 were held, or 16 when 13 were held
        // (15.6 rounded).
        super.func_77615_a(stack, world, entity, func_77626_a(stack) - effectiveDraw(held));
    }

    @Override
    public boolean func_82789_a(ItemStack bow, ItemStack ingredient) {
        return ingredient.func_77973_b() == Items.field_151116_aA || super.func_82789_a(bow, ingredient);
    }
}
