/*
 * Builds a map of known settlement origins and their kinds from CampaignData sites, plans and
 * memorials. It then rejects the candidate if its centre lies within MIN_DISTANCE of any of them,
 * if its biome already holds its quota, or if it is near a village from func_175714_ae or from the
 * stored "Village" structure data. Duplicate origins collapse in the map, and putIfAbsent keeps
 * the kind seen first.
 */
package ro.meltevel.echoes;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.Village;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.MapGenStructureData;

/** Decides whether a new settlement may be placed, keeping it away from recorded and vanilla villages. */
public final class VillageLimits {
    public static final int MIN_DISTANCE = 256;

    /**
     * The world seed and the biome name fix the quota at 1 or 2.
     */
    public static int quota(long seed, String biome) { return 1 + new Random(seed ^ biome.hashCode() * 341873128712L).nextInt(2); }
    public static boolean separated(BlockPos a, BlockPos b) {
        double x = (double) a.func_177958_n() - b.func_177958_n(); double z = (double) a.func_177952_p() - b.func_177952_p();
        // Doubles keep the squares from overflowing int. With 256 the bound is 65536, so offsets
        // (200, 150) give 62500 and fail, while (200, 170) give 68900 and pass.
        return x * x + z * z >= (double) MIN_DISTANCE * MIN_DISTANCE;
    }
    public static String biomeKey(World world, BlockPos centre) { var biome = world.func_72959_q().func_180631_a(centre); return String.valueOf(biome.getRegistryName()); }
    public static boolean allowed(World world, BlockPos origin) { return allowed(world, origin, SettlementKind.forCandidate(world, origin)); }
    public static boolean allowed(World world, BlockPos origin, SettlementKind kind) {
        var data = CampaignData.get(world); BlockPos centre = kind.centre(origin); String biome = biomeKey(world, centre); int count = 0;
        Map<BlockPos, SettlementKind> origins = new HashMap<>();
        for (var recorded : SettlementKind.values()) for (var pos : data.sitesOfType(recorded.site)) origins.put(pos, recorded);
        // A plan whose reserved origin matches the candidate's x and z is left out, so a spot does
        // not block itself.
        for (var plan : data.sitesOfType("plan_memorial")) { var planned = SettlementKind.fromMemorial(plan); var reserved = planned.origin(plan); if (!StructurePlans.sameXZ(origin, reserved)) origins.put(reserved, planned); }
        for (var memorial : data.sitesOfType("memorial")) {
            var recorded = SettlementKind.fromMemorial(memorial);
            if (recorded != SettlementKind.VILLAGE) { origins.putIfAbsent(recorded.origin(memorial), recorded); continue; }
            // Village memorials at block 12, 12 of a chunk map to the standard origin. Any other
            // memorial that no recorded settlement contains gets an origin 16 blocks back on x and
            // z.
            if (Math.floorMod(memorial.func_177958_n(), 16) == 12 && Math.floorMod(memorial.func_177952_p(), 16) == 12) origins.putIfAbsent(SettlementKind.VILLAGE.origin(memorial), SettlementKind.VILLAGE);
            else if (origins.entrySet().stream().noneMatch((entry) -> entry.getValue().contains(entry.getKey(), memorial))) origins.put(new BlockPos(memorial.func_177958_n() - 16, 0, memorial.func_177952_p() - 16), SettlementKind.VILLAGE);
        }
        for (var existing : origins.entrySet()) { BlockPos other = existing.getValue().centre(existing.getKey()); if (!separated(centre, other)) return false; if (biome.equals(biomeKey(world, other))) count++; }
        // Every recorded settlement in the same biome counts, so a quota of 1 is already full with
        // one.
        if (count >= quota(world.func_72905_C(), biome)) return false;
        // Each village's own radius plus MIN_DISTANCE forms its exclusion circle.
        for (Village village : world.func_175714_ae().func_75540_b()) { double radius = village.func_75568_b() + MIN_DISTANCE; double dx = (double) centre.func_177958_n() - village.func_180608_a().func_177958_n(), dz = (double) centre.func_177952_p() - village.func_180608_a().func_177952_p(); if (dx * dx + dz * dz < radius * radius) return false; }
        MapGenStructureData vanilla = (MapGenStructureData) world.getPerWorldStorage().func_75742_a(MapGenStructureData.class, "Village");
        // Entries whose "BB" array does not hold six values are skipped. The rest are clamped to
        // their x and z bounds to find the nearest point, so a box spanning x 100 to 150 with
        // centre x 300 gives 150.
        if (vanilla != null) { NBTTagCompound entries = vanilla.func_143041_a(); for (String key : entries.func_150296_c()) { int[] box = entries.func_74775_l(key).func_74759_k("BB"); if (box.length != 6) continue; int nearestX = Math.max(box[0], Math.min(centre.func_177958_n(), box[3])), nearestZ = Math.max(box[2], Math.min(centre.func_177952_p(), box[5])); if (!separated(centre, new BlockPos(nearestX, 0, nearestZ))) return false; } }
        return true;
    }
}
