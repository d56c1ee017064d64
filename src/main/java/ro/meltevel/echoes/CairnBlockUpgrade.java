/*
 * Upgrades cairns already recorded in CampaignData. At each loaded cairn site, one of two older
 * blocks at the altar position becomes the altar or the sanctuary block. Each loaded seal site
 * that holds a chest with the quest seal's exact name becomes the sanctuary block. Sites in
 * unloaded areas are skipped and stay recorded, so a later call can still reach them.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** Replaces older placeholder blocks at recorded cairn sites with the mod's own blocks. */
public final class CairnBlockUpgrade {
    private CairnBlockUpgrade() {}

    public static void existing(WorldServer world) {
        CampaignData data = CampaignData.get(world);
        for (BlockPos altar : data.sitesOfType("cairn")) {
            // Positions that are not loaded are skipped rather than forced to load.
            if (!world.func_175667_e(altar)) continue;
            Block current = world.func_180495_p(altar).func_177230_c();
            if (current == Blocks.field_150341_Y) {
                world.func_180501_a(altar, ModBlocks.CAIRN_ALTAR.func_176223_P(), 2);
            } else if (current == Blocks.field_180398_cJ) {
                world.func_180501_a(altar, ModBlocks.MEMORY_SANCTUARY.func_176223_P(), 2);
            }
        }
        for (BlockPos seal : data.sitesOfType("cairn_seal")) {
            if (world.func_175667_e(seal) && world.func_180495_p(seal).func_177230_c() == Blocks.field_150486_ae) {
                TileEntity tile = world.func_175625_s(seal);
                // A matching block without a chest tile entity is left unchanged.
                if (!(tile instanceof TileEntityChest)) continue;
                TileEntityChest chest = (TileEntityChest) tile;
                // Only an emptied seal chest is swapped out.
                if ("Funerary seal - personal quest site".equals(chest.func_70005_c_())
                        && chest.func_191420_l()) {
                    world.func_180501_a(seal, ModBlocks.MEMORY_SANCTUARY.func_176223_P(), 2);
                }
            }
        }
    }
}
