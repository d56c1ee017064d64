/*
 * A bow item that gives arrows fired by a player a one-time bonus. The release method records the
 * firing player in a thread-local while the superclass call runs. The arrow-join listener runs on
 * that same thread while the arrow is added, and it uses that record to recognise the player's own
 * arrows.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Bow whose arrows get a small, arrow-bound damage bonus. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class AncestralBow extends ItemBow
{
    private static final ThreadLocal<EntityPlayer> FIRING = new ThreadLocal<EntityPlayer>();

    public AncestralBow()
    {
        this.func_77656_e(1561);
    }

    public int func_77619_b()
    {
        return 15;
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft)
    {
        EntityPlayer previous = FIRING.get();
        if (entity instanceof EntityPlayer) FIRING.set((EntityPlayer) entity);
        try
        {
            super.func_77615_a(stack, world, entity, timeLeft);
        }
        finally
        {
            // Restoring the previous value instead of always clearing it keeps a nested release
            // correct and leaves nothing behind on the thread.
            if (previous == null) FIRING.remove(); else FIRING.set(previous);
        }
    }

    @SubscribeEvent
    public static void arrow(EntityJoinWorldEvent event)
    {
        if (event.getWorld().field_72995_K || FIRING.get() == null || !(event.getEntity() instanceof EntityArrow)) return;
        EntityArrow arrow = (EntityArrow) event.getEntity();
        // The NBT flag stops a second boost if the same arrow joins the world again; arrows from
        // any other shooter are left alone.
        if (arrow.field_70250_c == FIRING.get() && !arrow.getEntityData().func_74767_n("DaciaAncestralBoost"))
        {
            arrow.func_70239_b(arrow.func_70242_d() + 1.0);
            arrow.getEntityData().func_74757_a("DaciaAncestralBoost", true);
        }
    }

    @Override
    public boolean func_82789_a(ItemStack bow, ItemStack ingredient)
    {
        return ingredient.func_77973_b() == ModItems.FRAGMENT || super.func_82789_a(bow, ingredient);
    }
}
