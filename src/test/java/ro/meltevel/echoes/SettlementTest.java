package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class SettlementTest {
    @Test
    void forestOriginBuildsForestVillage() {
        WorldServer world = Host.world();
        BlockPos origin = null;
        for (int cx = 1; origin == null && cx < 40; cx++)
            for (int cz = 1; origin == null && cz < 40; cz++) {
                BlockPos at = new BlockPos(cx * 256 + 64, 0, cz * 256 + 64);
                if (SettlementKind.forCandidate(world, at) == SettlementKind.FOREST) origin = at;
            }
        assertTrue(DacianOutposts.buildSettlement(world, origin.func_177958_n(), origin.func_177952_p(), true));
        CampaignData data = CampaignData.get(world);
        assertEquals(1, data.sitesOfType("forest_village").size());
        assertEquals(0, data.sitesOfType("village").size());
    }
}
