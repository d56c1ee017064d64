package ro.meltevel.echoes;

import java.util.Random;

public final class VillageLayout {
    public static final int SIZE = 32;
    private VillageLayout() {}
    public static final int[][] FIELDS = {{1, 11}, {9, 11}, {1, 19}, {9, 19}};

    public static int fieldCount(long seed, int chunkX, int chunkZ) {
        // The result always lies from 2 to 4. The seed mixes chunk coordinates with fixed
        // multipliers, so the same chunk always gets the same count.
        return 2 + new Random(seed ^ chunkX * 341873128712L ^ chunkZ * 132897987541L ^ 0x13DDBL).nextInt(3);
    }

    /** True when a candidate chunk lies at this chunk or up to two chunks before it on either axis. */
    public static boolean reserved(long seed, int cx, int cz, int spacing) {
        // Looks back 0 to 2 chunks on each axis, so a candidate at (cx-2, cz-2) still reserves
        // chunk (cx, cz).
        for (int dx = 0; dx < 3; dx++) for (int dz = 0; dz < 3; dz++)
            if (RegionPlacement.candidate(seed, cx - dx, cz - dz, spacing, 0L)) return true;
        return false;
    }
}
