// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIAvoidEntity: holds only what the mod uses.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;

/** Flees entities of a class. It does not act here (no pathfinding). */
public class EntityAIAvoidEntity<T extends Entity> extends EntityAIBase {
    public EntityAIAvoidEntity(EntityCreature creature, Class<T> avoided, float distance, double farSpeed, double nearSpeed) {
        this(creature, avoided, null, distance, farSpeed, nearSpeed);
    }

    public EntityAIAvoidEntity(EntityCreature creature, Class<T> avoided, Predicate<? super T> selector, float distance, double farSpeed,
            double nearSpeed) {
        func_75248_a(1);
    }

    public boolean func_75250_a() { return false; }
}
