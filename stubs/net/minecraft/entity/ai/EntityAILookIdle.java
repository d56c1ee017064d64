// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAILookIdle: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Looks around idly. It does not act here (no pathfinding). */
public class EntityAILookIdle extends EntityAIBase {
    public EntityAILookIdle(EntityLiving entity) { func_75248_a(3); }

    public boolean func_75250_a() { return false; }
}
