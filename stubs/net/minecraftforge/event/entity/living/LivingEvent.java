// Stand-in for the Forge class net.minecraftforge.event.entity.living.LivingEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class LivingEvent extends EntityEvent {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) { super(entity); entityLiving = entity; }

    public EntityLivingBase getEntityLiving() { return entityLiving; }

    /** Posted every tick a living entity updates; cancelled, the update is skipped. */
    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase e) { super(e); }
    }
}
