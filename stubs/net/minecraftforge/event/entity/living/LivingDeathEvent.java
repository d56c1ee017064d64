// Stand-in for the Forge class net.minecraftforge.event.entity.living.LivingDeathEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when an entity dies; cancelled, the death does not happen. */
@Cancelable
public class LivingDeathEvent extends LivingEvent {
    private final DamageSource source;

    public LivingDeathEvent(EntityLivingBase entity, DamageSource source) { super(entity); this.source = source; }

    public DamageSource getSource() { return source; }
}
