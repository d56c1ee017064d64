/*
 * Stores one encounter record per altar in world save data, keyed by the altar position packed
 * into a long. Callers get the shared instance with get, then fetch or create a record with at.
 * The load and save methods round-trip each record's flag, identifiers and player roster with
 * contribution marks.
 */
package ro.meltevel.echoes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public final class CairnData extends WorldSavedData {
    public static final String NAME = "dacia_cairn_encounters";
    public final Map<Long, Encounter> encounters = new HashMap<Long, Encounter>();

    public CairnData() {
        super(NAME);
    }

    public CairnData(String name) {
        super(name);
    }

    /**
     * Looks the data up by class and NAME in the storage reached through index 0. On a miss it
     * creates an empty instance, registers it under NAME and flags it, so later calls return that
     * same object.
     */
    public static CairnData get(World world) {
        MapStorage storage = world.func_73046_m().func_71218_a(0).func_175693_T();
        CairnData data = (CairnData) storage.func_75742_a(CairnData.class, NAME);
        if (data == null) {
            data = new CairnData();
            storage.func_75745_a(NAME, data);
            data.func_76185_a();
        }
        return data;
    }

    /**
     * The first request for a position stores an empty, inactive record, so this never returns
     * null but grows the map even on reads.
     */
    public Encounter at(BlockPos altar) {
        return encounters.computeIfAbsent(altar.func_177986_g(), key -> new Encounter());
    }

    @Override
    public void func_76184_a(NBTTagCompound tag) {
        // Only versions up to 1 load; a missing Version reads as 0 and is accepted.
        if (tag.func_74762_e("Version") > 1) throw new IllegalStateException("Newer cairn save format");
        encounters.clear();
        NBTTagList list = tag.func_150295_c("Encounters", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entryTag = list.func_150305_b(i);
            Encounter encounter = new Encounter();
            // The record loads as active only when its flag is set and both Id and Boss are
            // present, so an entry missing either comes back inactive.
            encounter.active = entryTag.func_74767_n("Active") && entryTag.func_186855_b("Id") && entryTag.func_186855_b("Boss");
            if (entryTag.func_186855_b("Id")) encounter.id = entryTag.func_186857_a("Id");
            if (entryTag.func_186855_b("Boss")) encounter.boss = entryTag.func_186857_a("Boss");
            NBTTagList roster = entryTag.func_150295_c("Players", 10);
            // At most four players are restored per encounter.
            for (int j = 0; j < roster.func_74745_c() && j < 4; j++) {
                NBTTagCompound playerTag = roster.func_150305_b(j);
                if (playerTag.func_186855_b("Id")) {
                    UUID id = playerTag.func_186857_a("Id");
                    encounter.players.add(id);
                    if (playerTag.func_74767_n("Contributed")) encounter.contributors.add(id);
                }
            }
            // A later entry with the same Altar value replaces an earlier one.
            encounters.put(entryTag.func_74763_f("Altar"), encounter);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound tag) {
        tag.func_74768_a("Version", 1);
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Long, Encounter> entry : encounters.entrySet()) {
            Encounter encounter = entry.getValue();
            NBTTagCompound entryTag = new NBTTagCompound();
            entryTag.func_74772_a("Altar", entry.getKey());
            entryTag.func_74757_a("Active", encounter.active);
            if (encounter.id != null) entryTag.func_186854_a("Id", encounter.id);
            if (encounter.boss != null) entryTag.func_186854_a("Boss", encounter.boss);
            NBTTagList roster = new NBTTagList();
            for (UUID id : encounter.players) {
                NBTTagCompound playerTag = new NBTTagCompound();
                playerTag.func_186854_a("Id", id);
                // Contribution is kept only as a flag on roster entries, so a contributor who is
                // not in players is not written and is gone after reload.
                playerTag.func_74757_a("Contributed", encounter.contributors.contains(id));
                roster.func_74742_a(playerTag);
            }
            entryTag.func_74782_a("Players", roster);
            list.func_74742_a(entryTag);
        }
        tag.func_74782_a("Encounters", list);
        return tag;
    }

    public static final class Encounter {
        public boolean active;
        public UUID id;
        public UUID boss;
        public final Set<UUID> players = new LinkedHashSet<UUID>();
        public final Set<UUID> contributors = new HashSet<UUID>();
        /**
         * Neither tick counter is saved, so both start at zero after a reload.
         */
        public int absentTicks;
        public int missingTicks;

        /**
         * Returns true if the player was already listed or is added, and false only when four
         * others fill the roster. For example, with four players a new one gets false and a listed
         * one gets true.
         */
        public boolean enroll(UUID player) {
            if (players.contains(player)) return true;
            if (players.size() >= 4) return false;
            return players.add(player);
        }
    }
}
