/*
 * Relights village houses. house removes one field_150426_aN block near the back of the room and
 * upward-facing torches from two floor rows, then puts torches on the inner faces of the walls.
 * existing applies house to the three houses of each village memorial that is ready and not yet
 * marked, and records a "wall_torch_village" marker so that village is not handled again.
 */
package ro.meltevel.echoes;

import net.minecraft.block.BlockTorch;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Replaces the old ceiling light and floor torches of existing village houses with wall torches. */
public final class VillageLighting {
    public static void house(World w, BlockPos base, int width, int depth) {
        BlockPos old = base.func_177982_a(width / 2, 2, depth - 2);
        if (w.func_180495_p(old).func_177230_c() == Blocks.field_150426_aN) w.func_175698_g(old);
        // For width 7 and depth 7 the rows are x = 2 and 4, each cleared at z = 3 and then at z =
        // 5.
        for (int x : new int[] {2, width - 3}) {
            for (int z = 3; z <= depth - 2; z += 3) removeFloor(w, base.func_177982_a(x, 0, z));
            removeFloor(w, base.func_177982_a(x, 0, depth - 2));
        }
        // Odd steps from 1 give z = 1, 3, 5 for depth 7; corner cells are tried twice, and the
        // second try finds the block no longer air and skips it.
        for (int z = 1; z < depth - 1; z += 2) {
            place(w, base.func_177982_a(1, 1, z), EnumFacing.EAST);
            place(w, base.func_177982_a(width - 2, 1, z), EnumFacing.WEST);
        }
        for (int x = 1; x < width - 1; x += 2) {
            place(w, base.func_177982_a(x, 1, 1), EnumFacing.SOUTH);
            place(w, base.func_177982_a(x, 1, depth - 2), EnumFacing.NORTH);
        }
    }
    private static void removeFloor(World w, BlockPos pos) { if (w.func_180495_p(pos).func_177230_c() == Blocks.field_150478_aa && w.func_180495_p(pos).func_177229_b(BlockTorch.field_176596_a) == EnumFacing.UP) w.func_175698_g(pos); }
    /**
     * The torch goes only into air, and only if the block on the side opposite its facing, the one
     * it rests against, passes func_185917_h.
     */
    private static void place(World w, BlockPos pos, EnumFacing facing) { if (w.func_175623_d(pos) && w.func_180495_p(pos.func_177972_a(facing.func_176734_d())).func_185917_h()) w.func_180501_a(pos, Blocks.field_150478_aa.func_176223_P().func_177226_a(BlockTorch.field_176596_a, facing), 3); }

    public static void existing(WorldServer world) {
        var data = CampaignData.get(world);
        for (var memorial : data.sitesOfType("memorial")) {
            // floorMod keeps negative coordinates in range, so x = -4 still counts as 12.
            if (Math.floorMod(memorial.func_177958_n(), 16) != 12 || Math.floorMod(memorial.func_177952_p(), 16) != 12) continue;
            var origin = SettlementKind.VILLAGE.origin(memorial);
            BlockPos marker = origin.func_177981_b(10);
            if (data.isSite("wall_torch_village", marker) || !VillageGeneration.ready(world, origin)) continue;
            BlockPos base = origin.func_177981_b(memorial.func_177956_o());
            // Without a field_150407_cf block at this offset the village is skipped and left
            // unmarked, so it is tested again on a later call.
            if (world.func_180495_p(base.func_177982_a(20, 3, 1)).func_177230_c() != Blocks.field_150407_cf) continue;
            house(world, base.func_177982_a(1, 0, 1), 7, 7); house(world, base.func_177982_a(10, 0, 1), 7, 7); house(world, base.func_177982_a(20, 0, 1), 11, 13);
            data.site("wall_torch_village", marker);
        }
    }
}
