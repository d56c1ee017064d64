// Stand-in for the Minecraft class net.minecraft.village.Village: holds only what the mod uses.
package net.minecraft.village;

import net.minecraft.util.math.BlockPos;

public class Village {
    private final BlockPos center;
    private final int radius;

    public Village(BlockPos center, int radius) { this.center = center; this.radius = radius; }

    public BlockPos func_180608_a() { return center; }

    public int func_75568_b() { return radius; }
}
