package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Full Wolf Guard set: blocking a blow from the front with a shield gives a speed
 * bonus for 3 seconds, at most once every 8 seconds.
 */
@Mod.EventBusSubscriber(modid = "dacia")
public final class WolfGuardBonus {

    /** Fixed modifier UUID; the old one is removed before applying, so bonuses do not stack. */
    public static final UUID SPEED =
            UUID.fromString("3dc07e2d-a132-4fe4-9b9c-f99e58b51912");

    public static boolean fullSet(EntityLivingBase p) {
        return p.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() == ModItems.WOLF_GUARD_HELMET
                && p.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b() == ModItems.WOLF_GUARD_CHEST
                && p.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == ModItems.WOLF_GUARD_LEGS
                && p.func_184582_a(EntityEquipmentSlot.FEET).func_77973_b() == ModItems.WOLF_GUARD_BOOTS;
    }

    // Blocked attacks wait for the end of the world tick, when it is known whether the event was cancelled.
    private static final List<LivingAttackEvent> pending = new ArrayList<>();

    /** Remembers a blow from the front taken on a raised shield. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void block(LivingAttackEvent e) {
        EntityLivingBase p = e.getEntityLiving();
        // Zero or negative damage never triggers the bonus.
        if (p.field_70170_p.field_72995_K || !(p instanceof EntityPlayer) || e.getAmount() <= 0) return;
        if (!fullSet(p) || !p.func_184585_cz()) return;
        DamageSource src = e.getSource();
        // Unblockable blows and those the player is immune to are not counted.
        if (src.func_76363_c() || p.func_180431_b(src))
            return;
        Vec3d at = src.func_188404_v();
        // A source without a position, such as fall damage, has no direction and is ignored.
        if (at == null) return;
        Vec3d dir = p.func_174791_d().func_178788_d(at).func_72432_b();
        // A negative dot product between the attacker's horizontal direction and the player's look
        // counts as a blow from the front.
        if (new Vec3d(dir.field_72450_a, 0, dir.field_72449_c).func_72430_b(p.func_70676_i(1.0F)) < 0.0) pending.add(e);
    }

    /** At the end of the tick applies the bonus if the attack was not cancelled and the cooldown has passed. */
    @SubscribeEvent
    public static void end(TickEvent.WorldTickEvent e) {
        if (e.phase != TickEvent.Phase.END || e.world.field_72995_K) return;
        Iterator<LivingAttackEvent> it = pending.iterator();
        while (it.hasNext()) {
            LivingAttackEvent ev = it.next();
            EntityLivingBase p = ev.getEntityLiving();
            // Events from other worlds stay queued until their own world ends its tick.
            if (p.field_70170_p != e.world) continue;
            it.remove();
            long now = e.world.func_82737_E();
            if (ev.isCanceled() || !p.func_70089_S() || !fullSet(p) || now < p.getEntityData().func_74763_f("DaciaWolfReady"))
                continue;
            // The next trigger is blocked for 160 ticks (8 s) and the speed lasts 60 ticks (3 s),
            // both counted from this tick.
            p.getEntityData().func_74772_a("DaciaWolfReady", now + 160);
            p.getEntityData().func_74772_a("DaciaWolfUntil", now + 60);
            IAttributeInstance v =
                    p.func_110148_a(SharedMonsterAttributes.field_111263_d);
            // Removing first keeps the modifier from stacking and keeps add from failing on a
            // duplicate UUID.
            v.func_188479_b(SPEED);
            // Operation 2 multiplies the final speed by 1.05.
            v.func_111121_a(new AttributeModifier(SPEED, "Wolf Guard block", 0.05, 2).func_111168_a(false));
        }
    }

    @SubscribeEvent
    public static void tick(LivingEvent.LivingUpdateEvent e) {
        EntityLivingBase p = e.getEntityLiving();
        if (p.field_70170_p.field_72995_K || !(p instanceof EntityPlayer)) return;
        // The modifier is also removed at once when any piece of the set is taken off, even if
        // time remains.
        if (!fullSet(p) || p.field_70170_p.func_82737_E() >= p.getEntityData().func_74763_f("DaciaWolfUntil"))
            p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_188479_b(SPEED);
    }
}
