// Stand-in for the Minecraft class net.minecraft.util.EntityDamageSource: holds only what the mod uses.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class EntityDamageSource extends DamageSource {
    private final Entity direct, owner;

    /**
     * Takes a separate owner, which Minecraft keeps only in EntityDamageSourceIndirect.
     */
    public EntityDamageSource(String damageType, Entity direct, Entity owner) {
        super(damageType);
        this.direct = direct;
        this.owner = owner;
    }

    @Override
    public Entity func_76346_g() {
        return owner;
    }

    @Override
    public Entity func_76364_f() {
        return direct;
    }

    @Override
    public Vec3d func_188404_v() {
        return direct == null ? null : new Vec3d(direct.field_70165_t, direct.field_70163_u, direct.field_70161_v);
    }
}
