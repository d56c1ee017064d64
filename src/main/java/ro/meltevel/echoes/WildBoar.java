/*
 * Defines a boar that charges for a limited time once it has a target. A non-null target given to
 * func_70624_b sets chargeTicks to CHARGE_TICKS, and func_70619_bc counts it down, clearing the
 * target and path at zero. A landed hit in func_70652_k cuts what remains to at most 20.
 * chargeTicks is saved and restored under "DaciaCharge".
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIAvoidEntity;
import net.minecraft.entity.ai.EntityAIFollowParent;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class WildBoar extends EntityAnimal {

    /** How many ticks a charge lasts once a target is chosen. */
    public static final int CHARGE_TICKS = 100;
    /**
     * Remaining ticks of the current charge, zero when idle. charging() reads it.
     */
    private int chargeTicks;

    public WildBoar(World world) {
        super(world);
        this.func_70105_a(0.9f, 0.9f);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new EntityAISwimming(this));
        // Melee outranks the avoid task at 2, so a boar with a target closes in instead of
        // stepping away.
        this.field_70714_bg.func_75776_a(1, new EntityAIAttackMelee(this, 1.7D, false));
        // Without a target it steps out of a player's way, unless the player sneaks.
        this.field_70714_bg.func_75776_a(2, new EntityAIAvoidEntity<>(this, EntityPlayer.class,
                player -> func_70638_az() == null
                        && player != null && !player.func_70093_af(), 8.0F, 1.0D, 1.3D));
        this.field_70714_bg.func_75776_a(3, new EntityAIMate(this, 1.0D));
        this.field_70714_bg.func_75776_a(4, new EntityAITempt(this, 1.1D, Items.field_151172_bF, false));
        this.field_70714_bg.func_75776_a(5, new EntityAIFollowParent(this, 1.1D));
        this.field_70714_bg.func_75776_a(6, new EntityAIWanderAvoidWater(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
        this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));

        // This is the only target task, so the boar gets a target only after it is hurt.
        this.field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(16.0D);
        this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        // The values 16 and 3 match the boar in WeaponRoles' charge scenario. func_70652_k reads
        // this attribute as the damage of each hit.
        this.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
    }

    @Override
    public void func_70624_b(EntityLivingBase target) {
        // The null check matters because ending a charge calls this with null, which must not
        // restart it. A new target during a charge resets the count to the full 100.
        super.func_70624_b(target);
        if (target != null && !this.field_70170_p.field_72995_K) {
            this.chargeTicks = CHARGE_TICKS;
            this.func_184185_a(SoundEvents.field_187703_dN, 1.0F, 0.6F);
        }
    }

    public boolean charging() { return chargeTicks > 0; }

    @Override
    public void func_70619_bc() {
        super.func_70619_bc();
        // Decrements only while positive, so the count stays at 0 afterwards. A charge that starts
        // at 100 ends on the 100th call.
        if (chargeTicks > 0 && --chargeTicks == 0) {
            // End of the charge: drops the target and the path.
            this.func_70624_b(null);
            this.func_70604_c(null);
            this.func_70661_as().func_75499_g();
        }
    }

    @Override
    public boolean func_70652_k(Entity target) {
        boolean ok = target.func_70097_a(DamageSource.func_76358_a(this),
                (float) this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        if (ok) {
            // After a hit the charge ends within 20 ticks at most.
            this.func_174815_a(this, target);
            // Only ever shortens: with 80 ticks left the charge drops to 20, and with 5 left it
            // stays at 5.
            this.chargeTicks = Math.min(this.chargeTicks, 20);
        }
        return ok;
    }

    @Override
    protected boolean func_70692_ba() { return false; }

    @Override
    public boolean func_70877_b(ItemStack stack) {
        return stack.func_77973_b() == Items.field_151172_bF || stack.func_77973_b() == Items.field_151174_bG;
    }

    @Override
    public EntityAgeable func_90011_a(EntityAgeable mate) {
        return new WildBoar(this.field_70170_p);
    }

    @Override protected SoundEvent func_184639_G() { return SoundEvents.field_187697_dL; }
    @Override protected SoundEvent func_184601_bQ(DamageSource damageSource) { return SoundEvents.field_187703_dN; }
    @Override protected SoundEvent func_184615_bR() { return SoundEvents.field_187700_dM; }
    @Override protected float func_70647_i() { return 0.7F + this.field_70146_Z.nextFloat() * 0.1F; }

    @Override
    protected void func_70628_a(boolean recentlyHit, int looting) {
        // 1 + nextInt(2 + looting) gives 1 or 2 pieces with no looting and 1 to 4 with looting 2.
        // func_70027_ad picks cooked or raw steak, and a 1-in-3 roll adds one field_151116_aA.
        int meat = 1 + this.field_70146_Z.nextInt(2 + looting);
        this.func_145779_a(this.func_70027_ad() ? ModItems.BOAR_STEAK : ModItems.RAW_BOAR_STEAK, meat);
        if (this.field_70146_Z.nextInt(3) == 0) this.func_145779_a(Items.field_151116_aA, 1);
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // func_70037_a reads this same key, so a boar saved during a charge resumes with the ticks
        // it had left.
        compound.func_74768_a("DaciaCharge", this.chargeTicks);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Odczyt ograniczony do zakresu 0..CHARGE_TICKS.
        this.chargeTicks = Math.max(0, Math.min(CHARGE_TICKS, compound.func_74762_e("DaciaCharge")));
    }
}
