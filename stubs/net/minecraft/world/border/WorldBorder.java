// Stand-in for the Minecraft class net.minecraft.world.border.WorldBorder: holds only what the mod uses.
package net.minecraft.world.border;

import net.minecraft.util.math.BlockPos;

public class WorldBorder {
    /**
     * The size is fixed here; the real border can be resized.
     */
    private final double size = 6.0E7D;

    public boolean func_177746_a(BlockPos pos) {
        double half = size / 2.0D;
        return pos.func_177958_n() + 1 > -half && pos.func_177958_n() < half && pos.func_177952_p() + 1 > -half && pos.func_177952_p() < half;
    }
}
