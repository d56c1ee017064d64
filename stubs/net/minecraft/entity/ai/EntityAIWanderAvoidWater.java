// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIWanderAvoidWater: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Wanders about on land. It does not act here (no pathfinding). */
public class EntityAIWanderAvoidWater extends EntityAIBase {
    public EntityAIWanderAvoidWater(EntityCreature creature, double speed) { func_75248_a(1); }

    /**
     * Always false here, so it never wanders, unlike Minecraft.
     */
    public boolean func_75250_a() { return false; }
}
