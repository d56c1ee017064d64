/*
 * Places Dacian villages in two stages: generate runs per Overworld chunk and only queues a
 * "village_pending" site in CampaignData, while buildSettlement or a build overload later writes
 * the blocks and entities at a chosen origin. build checks the terrain, levels a
 * VillageLayout.SIZE square, then places houses, fields, pens, paths, a memorial, walls, a
 * garrison and occupants, and records "memorial" and "village" sites. The private helpers work
 * from an origin and a floor height y, with ground at y - 1. Most blocks pass through put and
 * SprucePalette; door, bed, wheat and pen set some states directly.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/**
 * Marks at most one pending Dacian village per configured region of the Overworld.
 */
public final class DacianOutposts implements IWorldGenerator {
    /**
     * Each check returns early, so a chunk that fails any of them leaves no record, and no blocks
     * are placed here.
     */
    @Override public void generate(Random rng, int cx, int cz, World w, IChunkGenerator gen, IChunkProvider prov) {
        if (!DaciaConfig.outposts || w.field_73011_w.getDimension() != 0 || !w.func_72912_H().func_76089_r()) return;
        // The candidate test takes the world seed, the chunk coordinates, outpostSpacing and a
        // salt of 0.
        if (!RegionPlacement.candidate(w.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing, 0L)) return;
        // The biome is sampled at the chunk's centre column: chunk (3, -2) samples x 56, z -24.
        if (!StructureTerrain.suitableBiome(w.func_180494_b(new BlockPos(cx * 16 + 8, 0, cz * 16 + 8)))) return;
        CampaignData data = CampaignData.get(w);
        BlockPos footprint = new BlockPos(cx * 16, 0, cz * 16);
        // A corner already checked, or lying inside a recorded village, is not queued again.
        if (!data.villageChecked(footprint) && !data.inVillage(footprint)) data.site("village_pending", footprint);
    }

    /** Builds the settlement kind of this origin's biome: a forest village, a hill settlement or a village. */
    public static boolean buildSettlement(World w, int x, int z, boolean natural) {
        // FOREST and HILL go to SettlementBuilder; any other kind falls through to build, with
        // natural passed as beards and occupants always spawned.
        SettlementKind kind = SettlementKind.forCandidate(w, new BlockPos(x, 0, z));
        if (kind == SettlementKind.FOREST) return SettlementBuilder.forest(w, x, z, natural);
        if (kind == SettlementKind.HILL) return SettlementBuilder.hill(w, x, z, natural);
        return build(w, x, z, true, natural);
    }

    public static boolean build(World w, int x, int z) {
        return build(w, x, z, true);
    }

    public static boolean build(World w, int x, int z, boolean spawnOccupants) {
        return build(w, x, z, spawnOccupants, false);
    }

    /**
     * Returns false before this method places any block if dryVillage rejects the origin or
     * findFloor finds no floor; otherwise every step runs and the result is true.
     */
    public static boolean build(World w, int x, int z, boolean spawnOccupants, boolean beards) {
        if (!StructureTerrain.dryVillage(w, x, z)) return false;
        // Beards ask for more clear space above the floor (32 instead of 8), allow more slope (6
        // instead of 4) and count trees as clearable under the 32x32 footprint.
        int y = StructureTerrain.findFloor(w, x, z, VillageLayout.SIZE, VillageLayout.SIZE, beards ? 32 : 8, beards ? 6 : 4, beards);
        if (y < 0) return false;
        StructureTerrain.clearVegetation(w, x, y, z, VillageLayout.SIZE, VillageLayout.SIZE, beards ? 32 : 8, beards);
        // Props the footprint over water: only columns whose dx and dz are each 0, 8, 16, 24 or 31
        // qualify, 25 in all, each filled from y - 1 down until a non-water block or height 1.
        for (int dx = 0; dx < VillageLayout.SIZE; dx++) for (int dz = 0; dz < VillageLayout.SIZE; dz++) {
            if ((dx % 8 != 0 && dx != 31) || (dz % 8 != 0 && dz != 31)) continue;
            for (int fy = y - 1; fy > 0
                    && ro.meltevel.echoes.StructureTerrain.water(w.func_180495_p(
                    new BlockPos(x + dx, fy, z + dz))); fy--)
                put(w, x + dx, fy, z + dz, Blocks.field_150347_e);
        }
        // Every cell gets a layer from y - 6 (beards) or y - 4 up to y - 2, then a top block at y
        // - 1 that replaces the top of any column filled above.
        for (int dx = 0; dx < VillageLayout.SIZE; dx++) for (int dz = 0; dz < VillageLayout.SIZE; dz++) {
            for (int fill = beards ? -6 : -4; fill < 0; fill++)
                put(w, x + dx, y + fill, z + dz, Blocks.field_150346_d);
            put(w, x + dx, y - 1, z + dz, Blocks.field_150349_c);
        }
        // Two 7x7 houses at x offsets 1 and 10 and the 11x13 long house at 20; the smith and
        // keeper spawned at the end stand inside the first two.
        house(w, x + 1, y, z + 1, 7, 7, false);
        house(w, x + 10, y, z + 1, 7, 7, false);
        house(w, x + 20, y, z + 1, 11, 13, true);
        // The count depends on the world seed and the origin's chunk (x >> 4, z >> 4), and must
        // not exceed VillageLayout.FIELDS.length.
        int fields = VillageLayout.fieldCount(w.func_72905_C(), x >> 4, z >> 4);
        for (int i = 0; i < fields; i++)
            wheat(w, x + VillageLayout.FIELDS[i][0], y, z + VillageLayout.FIELDS[i][1]);
        // Kinds 0, 1 and 2 pick cows, sheep and pigs: two 6x6 pens at z offset 18 and a 13x6 pen
        // at 25.
        pen(w, x + 18, y, z + 18, 6, 6, 0);
        pen(w, x + 25, y, z + 18, 6, 6, 1);
        pen(w, x + 18, y, z + 25, 13, 6, 2);
        // Path strips at y - 1 overwrite any earlier block on those cells: dx 16-17 from dz 8 to
        // 30, dz 8-9 across, a link at dx 25, and a row at dz 24.
        for (int dz = 8; dz < 31; dz++) for (int dx = 16; dx <= 17; dx++) put(w, x + dx, y - 1, z + dz, Blocks.field_150351_n);
        for (int dx = 1; dx <= 30; dx++) for (int dz = 8; dz <= 9; dz++) put(w, x + dx, y - 1, z + dz, Blocks.field_150351_n);
        for (int dz = 14; dz <= 17; dz++) put(w, x + 25, y - 1, z + dz, Blocks.field_150351_n);
        for (int dx = 1; dx <= 30; dx++) put(w, x + dx, y - 1, z + 24, Blocks.field_150351_n);
        for (int dx = 10; dx <= 14; dx++) for (int dz = 27; dz <= 30; dz++)
            put(w, x + dx, y - 1, z + dz, Blocks.field_150417_aV);
        // The memorial is a two-block stack at y and y + 1 at the SettlementKind.VILLAGE offsets.
        BlockPos memorial = new BlockPos(x + SettlementKind.VILLAGE.memorialX, y, z + SettlementKind.VILLAGE.memorialZ);
        put(w, memorial.func_177958_n(), y, memorial.func_177952_p(), Blocks.field_150347_e);
        put(w, memorial.func_177958_n(), y + 1, memorial.func_177952_p(), Blocks.field_150478_aa);
        CampaignData.get(w).site("memorial", memorial);
        CampaignData.get(w).site("village", new BlockPos(x, 0, z));
        // Walls and garrison get the origin and the floor height, so they run after the floor
        // exists.
        VillageWalls.build(w, new BlockPos(x, 0, z), y);
        BarracksGarrison.populate(w, new BlockPos(x, 0, z), y);
        // Occupants stand at block centres: x + 4.5 is 3.5 blocks into the house starting at x +
        // 1, and x + 13.5 likewise for the house at x + 10.
        if (spawnOccupants) person(w, new DacianSmith(w), x + 4.5, y, z + 4.5, "Dacian Smith");
        if (spawnOccupants) person(w, new DacianKeeper(w), x + 13.5, y, z + 4.5, "Dacian Keeper");
        return true;
    }

    public static void person(World w, DacianResident e, double x, int y, double z, String name) {
        // Position is set with zero yaw and pitch before the following calls, and the entity is
        // added to the world only after it is configured.
        e.func_70012_b(x, y, z, 0, 0);
        e.func_180482_a(w.func_175649_E(e.func_180425_c()), null);
        e.func_96094_a(name);
        e.func_110163_bv();
        // new BlockPos from doubles floors each coordinate, so x + 4.5 gives the block at x + 4.
        e.func_175449_a(new BlockPos(x, y, z), 24);
        w.func_72838_d(e);
    }

    /**
     * Builds a house with its corner at (x, y, z), wd along x and len along z: floor at y - 1,
     * edge walls from y to y + 2, a full layer at y + 3, an inset layer at y + 4 and a ridge at y
     * + 5.
     */
    private static void house(World w, int x, int y, int z, int wd, int len, boolean longHouse) {
        for (int dx = 0; dx < wd; dx++) for (int dz = 0; dz < len; dz++) {
            put(w, x + dx, y - 1, z + dz, Blocks.field_150344_f);
            for (int dy = 0; dy < 3; dy++) {
                boolean edge = dx == 0 || dx == wd - 1 || dz == 0 || dz == len - 1;
                // Corner columns, on both an x edge and a z edge, get a second block type.
                if (edge) put(w, x + dx, y + dy, z + dz,
                        (dx == 0 || dx == wd - 1) && (dz == 0 || dz == len - 1)
                                ? Blocks.field_150364_r : Blocks.field_150344_f);
            }
            put(w, x + dx, y + 3, z + dz, Blocks.field_150407_cf);
        }
        for (int dx = 1; dx < wd - 1; dx++) for (int dz = 1; dz < len - 1; dz++)
            put(w, x + dx, y + 4, z + dz, Blocks.field_150407_cf);
        // The ridge runs along z at dx wd / 2: 3 for width 7, 5 for width 11.
        for (int dz = 1; dz < len - 1; dz++) put(w, x + wd / 2, y + 5, z + dz, Blocks.field_150407_cf);
        // Side-wall blocks at y + 1 every third dz from 2: dz 2 and 5 for length 7, dz 2, 5, 8 and
        // 11 for length 13.
        for (int dz = 2; dz < len - 1; dz += 3) {
            put(w, x, y + 1, z + dz, Blocks.field_180407_aO);
            put(w, x + wd - 1, y + 1, z + dz, Blocks.field_180407_aO);
        }
        put(w, x + 2, y + 1, z, Blocks.field_180407_aO);
        put(w, x + wd - 3, y + 1, z, Blocks.field_180407_aO);
        // The door sits in the back wall at z + len - 1, on the ridge line.
        door(w, new BlockPos(x + wd / 2, y, z + len - 1));
        if (longHouse) {
            // Beds at dz 2, 5 and 8 against both side walls, six in all.
            for (int dz = 2; dz <= 8; dz += 3) { bed(w, new BlockPos(x + 1, y, z + dz));
                bed(w, new BlockPos(x + wd - 2, y, z + dz)); }
            put(w, x + 4, y, z + 2, Blocks.field_150462_ai);
            put(w, x + 6, y, z + 2, Blocks.field_150486_ae);
            put(w, x + 5, y, z + 2, Blocks.field_150467_bQ);
            put(w, x + 5, y, z + 6, Blocks.field_180407_aO);
            put(w, x + 5, y + 1, z + 6, Blocks.field_150407_cf);
        } else {
            // A bed at (1, 1) and a column of three blocks along dx wd - 2 at dz 1 to 3.
            bed(w, new BlockPos(x + 1, y, z + 1));
            put(w, x + wd - 2, y, z + 1, Blocks.field_150462_ai);
            put(w, x + wd - 2, y, z + 2, Blocks.field_150460_al);
            put(w, x + wd - 2, y, z + 3, Blocks.field_150486_ae);
        }
        VillageLighting.house(w, new BlockPos(x, y, z), wd, len);
    }

    private static void door(World w, BlockPos p) {
        // Both halves share one base state and differ only in the half property; the second half
        // goes at p.func_177984_a().
        IBlockState base = Blocks.field_180414_ap.func_176223_P()
                .func_177226_a(BlockDoor.field_176520_a, EnumFacing.SOUTH);
        w.func_180501_a(p, base.func_177226_a(BlockDoor.field_176523_O,
                BlockDoor.EnumDoorHalf.LOWER), 2);
        w.func_180501_a(p.func_177984_a(), base.func_177226_a(BlockDoor.field_176523_O,
                BlockDoor.EnumDoorHalf.UPPER), 2);
    }

    private static void bed(World w, BlockPos p) {
        // Foot at p, head at p.func_177968_d(), both with the same facing.
        IBlockState foot = Blocks.field_150324_C.func_176223_P()
                .func_177226_a(BlockBed.field_185512_D, EnumFacing.SOUTH);
        w.func_180501_a(p, foot.func_177226_a(BlockBed.field_176472_a,
                BlockBed.EnumPartType.FOOT), 2);
        w.func_180501_a(p.func_177968_d(), foot.func_177226_a(BlockBed.field_176472_a,
                BlockBed.EnumPartType.HEAD), 2);
    }

    private static void wheat(World world, int ox, int y, int oz) {
        // A 6x6 patch at y - 1: ring of one block, column x == 3 of another, and the 12 other
        // inner cells get a BlockFarmland state at y - 1 and a BlockCrops state at y, each with
        // property 7.
        for (int x = 0; x < 6; x++) for (int z = 0; z < 6; z++) {
            boolean border = x == 0 || x == 5 || z == 0 || z == 5;
            if (border) put(world, ox + x, y - 1, oz + z, Blocks.field_150364_r);
            else if (x == 3) put(world, ox + x, y - 1, oz + z, Blocks.field_150355_j);
            else {
                world.func_180501_a(new BlockPos(ox + x, y - 1, oz + z),
                        Blocks.field_150458_ak.func_176223_P().func_177226_a(BlockFarmland.field_176531_a, 7), 2);
                world.func_180501_a(new BlockPos(ox + x, y, oz + z),
                        Blocks.field_150464_aj.func_176223_P().func_177226_a(BlockCrops.field_176488_a, 7), 2);
            }
        }
    }

    private static void pen(World world, int ox, int y, int oz, int width, int depth, int kind) {
        // The fence ring is at y, not y - 1, and the gate then replaces the ring cell at x offset
        // width / 2 on the oz side.
        for (int x = 0; x < width; x++) for (int z = 0; z < depth; z++)
            if (x == 0 || x == width - 1 || z == 0 || z == depth - 1)
                put(world, ox + x, y, oz + z, Blocks.field_180407_aO);
        world.func_180501_a(new BlockPos(ox + width / 2, y, oz),
                Blocks.field_180391_bp.func_176223_P().func_177226_a(
                        BlockFenceGate.field_185512_D, EnumFacing.NORTH), 2);
        for (int i = 0; i < 3; i++) {
            EntityAnimal a = kind == 0 ? new EntityCow(world) : kind == 1 ? new EntitySheep(world) : new EntityPig(world);
            // x offsets 1.5, 2.5 and 3.5 keep all three inside a 6-wide ring, whose interior is 1
            // to 4.
            a.func_70012_b(ox + 1.5 + i, y, oz + 2.5, 0f, 0f);
            a.func_180482_a(world.func_175649_E(a.func_180425_c()), null);
            a.func_110163_bv();
            world.func_72838_d(a);
        }
    }

    // Flag 2: the block is sent to clients without neighbour notification.
    private static void put(World w, int x, int y, int z, Block b) {
        w.func_180501_a(new BlockPos(x, y, z), SprucePalette.state(b), 2);
    }
}
