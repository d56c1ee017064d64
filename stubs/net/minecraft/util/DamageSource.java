// Stand-in for the Minecraft class net.minecraft.util.DamageSource: holds only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

public class DamageSource {
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76376_m = new DamageSource("magic");

    private final String damageType;
    private boolean projectile;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob, mob);
    }

    public DamageSource setProjectile() {
        projectile = true;
        return this;
    }

    public boolean func_76363_c() {
        // Only magic and outOfWorld count in this stub, whereas Minecraft also treats sources such
        // as onFire and fall as bypassing armour.
        return damageType.equals("magic") || damageType.equals("outOfWorld");
    }

    public boolean func_82725_o() {
        return projectile;
    }

    public boolean func_76347_k() {
        return damageType.equals("inFire") || damageType.equals("onFire") || damageType.equals("lava");
    }

    public boolean func_94541_c() {
        return damageType.startsWith("explosion");
    }

    public boolean func_76357_e() {
        return damageType.equals("outOfWorld");
    }

    public Entity func_76346_g() {
        return null;
    }

    public Entity func_76364_f() {
        return null;
    }

    public Vec3d func_188404_v() {
        return null;
    }

    @Override
    public String toString() {
        return damageType;
    }
}
