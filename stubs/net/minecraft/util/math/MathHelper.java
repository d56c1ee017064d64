// Stand-in for the Minecraft class net.minecraft.util.math.MathHelper: holds only what the mod uses.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Exact Math.atan2; Minecraft's is table-approximated.
     */
    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }
}
