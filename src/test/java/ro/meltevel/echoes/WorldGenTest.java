/*
 * Drives structure generation through the test host. Helpers choose a region cell by searching
 * rings of regions outward, load and populate the chunks around it, then count entities or read
 * blocks and campaign sites to see what was built. Several tests follow two steps: exploring close
 * to a cell first records a pending or plan site, and loading wider and running ticks then builds
 * it or rejects it under a final site name. Other tests cover the locate commands, terrain
 * features denied near recorded sites, wild hemp, and the trial items that build sites by hand.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiPredicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.PopulateChunkEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import org.junit.jupiter.api.Test;

class WorldGenTest {
    /** The first chunk (cx, cz) of a region grid, nearest rings first from the region (r0, r0), that passes the test. */
    private static int[] cell(int spacing, long salt, int r0, BiPredicate<Integer, Integer> ok) {
        // Uses the host world's seed so the chosen cell matches where generation will place the
        // structure.
        long seed = Host.world().func_72905_C();
        for (int ring = 0; ring < 40; ring++)
            for (int rx = r0 - ring; rx <= r0 + ring; rx++) for (int rz = r0 - ring; rz <= r0 + ring; rz++) {
                // Ring n holds the regions whose larger axis distance from (r0, r0) is exactly n.
                // Ring 0 is (r0, r0) alone and ring 1 its 8 neighbours; the full square is walked
                // and inner regions are skipped. At most 40 rings are tried.
                if (Math.max(Math.abs(rx - r0), Math.abs(rz - r0)) != ring) continue;
                // The returned x and z are chunk coordinates: callers multiply them by 16 for
                // block origins.
                BlockPos c = RegionPlacement.inRegion(seed, rx, rz, spacing, salt);
                if (ok.test(c.func_177958_n(), c.func_177952_p())) return new int[] {c.func_177958_n(), c.func_177952_p()};
            }
        throw new AssertionError("no cell");
    }

    /** The host loads and populates the chunks around a chunk, as around a player standing there. */
    private static void explore(int cx, int cz, int radius) {
        Host.world().func_72863_F().loadAround(cx, cz, radius);
    }

    private static <T extends Entity> List<T> near(Class<T> type, BlockPos a, int size) {
        // The box runs from 4 blocks before a to size + 4 past it on x and z, at every height from
        // 0 to 256. With size 32 it spans 40 blocks on each axis.
        return Host.world().func_72872_a(type, new AxisAlignedBB(a.func_177958_n() - 4, 0, a.func_177952_p() - 4, a.func_177958_n() + size + 4, 256, a.func_177952_p() + size + 4));
    }

    private static List<String> say(EntityPlayerMP p, String command) {
        // Remembers how many packets were sent before the command, so only its replies are
        // returned.
        int from = p.field_71135_a.sent.size();
        Host.server.func_71187_D().func_71556_a(p, command);
        return chat(p, from);
    }

    private static List<String> chat(EntityPlayerMP p, int from) {
        List<String> lines = new ArrayList<>();
        for (Packet<?> packet : p.field_71135_a.sent.subList(from, p.field_71135_a.sent.size()))
            if (packet instanceof SPacketChat) lines.add(Tr.plain(((SPacketChat) packet).message.func_150260_c()));
        return lines;
    }

    private static boolean village(int cx, int cz) {
        WorldServer w = Host.world();
        BlockPos o = new BlockPos(cx * 16, 0, cz * 16);
        // A chunk qualifies when the biome at its centre (8, 8) is suitable, SettlementKind picks
        // VILLAGE for its block origin, and the chunk is not generated yet, so the test can watch
        // it being built.
        return StructureTerrain.suitableBiome(w.func_180494_b(o.func_177982_a(8, 0, 8))) && SettlementKind.forCandidate(w, o) == SettlementKind.VILLAGE
                && !w.func_190526_b(cx, cz);
    }

    @Test
    void villagePendingIsBuiltOncePopulatedAndUpgradesKeepItButMendOldOnes() {
        WorldServer w = Host.world();
        CampaignData data = CampaignData.get(w);
        // Searches outward from region (6, 6) on the outpost spacing with salt 0.
        int[] c = cell(DaciaConfig.outpostSpacing, 0L, 6, WorldGenTest::village);
        BlockPos origin = new BlockPos(c[0] * 16, 0, c[1] * 16);
        // Loading only radius 1 must record village_pending without building. Radius 3 around the
        // diagonal neighbour plus 80 ticks then turns it into a village.
        explore(c[0], c[1], 1);
        assertTrue(data.isSite("village_pending", origin));
        explore(c[0] + 1, c[1] + 1, 3);
        Host.ticks(80);
        assertTrue(data.isSite("village", origin));
        // The memorial is at block offset (12, 28) from the origin, at whatever height the terrain
        // gave. That y is reused for every block check below.
        BlockPos memorial = data.nearest("memorial", origin.func_177982_a(12, 64, 28));
        assertEquals(origin.func_177982_a(12, memorial.func_177956_o(), 28), memorial);
        assertEquals(ModBlocks.MEMORIAL_STONE, w.func_180495_p(memorial).func_177230_c());
        // Inside the 40-block box: 3 soldiers, 1 guardian with spear and shield, 1 keeper and 1
        // smith.
        assertEquals(3, near(DacianSoldier.class, origin, 32).size());
        List<DacianGuardian> guardians = near(DacianGuardian.class, origin, 32);
        assertEquals(1, guardians.size());
        assertEquals(ModItems.SPEAR, guardians.get(0).func_184582_a(EntityEquipmentSlot.MAINHAND).func_77973_b());
        assertEquals(ModItems.SHIELD, guardians.get(0).func_184582_a(EntityEquipmentSlot.OFFHAND).func_77973_b());
        assertEquals(1, near(DacianKeeper.class, origin, 32).size());
        assertEquals(1, near(DacianSmith.class, origin, 32).size());
        assertEquals(Blocks.field_150347_e, w.func_180495_p(origin.func_177982_a(0, memorial.func_177956_o(), 0)).func_177230_c());

        // Further upgrade passes leave the new village as it is.
        List<IBlockState> before = blocks(origin, memorial.func_177956_o());
        int people = people(origin);
        // 32 x 32 columns from 2 below to 11 above memorial height, plus the head count, must be
        // identical after another 80 ticks.
        Host.ticks(80);
        assertEquals(before, blocks(origin, memorial.func_177956_o()));
        assertEquals(people, people(origin));

        // A village built the old way: cobblestone-and-torch memorial, no walls, no garrison.
        w.func_175656_a(memorial, Blocks.field_150347_e.func_176223_P());
        w.func_175656_a(memorial.func_177984_a(), Blocks.field_150478_aa.func_176223_P());
        // Removes the site at origin + (0, 5, 0) and those 2, 3, 4, 6, 8 and 10 above the origin.
        // It clears every wall column of the plot 3 blocks up from memorial height and removes the
        // soldiers and the guardian.
        data.removeSite(origin.func_177982_a(0, 5, 0));
        for (int x = 0; x < 32; x++) for (int z = 0; z < 32; z++) if (VillageWalls.wall(x, z))
            for (int h = 0; h < 3; h++) w.func_175698_g(origin.func_177982_a(x, memorial.func_177956_o() + h, z));
        for (int i : new int[] {2, 3, 4, 6, 8, 10}) data.removeSite(origin.func_177982_a(0, i, 0));
        for (Entity e : near(DacianSoldier.class, origin, 32)) e.func_70106_y();
        for (Entity e : near(DacianGuardian.class, origin, 32)) e.func_70106_y();
        // One 80-tick pass must bring back the memorial stone, the exact block snapshot and the
        // garrison counts.
        Host.ticks(80);
        assertEquals(ModBlocks.MEMORIAL_STONE, w.func_180495_p(memorial).func_177230_c());
        assertEquals(before, blocks(origin, memorial.func_177956_o()));
        assertEquals(3, near(DacianSoldier.class, origin, 32).size());
        assertEquals(1, near(DacianGuardian.class, origin, 32).size());
    }

    private static int people(BlockPos origin) {
        return near(DacianResident.class, origin, 32).size() + near(DacianSoldier.class, origin, 32).size();
    }

    @Test
    void legacyHamletIsRebuiltWithOneKeeperAndOneSmith() {
        WorldServer w = Host.world();
        // Starts at chunk (200, -300) and steps x by 3 until both that chunk and its diagonal
        // neighbour pass freshDryLand.
        int cx = 200, cz = -300;
        while (!freshDryLand(cx, cz) || !freshDryLand(cx + 1, cz + 1)) cx += 3;
        explore(cx, cz, 2);
        // The legacy memorial is at block offset (7, 64, 12). layout supplies the old hamlet's
        // blocks, which are placed and recorded as a memorial before upgrade is called directly
        // once.
        BlockPos origin = new BlockPos(cx * 16, 0, cz * 16), memorial = origin.func_177982_a(7, 64, 12);
        LegacyVillageUpgrade.layout(memorial).forEach((pos, block) -> w.func_175656_a(pos, block.func_176223_P()));
        CampaignData.get(w).site("memorial", memorial);
        // upgrade must return true and leave exactly one keeper, one smith and one guardian in the
        // box.
        assertTrue(LegacyVillageUpgrade.upgrade(w, memorial));
        assertEquals(1, near(DacianKeeper.class, origin, 32).size());
        assertEquals(1, near(DacianSmith.class, origin, 32).size());
        assertEquals(1, near(DacianGuardian.class, origin, 32).size());
    }

    private static List<IBlockState> blocks(BlockPos origin, int y) {
        List<IBlockState> all = new ArrayList<>();
        // Ordered by x, then z, then height from -2 to 11, so two lists are equal only if every
        // block matches in place: 32 * 32 * 14 = 14336 entries.
        for (int x = 0; x < 32; x++) for (int z = 0; z < 32; z++) for (int h = -2; h < 12; h++)
            all.add(Host.world().func_180495_p(origin.func_177982_a(x, y + h, z)));
        return all;
    }

    @Test
    void forestAndHillOriginsBuildTheirSettlements() {
        WorldServer w = Host.world();
        CampaignData data = CampaignData.get(w);
        for (SettlementKind kind : new SettlementKind[] {SettlementKind.FOREST, SettlementKind.HILL}) {
            // For each kind, takes the first ungenerated cell from region (-8, -8) that
            // SettlementKind assigns that kind and whose centre biome is suitable.
            int[] c = cell(DaciaConfig.outpostSpacing, 0L, -8, (x, z) -> !w.func_190526_b(x, z)
                    && SettlementKind.forCandidate(w, new BlockPos(x * 16, 0, z * 16)) == kind
                    && StructureTerrain.suitableBiome(w.func_180494_b(new BlockPos(x * 16 + 8, 0, z * 16 + 8))));
            BlockPos origin = new BlockPos(c[0] * 16, 0, c[1] * 16);
            // Leaves over the forest's north-south lane, far from every plot.
            BlockPos lane = origin.func_177982_a(23, 64, 33);
            // Placed only for the forest, and before its chunks are explored, so the build itself
            // must clear the block. The later check requires the position to be empty.
            if (kind == SettlementKind.FOREST) w.func_175656_a(lane, Blocks.field_150362_t.func_176223_P());
            explore(c[0] + 1, c[1] + 1, 4);
            Host.ticks(80);
            // Each kind records its own site name at the origin, and a memorial that fromMemorial
            // maps back to that kind.
            assertTrue(data.isSite(kind.site, origin), kind.site);
            if (kind == SettlementKind.FOREST) assertTrue(w.func_175623_d(lane));
            assertNotNull(data.nearestRecorded("memorial", origin, p -> SettlementKind.fromMemorial(p) == kind));
        }
    }

    @Test
    void watchpostIsBuiltWithSatchelAndGuard() {
        WorldServer w = Host.world();
        // Watchposts use their own spacing and salt. The cell must be ungenerated, outside the
        // cells VillageLayout reserves for outposts, and allowed by WatchpostLimits at block (6,
        // 4) of the chunk.
        int[] c = cell(DaciaConfig.watchpostSpacing, 729311L, 10, (x, z) -> !w.func_190526_b(x, z)
                && !VillageLayout.reserved(w.func_72905_C(), x, z, DaciaConfig.outpostSpacing)
                && WatchpostLimits.allowed(w, new BlockPos(x * 16 + 6, 0, z * 16 + 4)));
        explore(c[0], c[1], 2);
        // The chest is expected at block (6, 64, 4) of the chunk. It must be recorded as the
        // watchpost and hold a COURIER_SATCHEL in some slot.
        BlockPos chest = new BlockPos(c[0] * 16 + 6, 64, c[1] * 16 + 4);
        assertTrue(CampaignData.get(w).isSite("watchpost", chest));
        TileEntityChest box = (TileEntityChest) w.func_175625_s(chest);
        boolean satchel = false;
        for (int i = 0; i < box.func_70302_i_(); i++) satchel |= box.func_70301_a(i).func_77973_b() == ModItems.COURIER_SATCHEL;
        assertTrue(satchel);
        // Offset -4 with size 8 spans 8 blocks on each side of the chest in x and z, and exactly
        // one soldier must be there.
        assertEquals(1, near(DacianSoldier.class, chest.func_177982_a(-4, 0, -4), 8).size());
    }

    @Test
    void plansAreRecordedThenBuiltOrRejected() {
        WorldServer w = Host.world();
        CampaignData data = CampaignData.get(w);
        // Each plan type pairs a spacing and salt by index; the cairn spacing is fixed at 16.
        String[] types = {"cairn", "hillfort", "sky"};
        int[] spacing = {16, DaciaConfig.hillfortSpacing, DaciaConfig.skySpacing};
        long[] salt = {98273L, 553117L, 661033L};
        for (int i = 0; i < 3; i++) {
            String type = types[i];
            int[] c = cell(spacing[i], salt[i], -3, WorldGenTest::freshDryLand);
            // Radius 1 records a plan_<type> site, which nearestRecorded finds from the cell's
            // block origin.
            explore(c[0], c[1], 1);
            BlockPos plan = data.nearestRecorded("plan_" + type, new BlockPos(c[0] * 16, 0, c[1] * 16));
            assertNotNull(plan, type);
            // origin gives the build start. Loading radius 4 around the chunk diagonal to it plus
            // 200 ticks must drop the plan record and add a site of the bare type with the same x
            // and z.
            BlockPos start = StructurePlans.origin(type, plan);
            explore((start.func_177958_n() >> 4) + 1, (start.func_177952_p() >> 4) + 1, 4);
            Host.ticks(200);
            assertFalse(data.isSite("plan_" + type, plan), type);
            assertTrue(data.sitesOfType(type).stream().anyMatch(p -> StructurePlans.sameXZ(p, plan)), type);
        }
        // The first recorded site of each type is checked for its altar block and for companion
        // sites recorded nearest to it.
        BlockPos cairn = data.sitesOfType("cairn").get(0);
        assertEquals(ModBlocks.CAIRN_ALTAR, w.func_180495_p(cairn).func_177230_c());
        assertEquals(ModBlocks.MEMORY_SANCTUARY, w.func_180495_p(data.nearest("cairn_seal", cairn)).func_177230_c());
        BlockPos fort = data.sitesOfType("hillfort").get(0);
        // Offset -16 with size 32 spans 20 blocks on each side of the altar, and 4 Oathbreakers
        // must be inside.
        assertEquals(4, near(Oathbreaker.class, fort.func_177982_a(-16, 0, -16), 32).size());
        assertEquals(ModBlocks.OATH_ALTAR, w.func_180495_p(fort).func_177230_c());
        assertEquals(Blocks.field_150486_ae, w.func_180495_p(data.nearest("hillfort_cloth", fort)).func_177230_c());
        assertEquals(ModBlocks.SANCTUARY_ALTAR, w.func_180495_p(data.nearest("hillfort_sanctuary", fort)).func_177230_c());
        BlockPos sky = data.sitesOfType("sky").get(0);
        assertEquals(ModBlocks.STORM_ALTAR, w.func_180495_p(sky).func_177230_c());
        assertEquals(Blocks.field_180398_cJ, w.func_180495_p(data.nearest("sky_pillar_0", sky)).func_177230_c());
        // Offset -20 with size 41 spans from 24 blocks before to 25 past the altar on x and z, at
        // any height, and 2 wisps must be inside.
        assertEquals(2, near(StormWisp.class, sky.func_177982_a(-20, -10, -20), 41).size());

        // A planned cairn whose ground is flooded before its chunks are ready is rejected.
        int[] c = cell(16, 98273L, 6, WorldGenTest::freshDryLand);
        explore(c[0], c[1], 1);
        BlockPos wet = data.nearestRecorded("plan_cairn", new BlockPos(c[0] * 16, 0, c[1] * 16));
        // A 15 x 15 square at y 63 from the plan's origin is flooded after the plan is recorded
        // but before the wider load. The build must then record rejected_cairn at the plan
        // position.
        for (int x = 0; x < 15; x++) for (int z = 0; z < 15; z++)
            w.func_175656_a(StructurePlans.origin("cairn", wet).func_177982_a(x, 63, z), Blocks.field_150355_j.func_176223_P());
        explore(c[0] + 1, c[1] + 1, 3);
        Host.ticks(80);
        assertTrue(data.isSite("rejected_cairn", wet));
    }

    /** An ungenerated, unreserved chunk whose surroundings (any plan's footprint) are dry land. */
    private static boolean freshDryLand(int cx, int cz) {
        WorldServer w = Host.world();
        // Generated chunks and cells reserved for outposts fail at once.
        if (w.func_190526_b(cx, cz) || VillageLayout.reserved(w.func_72905_C(), cx, cz, DaciaConfig.outpostSpacing)) return false;
        // The four corner biomes, from 24 blocks before to 48 past the chunk origin, must be
        // suitable and not water biomes.
        for (int dx : new int[] {-24, 48}) for (int dz : new int[] {-24, 48}) {
            net.minecraft.world.biome.Biome b = w.func_180494_b(new BlockPos(cx * 16 + dx, 0, cz * 16 + dz));
            if (!StructureTerrain.suitableBiome(b) || CairnLimits.waterBiome(b)) return false;
        }
        return true;
    }

    @Test
    void locateCommands() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        for (String name : new String[] {"DacianVillage", "ForestVillage", "HillSettlement", "CourierWatchpost", "BurialCairn", "Hillfort", "SkySanctuary"}) {
            // Each name must give exactly one reply of the form Name (generated|seed-planned): x y
            // z.
            List<String> lines = say(p, "/locate " + name);
            assertEquals(1, lines.size(), name);
            assertTrue(lines.get(0).matches(name + " \\((generated|seed-planned)\\): -?\\d+ -?\\d+ -?\\d+"), lines.get(0));
            if (lines.get(0).contains("seed-planned")) {
                // Drops everything up to the last ': ' and splits the three numbers. A
                // seed-planned answer must point at a recorded plan_ site of the name's base type.
                String[] xyz = lines.get(0).replaceAll(".*: ", "").split(" ");
                BlockPos at = new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
                assertTrue(CampaignData.get(w).isSite("plan_" + StructurePlans.baseType(DaciaLocateCommand.siteType(name)), at));
            }
        }
        // These two lines need a generated watchpost and a hillfort that is still only planned.
        assertTrue(say(p, "/locate CourierWatchpost").get(0).startsWith("CourierWatchpost (generated): "));
        assertTrue(say(p, "/locate Hillfort").get(0).startsWith("Hillfort (seed-planned): "));
        // An extra argument gives the usage line, the vanilla name Village gets the not-found
        // text, and completing /locate Hi must offer Hillfort.
        assertTrue(say(p, "/locate Hillfort extra").get(0).startsWith("Usage: /locate"));
        assertEquals("Unable to locate any structures of type Village", say(p, "/locate Village").get(0));
        assertTrue(Host.server.func_71187_D().func_180524_a(p, "/locate Hi", null).contains("Hillfort"));
        // An op level 4 player in a dimension -1 world is refused and told to use the Overworld.
        WorldServer nether = new WorldServer(Host.server, w.func_72912_H(), Host.dir, -1, w);
        EntityPlayerMP away = new EntityPlayerMP(Host.server, nether, "Away");
        away.opLevel = 4;
        assertEquals("Dacian structures are in the Overworld. Run this command there.", say(away, "/locate Hillfort").get(0));
    }

    @Test
    void daciaLocateGivesNearestRecordedSite() {
        // A separate op player at (200000.5, 200000.5), so the first query finds nothing within
        // 8192 blocks.
        EntityPlayerMP p = new EntityPlayerMP(Host.server, Host.world(), "Far");
        p.opLevel = 4;
        p.func_70012_b(200000.5, 64, 200000.5, 0, 0);
        assertEquals("No recorded site within 8192 blocks. Explore new terrain.", say(p, "/dacia locate watchpost").get(0));
        // A memorial recorded 100 blocks east is reported with its coordinates and removed
        // afterwards.
        BlockPos site = new BlockPos(200100, 64, 200000);
        CampaignData.get(Host.world()).site("memorial", site);
        assertEquals("Overworld memorial: 200100 64 200000", say(p, "/dacia locate memorial").get(0));
        assertEquals("Usage: /dacia locate memorial|watchpost", say(p, "/dacia locate tower").get(0));
        CampaignData.get(Host.world()).removeSite(site);
    }

    @Test
    void terrainFeaturesAreDeniedNearSites() {
        WorldServer w = Host.world();
        // The plan at (-29985, -29984) lies in chunk (-1875, -1874), next to chunk (-1875, -1875)
        // where the lake event is posted. The dungeon event is posted far away at chunk (1875,
        // 1875).
        BlockPos plan = new BlockPos(-30000 + 15, 0, -30000 + 16);
        CampaignData.get(w).site("plan_hillfort", plan);
        PopulateChunkEvent.Populate near = new PopulateChunkEvent.Populate(null, w, new Random(), -30000 >> 4, -30000 >> 4, false, PopulateChunkEvent.Populate.EventType.LAKE);
        PopulateChunkEvent.Populate far = new PopulateChunkEvent.Populate(null, w, new Random(), 30000 >> 4, 30000 >> 4, false, PopulateChunkEvent.Populate.EventType.DUNGEON);
        MinecraftForge.TERRAIN_GEN_BUS.post(near);
        MinecraftForge.TERRAIN_GEN_BUS.post(far);
        // The plan is removed before the results are read; the handlers set them while the events
        // were posted.
        CampaignData.get(w).removeSite(plan);
        assertEquals(Event.Result.DENY, near.getResult());
        assertEquals(Event.Result.DEFAULT, far.getResult());
    }

    @Test
    void wildHempGrowsMatureOnGrassInItsBiomes() {
        WorldServer w = Host.world();
        int found = 0;
        BlockPos cell = null;
        // Samples points every 256 blocks from (2176, 2176), 8 per row, until one lies in a PLAINS
        // biome; the loop has no other limit.
        for (int i = 0; cell == null; i++) {
            BlockPos at = new BlockPos(2048 + 128 + 256 * (i % 8), 64, 2048 + 128 + 256 * (i / 8));
            if (BiomeDictionary.hasType(w.func_180494_b(at), BiomeDictionary.Type.PLAINS)) cell = at;
        }
        // Loads radius 4 around that chunk, then scans a 128 x 128 square centred on it at y 64
        // only.
        explore(cell.func_177958_n() >> 4, cell.func_177952_p() >> 4, 4);
        // Every hemp block found must have age 7 and stand on field_150349_c, and at least one
        // must be found.
        for (int x = -64; x < 64; x++) for (int z = -64; z < 64; z++) {
            BlockPos at = cell.func_177982_a(x, 0, z);
            if (w.func_180495_p(at).func_177230_c() != ModBlocks.HEMP) continue;
            found++;
            assertEquals(7, (int) w.func_180495_p(at).func_177229_b(net.minecraft.block.BlockCrops.field_176488_a));
            assertEquals(Blocks.field_150349_c, w.func_180495_p(at.func_177977_b()).func_177230_c());
        }
        assertTrue(found > 0);
    }

    @Test
    void charterFoundsOnlyWhereGenerationIsOff() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        // The clicked block is one below Host.ground, so placing on its top face targets the
        // ground position.
        BlockPos ground = Host.ground(-20, -20).func_177977_b();
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.TRIAL_MEMORIAL, 2));
        int sent = p.field_71135_a.sent.size();
        // With generation on, the first use fails. The refusal must be the first chat line, and
        // both items stay in hand.
        assertEquals(EnumActionResult.FAIL, ModItems.TRIAL_MEMORIAL.func_180614_a(p, w, ground, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
        String refusal = chat(p, sent).get(0);
        assertTrue(refusal.startsWith("This world already generates a memorial."), refusal);
        assertEquals(2, p.func_184614_ca().func_190916_E());
        // trialSitesAlways is a static flag, reset in finally so a failed assertion cannot leave
        // it set for other tests.
        DaciaConfig.trialSitesAlways = true;
        try {
            assertEquals(EnumActionResult.SUCCESS, ModItems.TRIAL_MEMORIAL.func_180614_a(p, w, ground, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
        } finally {
            DaciaConfig.trialSitesAlways = false;
        }
        // Success puts the memorial stone on the position above the clicked block, records
        // trial_memorial there and uses up one of the two items.
        assertEquals(ModBlocks.MEMORIAL_STONE, w.func_180495_p(ground.func_177984_a()).func_177230_c());
        assertTrue(CampaignData.get(w).isSite("trial_memorial", ground.func_177984_a()));
        assertEquals(1, p.func_184614_ca().func_190916_E());
        // With watchposts off, the trial watchpost succeeds and a watchpost site is recorded. The
        // flag is restored in finally.
        DaciaConfig.watchposts = false;
        try {
            BlockPos at = Host.ground(-60, 40).func_177977_b();
            assertEquals(EnumActionResult.SUCCESS, ModItems.TRIAL_WATCHPOST.func_180614_a(p, w, at, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F));
            assertNotNull(CampaignData.get(w).nearest("watchpost", at));
        } finally {
            DaciaConfig.watchposts = true;
        }
    }
}
