// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityWolf: holds only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAISit;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITargetNonTamed;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A wolf: hunts sheep while wild, sits and defends its owner while tamed (8 health wild, 20 tamed). */
public class EntityWolf extends EntityTameable {
    public EntityWolf(World world) {
        super(world);
        func_70105_a(0.6F, 0.85F);
        func_70903_f(false);
    }

    protected void func_184651_r() {
        field_70911_d = new EntityAISit(this);
        // Minecraft's wolf also avoids llamas, leaps at targets, follows its owner, breeds and
        // begs, but this stub has none of those tasks.
        field_70714_bg.func_75776_a(1, new EntityAISwimming(this));
        field_70714_bg.func_75776_a(2, field_70911_d);
        field_70714_bg.func_75776_a(5, new EntityAIAttackMelee(this, 1.0D, true));
        field_70714_bg.func_75776_a(8, new EntityAIWanderAvoidWater(this, 1.0D));
        field_70714_bg.func_75776_a(10, new EntityAIWatchClosest(this, EntityPlayer.class, 8.0F));
        field_70714_bg.func_75776_a(10, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new DefendOwner());
        field_70715_bh.func_75776_a(3, new EntityAIHurtByTarget(this, true));
        // Wild wolves here hunt only sheep, while Minecraft's also hunt rabbits.
        field_70715_bh.func_75776_a(4, new EntityAITargetNonTamed<>(this, EntityAnimal.class, false, a -> a instanceof EntitySheep));
        field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget<>(this, AbstractSkeleton.class, false));
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(8.0D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(2.0D);
    }

    public void func_70903_f(boolean tamed) {
        super.func_70903_f(tamed);
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(tamed ? 20.0D : 8.0D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(4.0D);
    }

    public boolean func_70652_k(Entity target) {
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        if (hit) func_174815_a(this, target);
        return hit;
    }

    public boolean func_142018_a(EntityLivingBase target, EntityLivingBase owner) {
        // Minecraft also spares creepers, ghasts, tamed horses and players the owner may not
        // attack, but this check does not.
        if (target instanceof EntityTameable && ((EntityTameable) target).func_70909_n() && ((EntityTameable) target).func_70902_q() == owner) return false;
        return target != owner && super.func_142018_a(target, owner);
    }

    public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() instanceof ItemFood && ((ItemFood) stack.func_77973_b()).func_77845_h(); }
    /**
     * Right-clicking a wolf does nothing in this stub, while Minecraft's wolf handles taming with
     * a bone, feeding, collar dyeing and sitting here.
     */
    public boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
    public EntityWolf func_90011_a(EntityAgeable mate) { return new EntityWolf(field_70170_p); }

    /** Tamed and standing: goes for whoever newly hurt its owner, or whom the owner newly attacked. */
    private class DefendOwner extends EntityAIBase {
        private int hurtStamp;
        private Object attacked;

        public boolean func_75250_a() {
            EntityLivingBase owner = func_70902_q();
            if (!func_70909_n() || func_70906_o() || owner == null) return false;
            EntityLivingBase t = null;
            if (owner.func_70643_av() != null && owner.func_142015_aE() != hurtStamp) t = owner.func_70643_av();
            else if (owner.func_110144_aD() != attacked && owner.func_110144_aD() instanceof EntityLivingBase) t = (EntityLivingBase) owner.func_110144_aD();
            hurtStamp = owner.func_142015_aE();
            attacked = owner.func_110144_aD();
            if (t != null && t.func_70089_S() && func_142018_a(t, owner)) func_70624_b(t);
            return false;
        }
    }
}
