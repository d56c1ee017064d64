// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAITarget: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;

/** Base of targeting tasks: runs while the owner keeps a target that stays alive, in follow range and (if asked) in sight;
 * a target cleared by the owner ends the task. */
public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature field_75299_d;
    protected boolean field_75297_f;
    protected EntityLivingBase field_188509_g;
    private int unseen;

    public EntityAITarget(EntityCreature owner, boolean checkSight) {
        field_75299_d = owner;
        field_75297_f = checkSight;
        func_75248_a(1);
    }

    protected double func_111175_f() { return field_75299_d.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e(); }

    public boolean func_75253_b() {
        EntityLivingBase t = field_75299_d.func_70638_az();
        if (t == null || !t.func_70089_S() || field_75299_d.func_70068_e(t) > func_111175_f() * func_111175_f()) return false;
        if (t instanceof EntityPlayer && (((EntityPlayer) t).func_184812_l_() || ((EntityPlayer) t).func_175149_v())) return false;
        if (field_75297_f) unseen = field_75299_d.func_70685_l(t) ? 0 : unseen + 1;
        if (unseen > 60) return false;
        return true;
    }

    public void func_75249_e() { unseen = 0; }

    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_188509_g = null;
    }

    /** Alive, not the owner, not a creative or spectating player, inside the owner's home area, and seen if required. */
    protected boolean func_75296_a(EntityLivingBase target, boolean includeInvincibles) {
        if (target == null || target == field_75299_d || !target.func_70089_S()) return false;
        if (target instanceof EntityPlayer && !includeInvincibles
                && (((EntityPlayer) target).func_184812_l_() || ((EntityPlayer) target).func_175149_v())) return false;
        if (field_75299_d instanceof EntityTameable && ((EntityTameable) field_75299_d).func_70909_n()
                && ((EntityTameable) field_75299_d).func_152114_e(target)) return false;
        if (!field_75299_d.func_180485_d(target.func_180425_c())) return false;
        return !field_75297_f || field_75299_d.func_70685_l(target);
    }
}
