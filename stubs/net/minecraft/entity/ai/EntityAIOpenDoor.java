// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIOpenDoor: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Opens doors on the path. It does not act here (no pathfinding). */
public class EntityAIOpenDoor extends EntityAIBase {
    public EntityAIOpenDoor(EntityLiving entity, boolean closeDoor) { func_75248_a(0); }

    public boolean func_75250_a() { return false; }
}
