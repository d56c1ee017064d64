// Stand-in for the Minecraft class net.minecraft.village.Village: holds only what the mod uses.
package net.minecraft.village;

import net.minecraft.util.math.BlockPos;

public class Village {
    private BlockPos center;
    private int radius;

    public BlockPos func_180608_a() { return center; }

    public int func_75568_b() { return radius; }
}
