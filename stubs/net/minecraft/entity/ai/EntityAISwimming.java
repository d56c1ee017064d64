// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAISwimming: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Swims up in water. It does not act here (no pathfinding). */
public class EntityAISwimming extends EntityAIBase {
    public EntityAISwimming(EntityLiving entity) { func_75248_a(4); }

    public boolean func_75250_a() { return false; }
}
