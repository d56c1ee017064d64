/*
 * For every campaign site of type "memorial" where func_175667_e holds, swaps a field_150347_e
 * block that has field_150478_aa above it for MEMORIAL_STONE. That is the block
 * LegacyVillageUpgrade.layout expects at the memorial. The block above and all other sites are
 * left as they are.
 */
package ro.meltevel.echoes;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** Replaces old cobblestone-and-torch memorial markers with the memorial stone block. */
public final class MemorialBlockUpgrade {
    private MemorialBlockUpgrade() {}

    public static void existing(WorldServer world) {
        CampaignData data = CampaignData.get(world);
        for (BlockPos site : data.sitesOfType("memorial")) {
            if (world.func_175667_e(site) && world.func_180495_p(site).func_177230_c() == Blocks.field_150347_e
                    && world.func_180495_p(site.func_177984_a()).func_177230_c() == Blocks.field_150478_aa) {
                world.func_180501_a(site, ModBlocks.MEMORIAL_STONE.func_176223_P(), 2);
            }
        }
    }
}
