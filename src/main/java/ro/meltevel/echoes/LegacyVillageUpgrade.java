/*
 * Turns a memorial site into a hamlet in place. upgrade rejects sites off the (7, 12) offset of a
 * 16-block grid and checks terrain. It then compares every position from layout against the world
 * and records the current states, all before touching a block. Next it clears those positions and
 * asks DacianOutposts.build for the hamlet, restoring the recorded states if that fails. Only then
 * does it drop the campaign site and move or spawn the keeper and smith.
 */
package ro.meltevel.echoes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

/** Replaces a memorial site with a Dacian hamlet, restoring the old blocks if the build fails. */
public final class LegacyVillageUpgrade {
    /** Expected blocks of a memorial site: a 12x12 plot with two small houses around the memorial stone. */
    public static Map<BlockPos, Block> layout(BlockPos memorial) {
        // The plot corner sits 5 below the memorial on x and 10 below on z. A memorial at (39, 64,
        // 28) gives a plot over x 34 to 45 and z 18 to 29, which is origin offsets 2 to 13 in
        // upgrade.
        int cx = memorial.func_177958_n() - 5;
        int y = memorial.func_177956_o();
        int cz = memorial.func_177952_p() - 10;
        Map<BlockPos, Block> expected = new LinkedHashMap<BlockPos, Block>();
        // Later puts overwrite earlier ones at the same position, and the map keeps its first
        // insertion order. So this base of field_150349_c under six layers of field_150350_a is
        // refined by the houses, path and memorial that follow.
        for (int x = 0; x < 12; x++) {
            for (int z = 0; z < 12; z++) {
                expected.put(new BlockPos(cx + x, y - 1, cz + z), Blocks.field_150349_c);
                for (int dy = 0; dy <= 5; dy++) expected.put(new BlockPos(cx + x, y + dy, cz + z), Blocks.field_150350_a);
            }
        }
        // Two 5x5 houses on plot x 0 to 4 and 7 to 11, both on z 0 to 4. Their three-high walls
        // use field_150364_r at the four corners, and y+3 is covered across all 25 columns.
        for (int house : new int[]{0, 7}) {
            for (int x = 0; x < 5; x++) for (int z = 0; z < 5; z++) {
                expected.put(new BlockPos(cx + house + x, y - 1, cz + z), Blocks.field_150347_e);
                boolean edge = x == 0 || x == 4 || z == 0 || z == 4;
                for (int dy = 0; dy < 3; dy++)
                    if (edge)
                        expected.put(new BlockPos(cx + house + x, y + dy, cz + z),
                                (x == 0 || x == 4) && (z == 0 || z == 4) ? Blocks.field_150364_r : Blocks.field_150344_f);
                expected.put(new BlockPos(cx + house + x, y + 3, cz + z), Blocks.field_150344_f);
            }
            expected.put(new BlockPos(cx + house, y + 1, cz + 2), Blocks.field_150410_aZ);
            expected.put(new BlockPos(cx + house + 4, y + 1, cz + 2), Blocks.field_150410_aZ);
            expected.put(new BlockPos(cx + house + 2, y, cz + 4), Blocks.field_180413_ao);
            expected.put(new BlockPos(cx + house + 2, y + 1, cz + 4), Blocks.field_180413_ao);
            expected.put(new BlockPos(cx + house + 1, y, cz + 1), Blocks.field_150462_ai);
            expected.put(new BlockPos(cx + house + 3, y, cz + 1), Blocks.field_150460_al);
            expected.put(new BlockPos(cx + house + 1, y + 1, cz + 1), Blocks.field_150478_aa);
        }
        for (int x = 0; x < 12; x++) for (int z = 5; z < 8; z++) expected.put(new BlockPos(cx + x, y - 1, cz + z), Blocks.field_150351_n);
        for (int x = 4; x <= 7; x++) for (int z = 9; z <= 11; z++) expected.put(new BlockPos(cx + x, y - 1, cz + z), Blocks.field_150417_aV);
        expected.put(memorial, ModBlocks.MEMORIAL_STONE);
        expected.put(memorial.func_177984_a(), Blocks.field_150478_aa);
        return expected;
    }

    public static boolean upgrade(WorldServer world, BlockPos memorial) {
        // floorMod keeps negative coordinates on the grid: x = -9 gives 7. With x at 7 and z at
        // 12, origin lands on a multiple of 16, e.g. (39, 28) gives origin (32, 16).
        if (Math.floorMod(memorial.func_177958_n(), 16) != 7 || Math.floorMod(memorial.func_177952_p(), 16) != 12) return false;
        BlockPos origin = new BlockPos(memorial.func_177958_n() - 7, 0, memorial.func_177952_p() - 12);
        if (!VillageGeneration.ready(world, origin)) return false;
        if (!StructureTerrain.suitableFootprint(world, origin.func_177958_n(), origin.func_177952_p(), VillageLayout.SIZE, VillageLayout.SIZE)) return false;
        if (!StructureTerrain.dryVillage(world, origin.func_177958_n(), origin.func_177952_p())) return false;
        Map<BlockPos, Block> expected = layout(memorial);
        Map<BlockPos, IBlockState> backup = new LinkedHashMap<BlockPos, IBlockState>();
        for (Map.Entry<BlockPos, Block> entry : expected.entrySet()) {
            IBlockState actual = world.func_180495_p(entry.getKey());
            // A position passes if it holds the expected block, or if field_150350_a is expected
            // and the block is soft. Any other mismatch aborts while the world is still unchanged.
            if (actual.func_177230_c() != entry.getValue() && !(entry.getValue() == Blocks.field_150350_a
                    && StructureTerrain.soft(actual))) return false;
            TileEntity tile = world.func_175625_s(entry.getKey());
            // Refuses to overwrite inventories that are not empty, or tiles whose saved data has a
            // CustomName or a positive BurnTime or CookTime.
            if (tile instanceof IInventory && !((IInventory) tile).func_191420_l()) return false;
            if (tile != null) {
                NBTTagCompound data = tile.func_189515_b(new NBTTagCompound());
                if (data.func_74764_b("CustomName") || data.func_74762_e("BurnTime") > 0
                        || data.func_74762_e("CookTime") > 0) return false;
            }
            backup.put(entry.getKey(), actual);
        }
        int[][] surface = new int[VillageLayout.SIZE][VillageLayout.SIZE];
        int memorialY = memorial.func_177956_o();
        for (int x = 0; x < VillageLayout.SIZE; x++) for (int z = 0; z < VillageLayout.SIZE; z++) {
            // Offsets 2 to 13 are exactly the plot that layout covers, so their surface is fixed
            // one below the memorial; only the outer ring is scanned.
            if (x >= 2 && x < 14 && z >= 2 && z < 14) {
                surface[x][z] = memorialY - 1;
                continue;
            }
            BlockPos scan = world.func_175645_m(origin.func_177982_a(x, 0, z)).func_177977_b();
            while (scan.func_177956_o() > 0 && StructureTerrain.soft(world.func_180495_p(scan))) scan = scan.func_177977_b();
            Block below = world.func_180495_p(scan).func_177230_c();
            if (below != Blocks.field_150349_c && below != Blocks.field_150346_d) return false;
            surface[x][z] = scan.func_177956_o();
        }
        int floor = StructureTerrain.floorHeight(VillageLayout.SIZE, VillageLayout.SIZE, (x, z) -> surface[x][z], 4);
        if (floor < 0) return false;
        for (int x = 0; x < VillageLayout.SIZE; x++) for (int z = 0; z < VillageLayout.SIZE; z++) {
            // Every block from just above each column's surface up to floor + 7 must be soft,
            // unless layout already vetted that position.
            for (int y = surface[x][z] + 1; y < floor + 8; y++) {
                BlockPos position = origin.func_177982_a(x, y, z);
                if (!expected.containsKey(position)
                        && !StructureTerrain.soft(world.func_180495_p(position))) return false;
            }
        }
        for (BlockPos position : expected.keySet()) {
            // Positions one below the memorial become field_150349_c and all others
            // field_150350_a, the memorial stone included, so build starts on a cleared plot.
            world.func_180501_a(position, (position.func_177956_o() == memorialY - 1 ? Blocks.field_150349_c
                    : Blocks.field_150350_a).func_176223_P(), 2);
        }
        if (!DacianOutposts.build(world, origin.func_177958_n(), origin.func_177952_p(), false)) {
            for (Map.Entry<BlockPos, IBlockState> entry : backup.entrySet())
                world.func_180501_a(entry.getKey(), entry.getValue(), 2);
            return false;
        }
        // Campaign data is only changed once the hamlet has been built.
        CampaignData.get(world).removeSite(memorial);
        ResidentSpawning.migrate(world);
        AxisAlignedBB bounds = new AxisAlignedBB(origin.func_177958_n(), 0, origin.func_177952_p(),
                origin.func_177958_n() + VillageLayout.SIZE, 256, origin.func_177952_p() + VillageLayout.SIZE);
        boolean keeper = false, smith = false;
        for (DacianResident resident : world.func_72872_a(DacianResident.class, bounds)) {
            boolean isKeeper = DacianPeople.keeper(resident);
            keeper |= isKeeper; smith |= DacianPeople.smith(resident);
            // Keepers go to origin offset (13.5, 4.5) and every other resident to (4.5, 4.5), at
            // floor height. Missing ones are spawned at the same spots below.
            resident.func_70107_b(origin.func_177958_n() + (isKeeper ? 13.5D : 4.5D), floor, origin.func_177952_p() + 4.5D);
            resident.func_175449_a(resident.func_180425_c(), 24);
        }
        if (!keeper) DacianOutposts.person(world, new DacianKeeper(world), origin.func_177958_n() + 13.5D,
                floor, origin.func_177952_p() + 4.5D, "Dacian Keeper");
        if (!smith) DacianOutposts.person(world, new DacianSmith(world), origin.func_177958_n() + 4.5D,
                floor, origin.func_177952_p() + 4.5D, "Dacian Smith");
        return true;
    }
}
