// Stand-in for the Minecraft class net.minecraft.util.math.RayTraceResult: holds only what the mod uses.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public final Type field_72313_a;
    public final EnumFacing field_178784_b;
    public final Vec3d hitVec;
    private final BlockPos pos;

    public RayTraceResult(Type type, Vec3d hit, EnumFacing side, BlockPos pos) {
        field_72313_a = type;
        field_178784_b = side;
        hitVec = hit;
        this.pos = pos;
    }

    public BlockPos func_178782_a() {
        return pos;
    }
}
