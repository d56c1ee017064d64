/*
 * build checks every wall cell of the 32 by 32 square before placing any block. It then places
 * three-high cobblestone, changes the ground in the gate, and adds pillars with lanterns beside
 * it, recording a "village_wall" marker 5 above the origin. base finds the ground height of each
 * column near the floor. existing runs build for each ready village site without a marker, taking
 * the floor from its memorial's y.
 */
package ro.meltevel.echoes;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Cobblestone wall around a village, with a gate gap on its z = 31 side. */
public final class VillageWalls {
    /**
     * The ring has 124 cells; x 15 to 18 on z = 31 stay open, which leaves 120.
     */
    public static boolean wall(int x, int z) { return (x == 0 || x == 31 || z == 0 || z == 31) && !(z == 31 && x >= 15 && x <= 18); }
    public static boolean build(World world, BlockPos origin, int floor) {
        var data = CampaignData.get(world); BlockPos marker = origin.func_177982_a(0, 5, 0); if (data.isSite("village_wall", marker)) return true;
        // A wall cell blocked by anything that is not air, cobblestone or clearable returns false
        // before any block is placed, so a refused wall leaves no partial ring and no marker.
        for (int x = 0; x < VillageLayout.SIZE; x++) for (int z = 0; z < VillageLayout.SIZE; z++) if (wall(x, z)) { int base = base(world, origin.func_177958_n() + x, origin.func_177952_p() + z, floor); for (int h = 0; h < 3; h++) { var pos = new BlockPos(origin.func_177958_n() + x, base + h, origin.func_177952_p() + z); var state = world.func_180495_p(pos); if (!world.func_175623_d(pos) && state.func_177230_c() != Blocks.field_150347_e && !StructureTerrain.clearable(state, true)) return false; } }
        for (int x = 0; x < VillageLayout.SIZE; x++) for (int z = 0; z < VillageLayout.SIZE; z++) if (wall(x, z)) { int base = base(world, origin.func_177958_n() + x, origin.func_177952_p() + z, floor); for (int h = 0; h < 3; h++) world.func_180501_a(new BlockPos(origin.func_177958_n() + x, base + h, origin.func_177952_p() + z), Blocks.field_150347_e.func_176223_P(), 2); }
        // Under each gate column, a field_150349_c block just below the wall base becomes
        // field_150351_n.
        for (int x = 15; x <= 18; x++) { BlockPos ground = new BlockPos(origin.func_177958_n() + x, base(world, origin.func_177958_n() + x, origin.func_177952_p() + 31, floor) - 1, origin.func_177952_p() + 31); if (world.func_180495_p(ground).func_177230_c() == Blocks.field_150349_c) world.func_180501_a(ground, Blocks.field_150351_n.func_176223_P(), 2); }
        // Pillars at x = 14 and 19 on z = 30 stand just inside the ring, on either side of the
        // gap. Each needs four clear blocks, three for the pillar and one for the lantern.
        for (int x : new int[] {14, 19}) { int base = base(world, origin.func_177958_n() + x, origin.func_177952_p() + 30, floor); boolean clear = true; for (int h = 0; h < 4; h++) clear &= world.func_175623_d(new BlockPos(origin.func_177958_n() + x, base + h, origin.func_177952_p() + 30)); if (clear) { for (int h = 0; h < 3; h++) world.func_180501_a(new BlockPos(origin.func_177958_n() + x, base + h, origin.func_177952_p() + 30), ModBlocks.CARVED_PILLAR.func_176223_P(), 2); world.func_180501_a(new BlockPos(origin.func_177958_n() + x, base + 3, origin.func_177952_p() + 30), ModBlocks.SUN_LANTERN.func_176223_P(), 2); } }
        data.site("village_wall", marker); return true;
    }
    /**
     * Scans down from floor + 12 to floor - 12, for example 76 to 52 for floor 64. The first
     * non-air block that is not clearable gives the height just above it when it is natural
     * surface, and floor otherwise; floor is also the result when nothing is found.
     */
    static int base(World world, int x, int z, int floor) { for (int y = floor + 12; y >= floor - 12; y--) { var state = world.func_180495_p(new BlockPos(x, y, z)); if (!world.func_175623_d(new BlockPos(x, y, z)) && !StructureTerrain.clearable(state, true)) return StructureTerrain.naturalSurface(state.func_177230_c()) ? y + 1 : floor; } return floor; }

    public static void existing(WorldServer world) {
        var data = CampaignData.get(world);
        for (var origin : data.sitesOfType("village")) {
            if (data.isSite("village_wall", origin.func_177982_a(0, 5, 0)) || !VillageGeneration.ready(world, origin)) continue;
            for (var memorial : data.sitesOfType("memorial"))
                if (memorial.func_177958_n() == origin.func_177958_n() + SettlementKind.VILLAGE.memorialX && memorial.func_177952_p() == origin.func_177952_p() + SettlementKind.VILLAGE.memorialZ) {
                    build(world, origin, memorial.func_177956_o()); break;
                }
        }
    }
}
