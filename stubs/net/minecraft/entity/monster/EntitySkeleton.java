// Stand-in for the Minecraft class net.minecraft.entity.monster.EntitySkeleton: holds only what the mod uses.
package net.minecraft.entity.monster;

import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class EntitySkeleton extends AbstractSkeleton {
    public EntitySkeleton(World world) { super(world); }

    protected SoundEvent func_190727_o() { return null; }
}
