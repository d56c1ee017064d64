// Stand-in for the Forge class net.minecraftforge.event.entity.player.AttackEntityEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when a player attacks an entity, before the hit; cancelled, the hit does not happen. */
@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;

    public AttackEntityEvent(EntityPlayer player, Entity target) { super(player); this.target = target; }

    public Entity getTarget() { return target; }
}
