// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIAttackMelee: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumHand;

/** Walks straight at the attack target and strikes it when within reach, at most once a second. */
public class EntityAIAttackMelee extends EntityAIBase {
    protected final EntityCreature field_75441_b;
    private final double speed;
    private final boolean longMemory;
    protected int field_75439_d;

    public EntityAIAttackMelee(EntityCreature owner, double speed, boolean longMemory) {
        field_75441_b = owner;
        this.speed = speed;
        this.longMemory = longMemory;
        func_75248_a(3);
    }

    /**
     * Only a live target is needed to start here, while Minecraft also needs a path to it or the
     * target within reach.
     */
    public boolean func_75250_a() {
        EntityLivingBase t = field_75441_b.func_70638_az();
        return t != null && t.func_70089_S();
    }

    /**
     * Minecraft also stops for creative or spectating players, which this does not check.
     */
    public boolean func_75253_b() {
        EntityLivingBase t = field_75441_b.func_70638_az();
        return t != null && t.func_70089_S() && field_75441_b.func_180485_d(t.func_180425_c())
                && (longMemory || !field_75441_b.func_70661_as().func_75500_f());
    }

    public void func_75249_e() {
        field_75441_b.func_70661_as().func_75497_a(field_75441_b.func_70638_az(), speed);
        field_75439_d = 0;
    }

    public void func_75251_c() { field_75441_b.func_70661_as().func_75499_g(); }

    public void func_75246_d() {
        EntityLivingBase t = field_75441_b.func_70638_az();
        if (t == null) return;
        field_75441_b.func_70671_ap().func_75651_a(t, 30.0F, 30.0F);
        if (field_75441_b.func_70661_as().func_75500_f()) field_75441_b.func_70661_as().func_75497_a(t, speed);
        field_75439_d = Math.max(field_75439_d - 1, 0);
        double reach = field_75441_b.field_70130_N * 2.0F * field_75441_b.field_70130_N * 2.0F + t.field_70130_N;
        if (field_75441_b.func_70092_e(t.field_70165_t, t.func_174813_aQ().field_72338_b, t.field_70161_v) <= reach && field_75439_d <= 0) {
            field_75439_d = 20;
            field_75441_b.func_184609_a(EnumHand.MAIN_HAND);
            field_75441_b.func_70652_k(t);
        }
    }
}
