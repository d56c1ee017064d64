// Stand-in for the Minecraft class net.minecraft.pathfinding.PathNavigate: holds only what the mod uses.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/**
 * Moves the mob straight toward the entity it was sent to (no path search; a block with a collision box stops it), each
 * tick by speed times its movement speed, until it is within reach; it keeps following until cleared.
 */
public abstract class PathNavigate {
    protected final EntityLiving field_75515_a;
    private Entity target;
    private double speed;

    public PathNavigate(EntityLiving entity, World world) {
        field_75515_a = entity;
    }

    /**
     * Returns true for any non-null entity, unlike Minecraft, which returns false when no path to
     * it is found.
     */
    public boolean func_75497_a(Entity entity, double speed) {
        target = entity;
        this.speed = speed;
        return entity != null;
    }

    public void func_75499_g() { target = null; }
    public boolean func_75500_f() { return target == null; }

    public void func_75501_e() {
        if (target == null) return;
        if (target.field_70128_L) { func_75499_g(); return; }
        double dx = target.field_70165_t - field_75515_a.field_70165_t, dz = target.field_70161_v - field_75515_a.field_70161_v;
        double dy = field_75515_a.func_189652_ae() ? target.field_70163_u - field_75515_a.field_70163_u : 0.0D;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double stop = (field_75515_a.field_70130_N + target.field_70130_N) / 2.0D + 0.5D;
        if (dist <= stop) return;
        double step = Math.min(dist - stop, speed * field_75515_a.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
        field_75515_a.walkTo(field_75515_a.field_70165_t + dx / dist * step, field_75515_a.field_70163_u + dy / dist * step,
                field_75515_a.field_70161_v + dz / dist * step);
        field_75515_a.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        field_75515_a.field_70759_as = field_75515_a.field_70177_z;
    }
}
