/*
 * Keeps the state of settlement defence events in world save data, one Event per settlement keyed
 * by the settlement origin packed into a long. The data always lives in Overworld storage,
 * whichever world asks for it. DefenceEvents reads and changes these Event objects directly and
 * marks the data dirty after changes. Loading clamps or drops values that the event logic could
 * not use, and saving writes every entry back.
 */
package ro.meltevel.echoes;

import java.util.HashMap;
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

/** Lightweight active-event registry. Villagers themselves are not saved here. */
public final class DefenceData extends WorldSavedData {

	public static final String NAME = "dacia_defence";

	/**
	 * State of one settlement's defence; one object is reused across runs, and a new run
	 * overwrites its id, wave and timers.
	 */
	public static final class Event {
		public boolean active;
		public UUID id;
		public int wave;
		public int absentTicks;
		public int waveTicks;
		public long cooldownUntil;
		public String kind = SettlementKind.VILLAGE.site;
		public String lastResult = "";
		public final Set<UUID> participants = new LinkedHashSet<>();

		/**
		 * Returns true for a player who is already enrolled, even when the roster is full.
		 * Otherwise it refuses once MAX_PARTICIPANTS are enrolled: with four players in, a fifth
		 * gets false.
		 */
		public boolean enroll(UUID player) {
			if (participants.contains(player)) {
				return true;
			}
			if (participants.size() >= DefenceEvents.MAX_PARTICIPANTS) {
				return false;
			}
			return participants.add(player);
		}
	}

	/**
	 * Keys come from BlockPos packing of the settlement origin, and DefenceEvents unpacks them
	 * again with BlockPos.
	 */
	public final Map<Long, Event> events = new HashMap<>();

	public DefenceData() {
		super(NAME);
	}

	public DefenceData(String name) {
		super(name);
	}

	/**
	 * The first call creates an empty instance, registers it and marks it dirty, so it is written
	 * even while no event has run.
	 */
	public static DefenceData get(World world) {
		// Always stored with the Overworld, whichever world asks.
		MapStorage storage = world.func_73046_m().func_71218_a(0).func_175693_T();
		DefenceData data = (DefenceData) storage.func_75742_a(DefenceData.class, NAME);
		if (data == null) {
			data = new DefenceData();
			storage.func_75745_a(NAME, data);
			data.func_76185_a();
		}
		return data;
	}

	/**
	 * A plain lookup also inserts a new inactive Event, so each settlement that is asked about
	 * gets an entry that will be saved.
	 */
	public Event at(BlockPos origin) {
		return events.computeIfAbsent(origin.func_177986_g(), key -> new Event());
	}

	@Override
	public void func_76184_a(NBTTagCompound tag) {
		// A missing Version reads as 0 and loads like version 1; only a higher number is refused.
		if (tag.func_74762_e("Version") > 1) {
			throw new IllegalStateException("Newer defence save format");
		}
		events.clear();
		NBTTagList list = tag.func_150295_c("Events", 10);
		for (int i = 0; i < list.func_74745_c(); ++i) {
			NBTTagCompound n = list.func_150305_b(i);
			Event e = new Event();
			// An event without a stored Id loads as inactive, because attackers are matched to
			// their run by that id.
			e.active = n.func_74767_n("Active") && n.func_186855_b("Id");
			if (n.func_186855_b("Id")) {
				e.id = n.func_186857_a("Id");
			}
			// Keeps the wave index within 0 to WAVES.length; a stored 7 becomes 3 and -2 becomes
			// 0.
			e.wave = Math.max(0, Math.min(DefenceEvents.WAVES.length, n.func_74762_e("Wave")));
			e.absentTicks = n.func_74762_e("Absent");
			e.waveTicks = n.func_74762_e("WaveTicks");
			e.cooldownUntil = n.func_74763_f("Cooldown");
			// An unknown or empty Kind keeps the default village site.
			if (SettlementKind.fromSite(n.func_74779_i("Kind")) != null) {
				e.kind = n.func_74779_i("Kind");
			}
			e.lastResult = n.func_74779_i("LastResult");
			NBTTagList roster = n.func_150295_c("Participants", 10);
			// At most MAX_PARTICIPANTS roster entries are read, and entries without an Id are
			// skipped.
			for (int j = 0; j < roster.func_74745_c() && j < DefenceEvents.MAX_PARTICIPANTS; ++j) {
				if (roster.func_150305_b(j).func_186855_b("Id")) {
					e.participants.add(roster.func_150305_b(j).func_186857_a("Id"));
				}
			}
			// A missing Origin reads as 0, so such an entry is keyed as if its origin were at the
			// packed value 0.
			events.put(n.func_74763_f("Origin"), e);
		}
	}

	@Override
	public NBTTagCompound func_189551_b(NBTTagCompound tag) {
		tag.func_74768_a("Version", 1);
		NBTTagList list = new NBTTagList();

		for (Map.Entry<Long, Event> entry : events.entrySet()) {
			Event e = entry.getValue();
			NBTTagCompound n = new NBTTagCompound();
			n.func_74772_a("Origin", entry.getKey());
			n.func_74757_a("Active", e.active);
			// A null id is left out, so on the next load the event comes back inactive.
			if (e.id != null) {
				n.func_186854_a("Id", e.id);
			}
			n.func_74768_a("Wave", e.wave);
			n.func_74768_a("Absent", e.absentTicks);
			n.func_74768_a("WaveTicks", e.waveTicks);
			n.func_74772_a("Cooldown", e.cooldownUntil);
			n.func_74778_a("Kind", e.kind);
			n.func_74778_a("LastResult", e.lastResult);

			NBTTagList roster = new NBTTagList();
			for (UUID id : e.participants) {
				NBTTagCompound p = new NBTTagCompound();
				p.func_186854_a("Id", id);
				roster.func_74742_a(p);
			}
			n.func_74782_a("Participants", roster);
			list.func_74742_a(n);
		}

		tag.func_74782_a("Events", list);
		return tag;
	}
}
