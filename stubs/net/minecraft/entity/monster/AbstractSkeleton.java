// Stand-in for the Minecraft class net.minecraft.entity.monster.AbstractSkeleton: holds only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/** A skeleton: shoots arrows while holding a bow, otherwise fights in melee. */
public abstract class AbstractSkeleton extends EntityMob {
    private final EntityAIBase bowAttack = new BowAttack();
    private final EntityAIBase meleeAttack = new EntityAIAttackMelee(this, 1.2D, false);

    public AbstractSkeleton(World world) {
        super(world);
        func_70105_a(0.6F, 1.99F);
        func_85036_m();
    }

    /**
     * Minecraft's skeleton also adds tasks to avoid the sun, flee it and avoid wolves, which this
     * stub leaves out.
     */
    protected void func_184651_r() {
        field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(5, new EntityAIWanderAvoidWater(this, 1.0D));
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    protected abstract SoundEvent func_190727_o();

    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        data = super.func_180482_a(difficulty, data);
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
        return data;
    }

    /** Host: a skeleton catches fire in the sun. */
    public void func_70636_d() {
        // This stub burns the skeleton even when it wears a helmet, while Minecraft damages the
        // helmet instead.
        if (inSunlight()) func_70015_d(8);
        super.func_70636_d();
    }

    /** Bow in the main hand: the ranged attack at priority 4; anything else: melee there. */
    public void func_85036_m() {
        if (field_70170_p == null || field_70170_p.field_72995_K || bowAttack == null) return;
        field_70714_bg.func_85156_a(bowAttack);
        field_70714_bg.func_85156_a(meleeAttack);
        field_70714_bg.func_75776_a(4, func_184614_ca().func_77973_b() instanceof ItemBow ? bowAttack : meleeAttack);
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        super.func_184201_a(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) func_85036_m();
    }

    /** Shoots one arrow at the target, aimed at two thirds of its height. */
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        // Here the arrow gets no enchantment effects from the bow and no shooting sound plays,
        // unlike Minecraft.
        EntityArrow arrow = new EntityTippedArrow(field_70170_p, this);
        double dx = target.field_70165_t - field_70165_t;
        double dy = target.field_70163_u + target.field_70131_O / 3.0D - arrow.field_70163_u;
        double dz = target.field_70161_v - field_70161_v;
        arrow.func_70186_c(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, 14 - field_70170_p.func_175659_aa().ordinal() * 4);
        field_70170_p.func_72838_d(arrow);
    }

    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        func_85036_m();
    }

    /** Within 15 blocks and in sight, draws the bow for 20 ticks and shoots, then waits 20 ticks. */
    private class BowAttack extends EntityAIBase {
        private int wait;

        BowAttack() { func_75248_a(3); }

        public boolean func_75250_a() { return func_70638_az() != null && func_70638_az().func_70089_S(); }
        public void func_75251_c() { wait = 0; func_184602_cy(); }

        public void func_75246_d() {
            EntityLivingBase target = func_70638_az();
            func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
            boolean inRange = func_70068_e(target) <= 15 * 15 && func_70685_l(target);
            if (!inRange) func_70661_as().func_75497_a(target, 1.0D);
            else func_70661_as().func_75499_g();
            if (!func_184587_cr()) {
                if (inRange && --wait <= 0) func_184598_c(EnumHand.MAIN_HAND);
            } else if (!inRange) {
                func_184602_cy();
            } else if (func_184612_cw() >= 20) {
                func_184602_cy();
                func_82196_d(target, 1.0F);
                // This stub always waits 20 ticks; Minecraft waits 20 only on hard difficulty and
                // 40 otherwise.
                wait = 20;
            }
        }
    }
}
