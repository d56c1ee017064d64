// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIPanic: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;

/** Runs about after being hurt. It does not act here (no pathfinding). */
public class EntityAIPanic extends EntityAIBase {
    public EntityAIPanic(EntityCreature creature, double speed) { func_75248_a(1); }

    public boolean func_75250_a() { return false; }
}
