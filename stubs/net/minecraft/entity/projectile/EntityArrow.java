// Stand-in for the Minecraft class net.minecraft.entity.projectile.EntityArrow: holds only what the mod uses.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * An arrow in flight: falls and slows each tick; the first living entity it passes through (not its shooter
 * in the first 5 ticks) takes ceil(speed x damage), as arrow damage from the shooter. It ends on a hit or a block.
 */
public abstract class EntityArrow extends Entity {
    public Entity field_70250_c;
    private double damage = 2.0D;
    private int life;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world);
        field_70250_c = shooter;
        func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
    }

    protected void func_70088_a() {}

    public void func_70239_b(double damage) { this.damage = damage; }
    public double func_70242_d() { return damage; }

    /** Sets the motion along (x, y, z) at the given speed, spread by the inaccuracy. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x = x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        y = y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        z = z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy;
        field_70159_w = x * velocity;
        field_70181_x = y * velocity;
        field_70179_y = z * velocity;
    }

    public void func_70071_h_() {
        ++field_70173_aa;
        if (field_70170_p.field_72995_K) return;
        Vec3d from = func_174791_d();
        Vec3d to = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // An arrow that would meet a block is removed at once, while Minecraft's arrow sticks in
        // the block, may be picked up and despawns only after 1200 ticks in the ground.
        if (++life > 1200 || field_70170_p.func_147447_a(from, to, false, true, false) != null) { func_70106_y(); return; }
        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
        AxisAlignedBB sweep = new AxisAlignedBB(from.field_72450_a, from.field_72448_b, from.field_72449_c, to.field_72450_a, to.field_72448_b, to.field_72449_c).func_186662_g(1.0D);
        List<EntityLivingBase> near = field_70170_p.func_72872_a(EntityLivingBase.class, sweep);
        int steps = (int) Math.ceil(speed / 0.25D) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3d at = new Vec3d(from.field_72450_a + field_70159_w * i / steps, from.field_72448_b + field_70181_x * i / steps, from.field_72449_c + field_70179_y * i / steps);
            for (EntityLivingBase e : near) {
                if (!e.func_70089_S() || e == field_70250_c && life <= 5 || !e.func_174813_aQ().func_186662_g(0.3D).func_72318_a(at)) continue;
                // Minecraft adds a random bonus here for a critical arrow, which this stub never
                // does.
                int amount = (int) Math.ceil(speed * damage);
                DamageSource source = new EntityDamageSource("arrow", this, field_70250_c == null ? this : field_70250_c).setProjectile();
                e.func_70097_a(source, amount);
                func_70106_y();
                return;
            }
        }
        func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        field_70159_w *= 0.99D;
        field_70181_x = field_70181_x * 0.99D - 0.05D;
        field_70179_y *= 0.99D;
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.setDouble("damage", damage);
        tag.func_74768_a("life", life);
    }

    public void func_70037_a(NBTTagCompound tag) {
        if (tag.func_74764_b("damage")) damage = tag.getDouble("damage");
        life = tag.func_74762_e("life");
    }
}
