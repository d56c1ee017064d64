// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAITargetNonTamed: holds only what the mod uses.
package net.minecraft.entity.ai;

import com.google.common.base.Predicate;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;

/** Nearest-target search that only runs while the owner is untamed. */
public class EntityAITargetNonTamed<T extends EntityLivingBase> extends EntityAINearestAttackableTarget<T> {
    private final EntityTameable tameable;

    public EntityAITargetNonTamed(EntityTameable owner, Class<T> targetClass, boolean checkSight, Predicate<? super T> selector) {
        super(owner, targetClass, 10, checkSight, false, selector);
        tameable = owner;
    }

    public boolean func_75250_a() { return !tameable.func_70909_n() && super.func_75250_a(); }
}
