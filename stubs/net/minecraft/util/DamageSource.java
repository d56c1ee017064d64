// Stand-in for the Minecraft class net.minecraft.util.DamageSource: holds only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.Vec3d;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic").setUnblockable();
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").setUnblockable().setCreative();
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
    public static final DamageSource field_76376_m = new DamageSource("magic").setUnblockable();

    public final String damageType;
    private boolean unblockable, projectile, fire, explosion, creative;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob, mob);
    }

    public DamageSource setUnblockable() {
        unblockable = true;
        return this;
    }

    public DamageSource setProjectile() {
        projectile = true;
        return this;
    }

    public DamageSource setFire() {
        fire = true;
        return this;
    }

    public DamageSource setExplosion() {
        explosion = true;
        return this;
    }

    public DamageSource setCreative() {
        creative = true;
        return this;
    }

    public boolean func_76363_c() {
        return unblockable;
    }

    public boolean func_82725_o() {
        return projectile;
    }

    public boolean func_76347_k() {
        return fire;
    }

    public boolean func_94541_c() {
        return explosion;
    }

    public boolean func_76357_e() {
        return creative;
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
