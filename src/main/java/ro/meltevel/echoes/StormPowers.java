/*
 * Adds storm effects to player melee hits and shield blocks, keeping per-player state as ticks in
 * entity data and Falx energy in the held stack's tag. swing stores the tick of each charged
 * swing, or -1, under SWING. hurt compares that value with the current tick, so the Falx and Sky
 * Spear effects only apply to a hit that lands in the same tick as a charged swing. absorb, called
 * with an incoming bolt, decides whether a raised shield blocks it; a well-timed Stormguard block
 * stores a CHARGED tick that hurt later spends as bonus damage on a spirit.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Event handlers for the Storm Falx, Sky Spear and Stormguard shield; cooldowns and charge live
 * in player entity data keyed by the names below, in world ticks, and Falx energy in the stack's tag.
 */
@Mod.EventBusSubscriber(modid = "dacia")
public final class StormPowers {
    /**
     * Shared cooldown in ticks for the Falx release and the Spear slow: a release at tick 1000
     * stores READY = 1160.
     */
    public static final int COOLDOWN = 160;
    /**
     * Upper bound on func_184612_cw() for a Stormguard block to store a charge.
     */
    public static final int CHARGE_WINDOW = 8;
    public static final int SHIELD_COOLDOWN = 240;
    /**
     * A charge stored at tick 500 can still be spent by a hit up to tick 700.
     */
    public static final int CHARGE_LIFE = 200;
    /**
     * Energy is clamped to 0..3, so a full release adds at most 3 × ENERGY_BONUS = 4.5 damage.
     */
    public static final int MAX_ENERGY = 3;
    public static final float ENERGY_BONUS = 1.5F;
    public static final float CHARGE_BONUS = 4.0F;

    public static final String READY = "DaciaStormReady";
    public static final String SHIELD_READY = "DaciaStormShieldReady";
    public static final String CHARGED = "DaciaStormCharged";
    public static final String SWING = "DaciaStormSwing";
    public static final String ENERGY = "DaciaEnergy";

    private StormPowers() {
    }

    private static long now(Entity entity) {
        return entity.field_70170_p.func_82737_E();
    }

    public static boolean ready(EntityPlayer player) {
        // Ready once the current tick reaches the stored READY tick; the same key gates both
        // weapons.
        return now(player) >= player.getEntityData().func_74763_f(READY);
    }

    public static int energy(ItemStack stack) {
        // When func_77942_o() is false the stack counts as holding 0 energy.
        return stack.func_77942_o() ? stack.func_77978_p().func_74762_e(ENERGY) : 0;
    }

    private static void setEnergy(ItemStack stack, int value) {
        // A tag is created first so the write below has a compound to go into.
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        // Clamped to 0..MAX_ENERGY: adding one at 3 keeps 3, and any negative value stores 0.
        stack.func_77978_p().func_74768_a(ENERGY, Math.max(0, Math.min(MAX_ENERGY, value)));
    }

    private static void say(EntityPlayer player, String message) {
        // Messages only reach EntityPlayerMP players; any other player gets nothing.
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).func_146105_b(
                    new TextComponentString(message), true);
        }
    }

    @SubscribeEvent
    public static void swing(AttackEntityEvent event) {
        if (event.getEntityPlayer().field_70170_p.field_72995_K) {
            return;
        }
        // Remember the tick of a fully charged swing; -1 marks an uncharged one
        event.getEntityPlayer().getEntityData().func_74772_a(SWING,
                CombatRoles.charged(event.getEntityPlayer()) ? now(event.getEntityPlayer()) : -1L);
    }

    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)
                || event.getEntityLiving().field_70170_p.field_72995_K) {
            return;
        }

        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        EntityLivingBase target = event.getEntityLiving();
        boolean spirit = Consecration.spirit(target);
        // True only when the stored swing tick equals the current tick; a stored -1 from an
        // uncharged swing never matches a real tick.
        boolean charged = player.getEntityData().func_74763_f(SWING) == now(player);

        // Player targets get none of the effects below unless DaciaConfig.pvpEffects is set.
        if (target instanceof EntityPlayer && !DaciaConfig.pvpEffects) {
            return;
        }

        // The hit must come directly from the player, not through another entity.
        if (event.getSource().func_76364_f() != player) {
            return;
        }

        long chargedAt = player.getEntityData().func_74763_f(CHARGED);
        // A charge of 0 counts as spent. Release does not depend on the held item or on a charged
        // swing, only on the target being a spirit.
        if (spirit && chargedAt > 0 && now(player) - chargedAt <= CHARGE_LIFE) {
            event.setAmount(event.getAmount() + CHARGE_BONUS);
            // Zeroing the key makes each charge work for one hit only.
            player.getEntityData().func_74772_a(CHARGED, 0L);
            say(player, Tr.s("Stormguard charge released"));
            player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                    SoundEvents.field_187754_de, SoundCategory.PLAYERS, 0.3F, 1.8F);
        }

        ItemStack held = player.func_184614_ca();
        // Falx energy is only touched by charged swings.
        if (held.func_77973_b() == ModItems.STORM_FALX && charged) {
            int energy = energy(held);
            // Releasing needs a spirit target, stored energy and an elapsed cooldown. Example:
            // energy 2 on a ready spirit hit adds 3.0 damage, empties the blade and starts the
            // 160-tick cooldown.
            if (spirit && energy > 0 && ready(player)) {
                event.setAmount(event.getAmount() + ENERGY_BONUS * energy);
                setEnergy(held, 0);
                player.getEntityData().func_74772_a(READY, now(player) + COOLDOWN);
                say(player, Tr.s("Storm Falx released %s energy", energy));
                player.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u,
                        target.field_70161_v, SoundEvents.field_187754_de, SoundCategory.PLAYERS, 0.3F, 1.5F);
            } else {
                // Any charged hit that cannot release, including one on a non-spirit or one during
                // the cooldown, builds one energy up to the cap.
                setEnergy(held, energy + 1);
            }
        } else if (held.func_77973_b() == ModItems.SKY_SPEAR && charged && spirit && ready(player)) {
            // Applies the field_76421_d effect for 60 ticks at amplifier 1, then starts the same
            // READY cooldown the Falx uses.
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 60, 1));
            player.getEntityData().func_74772_a(READY, now(player) + COOLDOWN);
            say(player, Tr.s("Sky Spear slowed the spirit"));
        }
    }

    public static boolean absorb(EntityPlayerMP defender, StormBolts.Bolt bolt) {
        // Returns false, so nothing is blocked, unless func_184585_cz() is true.
        if (!defender.func_184585_cz()) {
            return false;
        }

        // Only bolts arriving from in front of the defender (horizontally) are blocked
        Vec3d look = defender.func_70676_i(1.0F);
        // The Y component is dropped so only the horizontal direction to the bolt counts.
        Vec3d toBolt = new Vec3d(bolt.pos.field_72450_a - defender.field_70165_t, 0,
                bolt.pos.field_72449_c - defender.field_70161_v);
        boolean blocking = true;
        // A bolt almost straight above or below gives no usable direction, so it stays counted as
        // blocked.
        if (toBolt.func_189985_c() > 1.0E-6) {
            Vec3d horizontalLook = new Vec3d(look.field_72450_a, 0, look.field_72449_c).func_72432_b();
            // A positive dot product means the bolt lies within 90 degrees either side of where
            // the defender faces horizontally.
            blocking = horizontalLook.func_72430_b(toBolt.func_72432_b()) > 0;
        }
        if (!blocking) {
            return false;
        }

        boolean stormguard = defender.func_184607_cu().func_77973_b() == ModItems.STORMGUARD_SHIELD;
        // A charge needs the Stormguard stack, a block no longer than CHARGE_WINDOW, and an
        // elapsed SHIELD_COOLDOWN. Other shields and late blocks still block the bolt but only
        // play the plain sound.
        if (stormguard && defender.func_184612_cw() <= CHARGE_WINDOW
                && now(defender) >= defender.getEntityData().func_74763_f(SHIELD_READY)) {
            defender.getEntityData().func_74772_a(SHIELD_READY, now(defender) + SHIELD_COOLDOWN);
            // Math.max(1, …) keeps the stored tick above 0, which hurt needs to treat it as an
            // unspent charge.
            defender.getEntityData().func_74772_a(CHARGED, Math.max(1, now(defender)));
            say(defender, Tr.s("Stormguard charged: your next hit on a spirit strikes harder"));
            defender.field_70170_p.func_184148_a(null, defender.field_70165_t, defender.field_70163_u,
                    defender.field_70161_v, SoundEvents.field_193808_ex, SoundCategory.PLAYERS, 1.0F, 1.9F);
        } else {
            defender.field_70170_p.func_184148_a(null, defender.field_70165_t, defender.field_70163_u,
                    defender.field_70161_v, SoundEvents.field_187767_eL, SoundCategory.PLAYERS, 1.0F, 1.2F);
        }
        // Every block that passed the direction check reports true, whether or not it charged.
        return true;
    }
}
