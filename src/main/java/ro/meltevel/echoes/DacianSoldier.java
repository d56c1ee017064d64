/*
 * Implements a village guard whose targeting is tied to its home area. When first spawned it is
 * armed with a sica and shield and homed within 24 blocks of its spawn point, and afterwards only
 * hostile mobs inside that area are chosen as targets for melee. On every AI update the shield is
 * raised against a visible target and dropped for a short recovery after each strike. The home
 * point and radius survive saving and loading.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIMoveTowardsRestriction;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIOpenDoor;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigateGround;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/** Guard that defends its home area against hostile mobs, raising its shield between strikes. */
public class DacianSoldier extends EntityCreature {
    /**
     * Counts the AI updates left before the shield may rise again; each strike sets it to 10, the
     * AI update counts it down, and zero means ready.
     */
    private int shieldRecovery;
    public DacianSoldier(World world){super(world);func_70105_a(.6f,1.8f);func_110163_bv();((PathNavigateGround)func_70661_as()).func_179688_b(true);((PathNavigateGround)func_70661_as()).func_179691_c(true);}
    /**
     * The target predicate accepts only hostile mobs standing inside the home area, so the guard
     * ignores threats beyond its radius; melee runs at priority 2, ahead of homing and wandering.
     */
    protected void func_184651_r(){field_70714_bg.func_75776_a(0,new EntityAISwimming(this));field_70714_bg.func_75776_a(1,new EntityAIOpenDoor(this,true));field_70714_bg.func_75776_a(2,new EntityAIAttackMelee(this,1D,true));field_70714_bg.func_75776_a(3,new EntityAIMoveTowardsRestriction(this,.8D));field_70714_bg.func_75776_a(4,new EntityAIWanderAvoidWater(this,.6D));field_70714_bg.func_75776_a(5,new EntityAIWatchClosest(this,EntityPlayer.class,8f));field_70714_bg.func_75776_a(6,new EntityAILookIdle(this));field_70715_bh.func_75776_a(1,new EntityAINearestAttackableTarget<EntityLiving>(this,EntityLiving.class,10,true,false,mob->mob!=null&&mob instanceof IMob&&func_180485_d(mob.func_180425_c())));}
    /**
     * Attack damage has to be registered before it can be set because creatures lack that
     * attribute by default; follow range 24 matches the home radius, with health 30 and armour 6.
     */
    @Override protected void func_110147_ax(){super.func_110147_ax();func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30D);func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(.3D);func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24D);func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(6D);func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2D);}
    /**
     * Runs when the soldier is first spawned, not on load: zero drop chances keep its gear from
     * dropping, and the home is set to the spawn position with radius 24.
     */
    @Override public IEntityLivingData func_180482_a(DifficultyInstance difficulty,IEntityLivingData data){IEntityLivingData result=super.func_180482_a(difficulty,data);func_184201_a(EntityEquipmentSlot.MAINHAND,new ItemStack(ModItems.SICA));func_184201_a(EntityEquipmentSlot.OFFHAND,new ItemStack(ModItems.SHIELD));func_184642_a(EntityEquipmentSlot.MAINHAND,0f);func_184642_a(EntityEquipmentSlot.OFFHAND,0f);func_175449_a(func_180425_c(),24);return result;}
    /**
     * The countdown runs before the check, so after a strike the shield stays down for roughly ten
     * updates; it rises only while the target is alive and visible and the offhand still holds the
     * shield, and any failing condition lowers an active shield.
     */
    @Override protected void func_70619_bc(){super.func_70619_bc();if(shieldRecovery>0){--shieldRecovery;}EntityLivingBase enemy=func_70638_az();if(enemy!=null&&enemy.func_70089_S()&&shieldRecovery==0&&func_70685_l(enemy)&&func_184592_cb().func_77973_b()==ModItems.SHIELD){if(!func_184587_cr())func_184598_c(EnumHand.OFF_HAND);}else if(func_184587_cr()){func_184602_cy();}}
    /**
     * Non-hostile targets are refused without damage; a strike lowers the shield, restarts the
     * recovery countdown, swings and deals the current attack-damage value, 2 unless modified,
     * returning whether the hit landed.
     */
    public boolean func_70652_k(Entity target){if(!(target instanceof IMob))return false;func_184602_cy();shieldRecovery=10;func_184609_a(EnumHand.MAIN_HAND);return target.func_70097_a(DamageSource.func_76358_a(this),(float)func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());}
    protected boolean func_70692_ba(){return false;}
    /**
     * The home is written only when one is set, packed into a single long alongside its radius.
     */
    @Override public void func_70014_b(NBTTagCompound tag){super.func_70014_b(tag);if(func_110175_bO()){tag.func_74772_a("DaciaGuardHome",func_180486_cf().func_177986_g());tag.func_74768_a("DaciaGuardRadius",(int)func_110174_bM());}}
    /**
     * A stored radius is clamped to 1..24 and defaults to 24 when missing, so 40 loads as 24 and 0
     * as 1; without a saved home, none is set here.
     */
    @Override public void func_70037_a(NBTTagCompound tag){super.func_70037_a(tag);if(tag.func_74764_b("DaciaGuardHome")){func_175449_a(BlockPos.func_177969_a(tag.func_74763_f("DaciaGuardHome")),tag.func_74764_b("DaciaGuardRadius")?Math.max(1,Math.min(24,tag.func_74762_e("DaciaGuardRadius"))):24);}}
}
