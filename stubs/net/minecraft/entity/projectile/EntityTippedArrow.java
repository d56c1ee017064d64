// Stand-in for the Minecraft class net.minecraft.entity.projectile.EntityTippedArrow: holds only what the mod uses.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** The arrow a bow shoots. */
public class EntityTippedArrow extends EntityArrow {
    /**
     * Carries no potion effects in this stub, unlike Minecraft's tipped arrow.
     */
    public EntityTippedArrow(World world) { super(world); }
    public EntityTippedArrow(World world, EntityLivingBase shooter) { super(world, shooter); }
}
