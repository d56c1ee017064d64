/*
 * Chooses one pseudo-random anchor column inside each square region of side spacing, seeded by
 * world seed, region indices and salt. candidate tests whether a given block column is its
 * region's anchor, and inRegion returns that anchor directly from region indices, so both agree.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.util.math.BlockPos;

/** Deterministic sparse anchors with at most one candidate per spacing region. */
public final class RegionPlacement {
    public static boolean candidate(long seed, int x, int z, int spacing, long salt) {
        if (spacing < 1) throw new IllegalArgumentException("spacing must be positive");
        // floorDiv and floorMod keep negative coordinates consistent: with spacing 16, x = -1 lies
        // in region -1 at offset 15.
        Random random = new Random(seed ^ Math.floorDiv(x, spacing) * 341873128712L
            ^ Math.floorDiv(z, spacing) * 132897987541L ^ salt);
        int candidateX = random.nextInt(spacing), candidateZ = random.nextInt(spacing);
        return Math.floorMod(x, spacing) == candidateX && Math.floorMod(z, spacing) == candidateZ;
    }

    public static BlockPos inRegion(long seed, int rx, int rz, int spacing, long salt) {
        if (spacing < 1) throw new IllegalArgumentException("spacing must be positive");
        Random random = new Random(seed ^ rx * 341873128712L ^ rz * 132897987541L ^ salt);
        // The X offset is drawn before Z, as in candidate, and Y is always 0.
        return new BlockPos(rx * spacing + random.nextInt(spacing), 0, rz * spacing + random.nextInt(spacing));
    }

    private RegionPlacement() {}
}
