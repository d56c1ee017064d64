// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAITempt: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.item.Item;

/** Follows a player holding the item. It does not act here (no pathfinding). */
public class EntityAITempt extends EntityAIBase {
    public EntityAITempt(EntityCreature creature, double speed, Item item, boolean scaredByMovement) { func_75248_a(3); }

    /**
     * Always false here, so it never tempts; in Minecraft it starts when a nearby player holds the
     * item.
     */
    public boolean func_75250_a() { return false; }
}
