/*
 * Converts oak parts of recorded villages and watchposts to spruce, once per site. A memorial at
 * chunk offset 12,12 whose village reports ready and has the expected probe block gets its volume
 * converted and its plank corners turned to spruce logs, then a "spruce_village" marker six blocks
 * above the origin. A watchpost chest picks its layout from a probe block, and its box is
 * converted and marked "spruce_outpost" two blocks above the chest. Sites that fail a check get no
 * marker, so a later call to existing tries them again, while marked sites are skipped.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** Converts oak parts of already built villages and watchposts to spruce, once per site. */
public final class SpruceUpgrade {
    public static void existing(WorldServer world) {
        CampaignData data = CampaignData.get(world);
        for (BlockPos memorial : data.sitesOfType("memorial")) {
            // Only memorials whose x and z sit at offset 12 within their chunk are used; floorMod
            // handles negatives, so x=-4 qualifies.
            if (Math.floorMod(memorial.func_177958_n(), 16) != 12 || Math.floorMod(memorial.func_177952_p(), 16) != 12) continue;
            BlockPos origin = SettlementKind.VILLAGE.origin(memorial);
            BlockPos marker = origin.func_177981_b(6);
            int y = memorial.func_177956_o();
            // The memorial's height y is added to the origin's own y, so these probe offsets are
            // relative to it.
            if (data.isSite("spruce_village", marker) || !VillageGeneration.ready(world, origin)
                    || world.func_180495_p(origin.func_177982_a(20, y + 3, 1)).func_177230_c() != Blocks.field_150407_cf) continue;
            // Converts seven layers, starting one below the memorial height, across the full
            // village square.
            convert(world, origin.func_177982_a(0, y - 1, 0), VillageLayout.SIZE, 7, VillageLayout.SIZE);
            // Corner columns of three buildings: 7x7 at local x 1, 7x7 at x 10 and 11x13 at x 20.
            corners(world, origin.func_177982_a(1, y, 1), 7, 7);
            corners(world, origin.func_177982_a(10, y, 1), 7, 7);
            corners(world, origin.func_177982_a(20, y, 1), 11, 13);
            data.site("spruce_village", marker);
        }
        for (BlockPos chest : data.sitesOfType("watchpost")) {
            BlockPos marker = chest.func_177981_b(2);
            if (data.isSite("spruce_outpost", marker) || !world.func_175667_e(chest)
                    || world.func_180495_p(chest).func_177230_c() != Blocks.field_150486_ae) continue;
            // The probe block at chest +(1,8,1) selects the layout: modern is 11 wide and 10 high
            // with its origin 4 west, the other is 7 wide and 6 high with its origin 3 west.
            boolean modern = world.func_180495_p(chest.func_177982_a(1, 8, 1)).func_177230_c() == Blocks.field_150407_cf;
            BlockPos origin = chest.func_177982_a(modern ? -4 : -3, -1, -2);
            int size = modern ? 11 : 7;
            // The whole box up to 10 blocks high must pass this world check, otherwise the chest
            // is left unmarked.
            if (!world.func_175707_a(origin, origin.func_177982_a(size - 1, 10, size - 1))) continue;
            // The older layout also needs a plank block at origin +(0,5,0).
            if (!modern && world.func_180495_p(origin.func_177982_a(0, 5, 0)).func_177230_c() != Blocks.field_150344_f) continue;
            convert(world, origin, size, modern ? 10 : 6, size);
            data.site("spruce_outpost", marker);
        }
    }

    /**
     * For each of the four corner columns, the bottom three blocks are checked and only plank
     * blocks are replaced by the spruce log state.
     */
    private static void corners(WorldServer world, BlockPos base, int width, int depth) {
        for (int x : new int[]{0, width - 1}) for (int z : new int[]{0, depth - 1}) {
            for (int y = 0; y < 3; y++) {
                BlockPos pos = base.func_177982_a(x, y, z);
                if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150344_f)
                    world.func_180501_a(pos, SprucePalette.state(Blocks.field_150364_r), 2);
            }
        }
    }

    /**
     * Oak planks and logs become spruce; logs keep their other properties. The last two block
     * pairs carry the old block's metadata value over to the new block.
     */
    private static void convert(WorldServer world, BlockPos base, int width, int height, int depth) {
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) for (int z = 0; z < depth; z++) {
            BlockPos pos = base.func_177982_a(x, y, z);
            IBlockState old = world.func_180495_p(pos), next = old;
            Block block = old.func_177230_c();
            if (block == Blocks.field_150344_f && old.func_177229_b(BlockPlanks.field_176383_a)
                    == BlockPlanks.EnumType.OAK) next = SprucePalette.state(block);
            else if (block == Blocks.field_150364_r && old.func_177229_b(BlockOldLog.field_176301_b)
                    == BlockPlanks.EnumType.OAK) next = old.func_177226_a(
                    BlockOldLog.field_176301_b, BlockPlanks.EnumType.SPRUCE);
            else if (block == Blocks.field_180407_aO) next = Blocks.field_180408_aP.func_176223_P();
            else if (block == Blocks.field_180413_ao) next = Blocks.field_180414_ap.func_176203_a(block.func_176201_c(old));
            else if (block == Blocks.field_180390_bo)
                next = Blocks.field_180391_bp.func_176203_a(block.func_176201_c(old));
            // next stays the same object when nothing matched, so unchanged positions are not
            // written.
            if (next != old) world.func_180501_a(pos, next, 2);
        }
    }
}
