// Stand-in for the Forge class net.minecraftforge.event.entity.living.LivingSpawnEvent: holds only what the mod uses.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.HasResult;

public class LivingSpawnEvent extends LivingEvent {
    private final World world;
    private final float x, y, z;

    public LivingSpawnEvent(EntityLiving entity, World world, float x, float y, float z) {
        super(entity); this.world = world; this.x = x; this.y = y; this.z = z;
    }

    public World getWorld() { return world; }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getZ() { return z; }

    /** Posted before a mob spawns; DENY stops it, ALLOW skips the usual checks, DEFAULT keeps them. */
    @HasResult
    public static class CheckSpawn extends LivingSpawnEvent {
        private final MobSpawnerBaseLogic spawner;

        /** A natural spawn: no spawner. */
        public CheckSpawn(EntityLiving entity, World world, float x, float y, float z) { this(entity, world, x, y, z, null); }

        public CheckSpawn(EntityLiving entity, World world, float x, float y, float z, MobSpawnerBaseLogic spawner) {
            super(entity, world, x, y, z); this.spawner = spawner;
        }

        public MobSpawnerBaseLogic getSpawner() { return spawner; }
    }
}
