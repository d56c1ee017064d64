// Stand-in for the Minecraft class net.minecraft.pathfinding.PathNavigateGround: holds only what the mod uses.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** Ground navigation; the door flags are kept for the mob's own settings. */
public class PathNavigateGround extends PathNavigate {
    private boolean breakDoors, enterDoors;

    public PathNavigateGround(EntityLiving entity, World world) { super(entity, world); }

    /**
     * Only stored here; Minecraft uses both flags when finding paths.
     */
    public void func_179688_b(boolean breakDoors) { this.breakDoors = breakDoors; }
    public void func_179691_c(boolean enterDoors) { this.enterDoors = enterDoors; }
}
