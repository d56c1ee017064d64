// Stand-in for the Forge class net.minecraftforge.event.entity.living.LivingKnockBackEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Posted when an entity is knocked back; the strength may be changed, and cancelled there is no knockback. */
@Cancelable
public class LivingKnockBackEvent extends LivingEvent {
    private final Entity attacker;
    private float strength;

    public LivingKnockBackEvent(EntityLivingBase target, Entity attacker, float strength, double ratioX, double ratioZ) {
        // ratioX and ratioZ are ignored here; Forge keeps them.
        super(target); this.attacker = attacker; this.strength = strength;
    }

    public Entity getAttacker() { return attacker; }

    public float getStrength() { return strength; }

    public void setStrength(float strength) { this.strength = strength; }
}
