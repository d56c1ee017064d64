// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityLookHelper: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Turns the mob's head and body to face what it was last told to look at. */
public class EntityLookHelper {
    private final EntityLiving entity;
    private Entity target;

    public EntityLookHelper(EntityLiving entity) { this.entity = entity; }

    /**
     * Turns at once here and ignores both turn limits; Minecraft turns gradually, a little each
     * tick.
     */
    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) { this.target = target; func_75649_a(); }

    public void func_75649_a() {
        if (target == null) return;
        double dx = target.field_70165_t - entity.field_70165_t, dz = target.field_70161_v - entity.field_70161_v;
        double dy = target.field_70163_u + target.func_70047_e() - (entity.field_70163_u + entity.func_70047_e());
        if (dx * dx + dz * dz > 1.0E-6D) entity.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        entity.field_70125_A = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
        entity.field_70759_as = entity.field_70177_z;
        target = null;
    }
}
