// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIMoveTowardsRestriction: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Walks back into the home area. It does not act here (no pathfinding). */
public class EntityAIMoveTowardsRestriction extends EntityAIBase {
    public EntityAIMoveTowardsRestriction(EntityCreature creature, double speed) { func_75248_a(1); }

    public boolean func_75250_a() { return false; }
}
