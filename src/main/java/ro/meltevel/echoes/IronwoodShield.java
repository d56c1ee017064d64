/*
 * Shield item whose effect lives in a static event handler, not in the item itself. On each living
 * update of a player where world.field_72995_K is false, tick compares two things: whether raised
 * reports the Ironwood shield, and whether the SLOW modifier is already present. It adds or
 * removes the modifier only when these disagree, so the attribute changes only when the state
 * flips. SLOW is the fixed UUID that ties the add, the lookup and the removal together.
 */
package ro.meltevel.echoes;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Ironwood shield: slows the player's movement while it is raised. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class IronwoodShield extends ItemShield {
    public static final UUID SLOW = UUID.fromString("6c2f5d7e-0f43-4a8c-9d0b-2a57f5f3c1e4");

    public IronwoodShield() {
        func_77656_e(480);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a("item.dacia.ironwood_shield.name");
    }

    @Override
    public boolean func_82789_a(ItemStack shield, ItemStack ingredient) {
        // Repair accepts exactly these two ingredients; unlike the bow, nothing falls through to
        // the parent check.
        return ingredient.func_77973_b() == Items.field_151042_j
                || ingredient.func_77973_b() == Item.func_150898_a(Blocks.field_150364_r);
    }

    public static boolean raised(EntityLivingBase entity) {
        return entity.func_184587_cr() && entity.func_184607_cu().func_77973_b() == ModItems.IRONWOOD_SHIELD;
    }

    @SubscribeEvent
    public static void tick(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (!entity.field_70170_p.field_72995_K && entity instanceof EntityPlayer) {
            IAttributeInstance speed = entity.func_110148_a(
                    SharedMonsterAttributes.field_111263_d);
            boolean has = speed.func_111127_a(IronwoodShield.SLOW) != null;
            boolean want = IronwoodShield.raised(entity);
            if (want && !has) {
                // Operation 2 multiplies the final value by 1 + amount, so -0.1 leaves 90% of the
                // speed. Adding only when has is false keeps a single copy of SLOW.
                speed.func_111121_a(new AttributeModifier(SLOW,
                        "Ironwood shield raised", -0.1D, 2).func_111168_a(false));
            } else if (!want && has) {
                speed.func_188479_b(IronwoodShield.SLOW);
            }
        }
    }
}
