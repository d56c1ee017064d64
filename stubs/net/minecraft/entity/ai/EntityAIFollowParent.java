// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIFollowParent: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityAnimal;

/** A child follows an adult. It does not act here (no pathfinding). */
public class EntityAIFollowParent extends EntityAIBase {
    public EntityAIFollowParent(EntityAnimal animal, double speed) { func_75248_a(0); }

    public boolean func_75250_a() { return false; }
}
