/*
 * Checks that RegionPlacement.inRegion and candidate agree over regions -2 to 1 on both axes.
 * Scanning every column of a region must find exactly one candidate, and that candidate must be
 * the position inRegion returns, with y 0.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

class RegionPlacementTest {
    @Test
    void candidateAndInRegionAgree() {
        long seed = 42L, salt = 0x5EEDL; int spacing = 24;
        for (int rx = -2; rx <= 1; rx++) for (int rz = -2; rz <= 1; rz++) {
            BlockPos chosen = RegionPlacement.inRegion(seed, rx, rz, spacing, salt);
            int found = 0;
            for (int x = rx * spacing; x < (rx + 1) * spacing; x++)
                for (int z = rz * spacing; z < (rz + 1) * spacing; z++)
                    if (RegionPlacement.candidate(seed, x, z, spacing, salt)) {
                        found++;
                        assertEquals(chosen, new BlockPos(x, 0, z));
                    }
            // Exactly one candidate per region, so a second match or none fails here.
            assertEquals(1, found);
        }
        // Repeats the check for region (-1, 0) through the position's x and z getters.
        assertTrue(RegionPlacement.candidate(seed, RegionPlacement.inRegion(seed, -1, 0, spacing, salt).func_177958_n(),
                RegionPlacement.inRegion(seed, -1, 0, spacing, salt).func_177952_p(), spacing, salt));
    }
}
