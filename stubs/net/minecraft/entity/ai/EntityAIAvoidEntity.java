// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIAvoidEntity: holds only what the mod uses.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;

/** Flees entities of a class, straight away from the nearest (no pathfinding). */
public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    public EntityAIAvoidEntity(EntityCreature creature, Class<T> avoided, float distance, double farSpeed, double nearSpeed) {
        this(creature, avoided, null, distance, farSpeed, nearSpeed);
    }

    /**
     * farSpeed is ignored here. Minecraft uses it beyond 7 blocks and nearSpeed only closer.
     */
    public EntityAIAvoidEntity(EntityCreature creature, Class<T> avoided, Predicate<? super T> selector, float distance, double farSpeed,
            double nearSpeed) {
        this.creature = creature; this.avoided = avoided; this.selector = selector; this.distance = distance; this.speed = nearSpeed;
        func_75248_a(1);
    }

    private final EntityCreature creature;
    private final Class<T> avoided;
    private final Predicate<? super T> selector;
    private final float distance;
    private final double speed;
    private T from;

    /** Runs while an avoided entity passing the selector is within the distance: the nearest is fled. */
    public boolean func_75250_a() {
        from = null;
        // Unlike Minecraft, the avoided entity need not be in sight.
        for (T e : creature.field_70170_p.func_175647_a(avoided, creature.func_174813_aQ().func_72314_b(distance, 3.0D, distance),
                e -> e != null && e != creature && (selector == null || selector.apply(e))))
            if (creature.func_70068_e(e) < distance * distance && (from == null || creature.func_70068_e(e) < creature.func_70068_e(from))) from = e;
        return from != null;
    }

    /** Steps straight away from it, by speed times the creature's movement speed. */
    public void func_75246_d() {
        double dx = creature.field_70165_t - from.field_70165_t, dz = creature.field_70161_v - from.field_70161_v, d = Math.sqrt(dx * dx + dz * dz);
        if (d < 1.0E-4D) { dx = 1.0D; d = 1.0D; }
        double step = speed * creature.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111126_e();
        creature.walkTo(creature.field_70165_t + dx / d * step, creature.field_70163_u, creature.field_70161_v + dz / d * step);
    }
}
