// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIHurtByTarget: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;

/** Targets whoever last hurt the owner; optionally calls same-class creatures nearby to help. */
public class EntityAIHurtByTarget extends EntityAITarget {
    private final boolean callsHelp;
    private final Class<?>[] excluded;
    private int lastTimer;

    public EntityAIHurtByTarget(EntityCreature owner, boolean callsHelp, Class<?>... excluded) {
        super(owner, true);
        this.callsHelp = callsHelp;
        this.excluded = excluded;
    }

    public boolean func_75250_a() {
        EntityLivingBase attacker = field_75299_d.func_70643_av();
        return field_75299_d.func_142015_aE() != lastTimer && attacker != null && func_75296_a(attacker, false);
    }

    public void func_75249_e() {
        EntityLivingBase attacker = field_75299_d.func_70643_av();
        field_75299_d.func_70624_b(attacker);
        field_188509_g = attacker;
        lastTimer = field_75299_d.func_142015_aE();
        if (callsHelp) {
            double r = func_111175_f();
            AxisAlignedBB box = new AxisAlignedBB(field_75299_d.field_70165_t, field_75299_d.field_70163_u, field_75299_d.field_70161_v,
                    field_75299_d.field_70165_t + 1, field_75299_d.field_70163_u + 1, field_75299_d.field_70161_v + 1).func_72314_b(r, 10.0D, r);
            for (EntityCreature c : field_75299_d.field_70170_p.func_72872_a(field_75299_d.getClass(), box)) {
                // Minecraft also skips helpers with another tame owner or on the attacker's team,
                // while only the attacker itself is skipped here.
                if (c == field_75299_d || c.func_70638_az() != null || c == attacker || isExcluded(c)) continue;
                c.func_70624_b(attacker);
            }
        }
        super.func_75249_e();
    }

    private boolean isExcluded(EntityLivingBase e) {
        // This matches subclasses too, where Minecraft compares exact classes.
        for (Class<?> c : excluded) if (c.isInstance(e)) return true;
        return false;
    }
}
