// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAINearestAttackableTarget: holds only what the mod uses.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.List;

import com.google.common.base.Predicate;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Targets the nearest suitable entity of a class within follow range that passes the predicate. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAITarget {
    protected final Class<T> field_75307_b;
    private final int chance;
    protected final Predicate<? super T> field_82643_g;
    protected T field_75309_a;

    public EntityAINearestAttackableTarget(EntityCreature owner, Class<T> targetClass, boolean checkSight) {
        this(owner, targetClass, 10, checkSight, false, null);
    }

    /**
     * onlyNearby is ignored here, while in Minecraft it limits targets to ones the owner can reach
     * by a short path.
     */
    public EntityAINearestAttackableTarget(EntityCreature owner, Class<T> targetClass, int chance, boolean checkSight, boolean onlyNearby,
            Predicate<? super T> selector) {
        super(owner, checkSight);
        field_75307_b = targetClass;
        this.chance = chance;
        field_82643_g = selector;
    }

    public boolean func_75250_a() {
        if (chance > 0 && field_75299_d.func_70681_au().nextInt(chance) != 0) return false;
        double r = func_111175_f();
        // Players get no range cut for sneaking or invisibility here, unlike Minecraft.
        List<T> found = field_75299_d.field_70170_p.func_175647_a(field_75307_b, field_75299_d.func_174813_aQ().func_72314_b(r, 4.0D, r),
                e -> e != null && (field_82643_g == null || field_82643_g.apply(e)) && func_75296_a(e, false));
        if (found.isEmpty()) return false;
        found.sort(Comparator.comparingDouble(field_75299_d::func_70068_e));
        field_75309_a = found.get(0);
        return true;
    }

    public void func_75249_e() {
        field_75299_d.func_70624_b(field_75309_a);
        field_188509_g = field_75309_a;
        super.func_75249_e();
    }
}
