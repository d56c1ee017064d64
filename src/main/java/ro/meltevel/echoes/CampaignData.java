/*
 * Campaign state saved once per server in dimension 0's map storage. It holds each player's
 * CampaignProgress by UUID, typed sites keyed by packed block position, and the packed origins of
 * villages already checked. Server code fetches the instance through get, and each change to these
 * collections marks the data dirty so that func_189551_b writes it and func_76184_a restores it.
 * Lookups scan the whole site map, so their cost grows with the number of sites.
 */
package ro.meltevel.echoes;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public final class CampaignData extends WorldSavedData {
    private static final String NAME = "dacia_campaign";
    private final Map<UUID, CampaignProgress> players = new HashMap<>();
    /**
     * Holds one type per position, so recording a second type at the same spot replaces the first.
     */
    private final Map<Long, String> sites = new HashMap<>();
    private final Set<Long> villageChecks = new HashSet<>();

    public boolean villageChecked(BlockPos origin) {
        return villageChecks.contains(origin.func_177986_g());
    }

    /**
     * Marks the data dirty only when the origin was not already present.
     */
    public void markVillageChecked(BlockPos origin) {
        if (villageChecks.add(origin.func_177986_g())) func_76185_a();
    }

    public CampaignData() { super(NAME); }
    public CampaignData(String name) { super(name); }

    /**
     * Throws on the client. It always reads dimension 0's storage, so every dimension shares one
     * instance, and on first use it creates, registers and dirties an empty one so it gets saved.
     */
    public static CampaignData get(World world) {
        if (world.field_72995_K || world.func_73046_m() == null) throw new IllegalStateException("Server only");
        MapStorage storage = world.func_73046_m().func_71218_a(0).func_175693_T();
        CampaignData data = (CampaignData) storage.func_75742_a(CampaignData.class, NAME);
        if (data == null) {
            data = new CampaignData();
            storage.func_75745_a(NAME, data);
            data.func_76185_a();
        }
        return data;
    }

    /**
     * Creates an entry on first request and returns the stored object itself rather than a copy.
     */
    public CampaignProgress player(UUID id) {
        CampaignProgress p = players.get(id);
        if (p == null) {
            p = new CampaignProgress();
            players.put(id, p);
            func_76185_a();
        }
        return p;
    }

    public void site(String type, BlockPos pos) {
        sites.put(pos.func_177986_g(), type);
        func_76185_a();
    }

    /**
     * Results follow HashMap order, which is unspecified.
     */
    public List<BlockPos> sitesOfType(String type) {
        List<BlockPos> result = new ArrayList<>();
        for (Map.Entry<Long, String> entry : sites.entrySet()) {
            if (type.equals(entry.getValue())) result.add(BlockPos.func_177969_a(entry.getKey()));
        }
        return result;
    }

    public void removeSite(BlockPos pos) {
        sites.remove(pos.func_177986_g());
        func_76185_a();
    }

    public boolean inVillage(BlockPos pos) {
        return settlementAt(pos) != null;
    }

    /**
     * Tries each SettlementKind's recorded origins first. It then falls back to memorials at
     * chunk-local 12,12, where floorMod keeps negatives correct (x = -4 gives 12), and tests the
     * village origin derived from that memorial. The returned origin may never have been recorded
     * as a site, and null means no match.
     */
    public Map.Entry<BlockPos, SettlementKind> settlementAt(BlockPos pos) {
        for (SettlementKind kind : SettlementKind.values()) for (BlockPos origin : sitesOfType(kind.site)) {
            if (kind.contains(origin, pos))
                return new AbstractMap.SimpleImmutableEntry<>(origin, kind);
        }
        for (BlockPos memorial : sitesOfType("memorial")) {
            if (Math.floorMod(memorial.func_177958_n(), 16) == 12 && Math.floorMod(memorial.func_177952_p(), 16) == 12
                && containsVillage(SettlementKind.VILLAGE.origin(memorial), pos))
                return new AbstractMap.SimpleImmutableEntry<>(
                    SettlementKind.VILLAGE.origin(memorial), SettlementKind.VILLAGE);
        }
        return null;
    }

    public static boolean containsVillage(BlockPos origin, BlockPos pos) {
        return SettlementKind.VILLAGE.contains(origin, pos);
    }

    public boolean isSite(String type, BlockPos pos) { return type.equals(sites.get(pos.func_177986_g())); }

    /**
     * Uses 3D squared distance, capped at 2^26, so sites 8192 or more blocks away are never
     * returned; ties keep whichever entry the map yields first.
     */
    public BlockPos nearest(String type, BlockPos from) {
        BlockPos result = null;
        double distance = 1 << 26;
        for (Map.Entry<Long, String> entry : sites.entrySet()) {
            if (!type.equals(entry.getValue())) continue;
            BlockPos pos = BlockPos.func_177969_a(entry.getKey());
            double d = from.func_177951_i(pos);
            if (d < distance) { distance = d; result = pos; }
        }
        return result;
    }

    public BlockPos nearestRecorded(String type, BlockPos from) {
        return nearestRecorded(type, from, p -> true);
    }

    /**
     * Measures horizontal squared distance only, with no cap. The filter runs before the distance,
     * so a rejected site can never win.
     */
    public BlockPos nearestRecorded(String type, BlockPos from, Predicate<BlockPos> filter) {
        BlockPos result = null;
        double distance = Double.POSITIVE_INFINITY;
        // Map iteration order is arbitrary; ties break on the packed position
        // so the result does not depend on it.
        for (Map.Entry<Long, String> entry : sites.entrySet()) {
            if (!type.equals(entry.getValue())) continue;
            BlockPos pos = BlockPos.func_177969_a(entry.getKey());
            if (!filter.test(pos)) continue;
            double dx = (double) pos.func_177958_n() - from.func_177958_n();
            double dz = (double) pos.func_177952_p() - from.func_177952_p();
            double d = dx * dx + dz * dz;
            if (d < distance || d == distance
                    && result != null && pos.func_177986_g() < result.func_177986_g()) {
                distance = d;
                result = pos;
            }
        }
        return result;
    }

    /**
     * Rejects saves whose Version is above 4, and clears all three collections first so a reload
     * replaces the data rather than merging it.
     */
    public void func_76184_a(NBTTagCompound tag) {
        if (tag.func_74762_e("Version") > 4)
            throw new IllegalStateException("This Dacia save requires a newer mod version");
        players.clear();
        sites.clear();
        villageChecks.clear();
        NBTTagList checked = tag.func_150295_c("VillageChecks", 10);
        // Village checks saved in an older format are discarded.
        if (tag.func_74762_e("VillageChecksVersion") == 2) {
            for (int i = 0; i < checked.func_74745_c(); i++)
                villageChecks.add(checked.func_150305_b(i).func_74763_f("Pos"));
        }
        NBTTagList list = tag.func_150295_c("Players", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // Player entries with no Id are skipped.
            if (entry.func_186855_b("Id"))
                players.put(entry.func_186857_a("Id"), CampaignProgress.read(entry.func_74775_l("Progress")));
        }
        list = tag.func_150295_c("Sites", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            // If two entries share a position, the later type wins.
            sites.put(entry.func_74763_f("Pos"), entry.func_74779_i("Type"));
        }
    }

    public NBTTagCompound func_189551_b(NBTTagCompound tag) {
        // Always writes 4, the highest Version that the read side accepts.
        tag.func_74768_a("Version", 4);
        NBTTagList list = new NBTTagList();
        for (Map.Entry<UUID, CampaignProgress> entry : players.entrySet()) {
            NBTTagCompound item = new NBTTagCompound();
            item.func_186854_a("Id", entry.getKey());
            item.func_74782_a("Progress", entry.getValue().write());
            list.func_74742_a(item);
        }
        tag.func_74782_a("Players", list);
        list = new NBTTagList();
        for (Map.Entry<Long, String> entry : sites.entrySet()) {
            NBTTagCompound item = new NBTTagCompound();
            item.func_74772_a("Pos", entry.getKey());
            item.func_74778_a("Type", entry.getValue());
            list.func_74742_a(item);
        }
        tag.func_74782_a("Sites", list);
        NBTTagList checked = new NBTTagList();
        for (long pos : villageChecks) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74772_a("Pos", pos);
            checked.func_74742_a(entry);
        }
        // Marks the saved village checks as the current format.
        tag.func_74768_a("VillageChecksVersion", 2);
        tag.func_74782_a("VillageChecks", checked);
        return tag;
    }
}
