// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIMate: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityAnimal;

/** Breeds with a partner in love. It does not act here (no pathfinding). */
public class EntityAIMate extends EntityAIBase {
    public EntityAIMate(EntityAnimal animal, double speed) { func_75248_a(3); }

    public boolean func_75250_a() { return false; }
}
