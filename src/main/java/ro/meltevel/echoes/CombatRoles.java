/*
 * Event handlers that give three weapon kinds their roles. A sica hit beyond a reach limit is
 * cancelled. A charged spear swing leaves a per-player time stamp that the knockback handler
 * matches to add strength. A charged falx or storm falx swing breaks the target's guard. State
 * lives in entity data under DaciaSpearThrust and DaciaGuardBrokenUntil, both holding world times;
 * the spear bonus needs attack to run before knockback within the same tick.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Weapon roles: sica reach, spear charged thrust, and falx guard breaking. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class CombatRoles {
    /**
     * Maximum sica distance, measured by reach from the eyes to the nearest point of the target's
     * box.
     */
    public static final double SICA_REACH = 2.6D;
    /**
     * Added on top of the event's existing knockback strength.
     */
    public static final float SPEAR_KNOCKBACK = 0.8F;
    /**
     * Length of a guard break in world time; a stamp taken at time 1000 keeps the guard broken
     * through 1039.
     */
    public static final int GUARD_BREAK_TICKS = 40;
    private CombatRoles() {}

    public static boolean charged(EntityPlayer player) {
        // Passes when the value from func_184825_o at partial 0.5 is at least 0.9, so 0.89 fails
        // and 0.9 passes.
        return player.func_184825_o(0.5F) >= 0.9F;
    }

    /** Distance to the target's box measured from the eyes. */
    public static double reach(EntityPlayer player, Entity target) {
        Vec3d eye = player.func_174824_e(1.0F);
        AxisAlignedBB box = target.func_174813_aQ();
        // Each axis clamps the eye coordinate into the box's range, giving the box point nearest
        // the eyes, and an eye inside the box yields 0; e.g. eye (0, 1.6, 0) and a box spanning x
        // 2 to 3, y 0 to 2, z -0.5 to 0.5 gives point (2, 1.6, 0) and distance 2.0.
        double x = Math.max(box.field_72340_a, Math.min(eye.field_72450_a, box.field_72336_d));
        double y = Math.max(box.field_72338_b, Math.min(eye.field_72448_b, box.field_72337_e));
        double z = Math.max(box.field_72339_c, Math.min(eye.field_72449_c, box.field_72334_f));
        return eye.func_72438_d(new Vec3d(x, y, z));
    }

    /** Whether the entity's guard is still broken at the current world time. */
    public static boolean guardBroken(EntityLivingBase entity) {
        // Broken strictly before the stored time, so at the stamped time itself the guard already
        // counts as restored.
        return entity.field_70170_p.func_82737_E() < entity.getEntityData().func_74763_f("DaciaGuardBrokenUntil");
    }

    @SubscribeEvent
    public static void attack(AttackEntityEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        // Nothing happens when the world's field_72995_K flag is set.
        if (player.field_70170_p.field_72995_K) return;
        Item held = player.func_184614_ca().func_77973_b();
        // Cancelling drops the whole hit, so a sica only connects within SICA_REACH; a target 3.0
        // away is missed.
        if (held == ModItems.SICA && reach(player, event.getTarget()) > SICA_REACH) {
            event.setCanceled(true);
            return;
        }
        boolean charged = charged(player);
        if (held == ModItems.SPEAR)
            player.getEntityData().func_74772_a("DaciaSpearThrust", charged ? player.field_70170_p.func_82737_E() : -1L);
        // The boolean result of breakGuard is not used here.
        if ((held == ModItems.FALX || held == ModItems.STORM_FALX) && charged && event.getTarget() instanceof EntityLivingBase)
            breakGuard(player, (EntityLivingBase) event.getTarget());
    }

    /** Breaks the guard of a blocking target; Oathbreakers and Oath Captains are always
     *  broken. Players also get a shield cooldown when PvP effects are enabled.
     *  Returns whether the guard was broken. */
    public static boolean breakGuard(EntityPlayer attacker, EntityLivingBase target) {
        // These two types are stamped without the blocking check, and their sound uses the HOSTILE
        // category.
        if (target instanceof Oathbreaker || target instanceof OathCaptain) {
            target.getEntityData().func_74772_a("DaciaGuardBrokenUntil", target.field_70170_p.func_82737_E() + GUARD_BREAK_TICKS);
            target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    SoundEvents.field_187769_eM, SoundCategory.HOSTILE, 0.8F, 0.9F);
            return true;
        }
        // Other targets must pass func_184585_cz first; otherwise nothing is stamped and false is
        // returned.
        if (!target.func_184585_cz()) return false;
        if (target instanceof EntityPlayer) {
            // This check comes before any change, so with the setting off a blocking player keeps
            // the guard entirely.
            if (!DaciaConfig.pvpEffects) return false; // PvP effects disabled
            ((EntityPlayer) target).func_184811_cZ().func_185145_a(target.func_184607_cu().func_77973_b(), GUARD_BREAK_TICKS);
        }
        target.func_184602_cy();
        // Same stamp as for the oath spirits: the current world time plus GUARD_BREAK_TICKS.
        target.getEntityData().func_74772_a("DaciaGuardBrokenUntil", target.field_70170_p.func_82737_E() + GUARD_BREAK_TICKS);
        target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                SoundEvents.field_187769_eM, SoundCategory.PLAYERS, 0.8F, 0.9F);
        return true;
    }

    @SubscribeEvent
    public static void knockback(LivingKnockBackEvent event) {
        if (!(event.getAttacker() instanceof EntityPlayer) || event.getEntityLiving().field_70170_p.field_72995_K) return;
        EntityPlayer attacker = (EntityPlayer) event.getAttacker();
        if (attacker.func_184614_ca().func_77973_b() != ModItems.SPEAR) return;
        // The bonus applies only when the stored stamp equals the current world time, meaning the
        // knockback follows a charged spear attack in the same tick.
        if (attacker.getEntityData().func_74763_f("DaciaSpearThrust") != attacker.field_70170_p.func_82737_E()) return;
        if (event.getEntityLiving() instanceof EntityPlayer && !DaciaConfig.pvpEffects) return; // PvP effects disabled
        // Example: a base strength of 0.4 becomes 1.2.
        event.setStrength(event.getStrength() + SPEAR_KNOCKBACK);
    }
}
