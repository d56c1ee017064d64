// Stand-in for the Minecraft class net.minecraft.entity.EntityCreature: holds only what the mod uses.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A mob with an optional home: a position and the distance it keeps to it. */
public abstract class EntityCreature extends EntityLiving {
    private BlockPos home = BlockPos.field_177992_a;
    private float homeDistance = -1.0F;

    public EntityCreature(World world) { super(world); }

    public boolean func_180485_d(BlockPos pos) {
        return homeDistance == -1.0F || home.func_177951_i(pos) < (double) (homeDistance * homeDistance);
    }

    public void func_175449_a(BlockPos pos, int distance) { home = pos; homeDistance = distance; }
    public BlockPos func_180486_cf() { return home; }
    public float func_110174_bM() { return homeDistance; }
    public boolean func_110175_bO() { return homeDistance != -1.0F; }
}
