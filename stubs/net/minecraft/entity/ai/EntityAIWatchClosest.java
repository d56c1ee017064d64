// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIWatchClosest: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Looks at the closest entity of a class. It does not act here (no pathfinding). */
public class EntityAIWatchClosest extends EntityAIBase {
    public EntityAIWatchClosest(EntityLiving entity, Class<? extends Entity> watched, float distance) { func_75248_a(2); }

    /**
     * Always false here, so it never looks at anything, unlike Minecraft.
     */
    public boolean func_75250_a() { return false; }
}
