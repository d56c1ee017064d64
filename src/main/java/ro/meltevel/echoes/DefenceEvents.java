/*
 * Runs settlement defence events on the server, with the shared state held in DefenceData. start,
 * called with a player and a Guardian, checks the settlement, cooldown and spawn spots, enrolls
 * defenders and spawns the first wave. A world tick calls update once a second for each active
 * event, which leashes attackers, tracks defender absence and spawns the next wave when one is
 * cleared. finish ends a run with rewards or a failure message. Attackers carry entity-data tags
 * with a flag, the run id and the origin, which enemies, valid and hurt use to tie them to their
 * event.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** Server-side settlement defence events. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class DefenceEvents {

	/**
	 * Attackers per wave; the array length is the number of waves.
	 */
	public static final int[] WAVES = {3, 4, 5};
	public static final int MAX_PARTICIPANTS = 4;
	/**
	 * Tick limits that update counts in steps of 20: 600 is 30 seconds of absence, 1,200 is a
	 * minute into a wave. The cooldowns are 2 minutes and one in-game day.
	 */
	public static final int ABSENT_LIMIT = 600;
	public static final int GLOW_AFTER = 1_200;
	public static final int FAIL_COOLDOWN = 2_400;
	public static final int WIN_COOLDOWN = 24_000;
	/**
	 * Horizontal distance in blocks from the settlement centre beyond which an attacker is
	 * removed.
	 */
	public static final int LEASH = 80;
	public static final float RESIDENT_FAIL_FRACTION = 0.3F;

	private DefenceEvents() { }

	/**
	 * Tests x and z only against the square footprint from origin to origin plus kind.size,
	 * exclusive, widened by margin. With origin x 100, size 48 and margin 8, x must lie in 92 to
	 * 155.
	 */
	public static boolean near(BlockPos origin, SettlementKind kind, BlockPos pos, int margin) {
		return pos.func_177958_n() >= origin.func_177958_n() - margin && pos.func_177958_n() < origin.func_177958_n() + kind.size + margin
				&& pos.func_177952_p() >= origin.func_177952_p() - margin && pos.func_177952_p() < origin.func_177952_p() + kind.size + margin;
	}

	/**
	 * Builds candidate columns every 8 blocks along each side, starting 4 in and 6 blocks outside
	 * the footprint; a size of 24 gives t = 4, 12 and 20, so 12 columns. Columns that are not
	 * loaded are skipped rather than loaded.
	 */
	public static List<BlockPos> approachPoints(World world, BlockPos origin, SettlementKind kind) {
		List<BlockPos> result = new ArrayList<>();
		int s = kind.size;
		int out = 6;
		List<int[]> columns = new ArrayList<>();
		for (int t = 4; t < s; t += 8) {
			columns.add(new int[] {t, -out});
			columns.add(new int[] {t, s - 1 + out});
			columns.add(new int[] {-out, t});
			columns.add(new int[] {s - 1 + out, t});
		}
		for (int[] c : columns) {
			BlockPos column = new BlockPos(origin.func_177958_n() + c[0], 64, origin.func_177952_p() + c[1]);
			if (!world.func_175667_e(column)) {
				continue;
			}
			BlockPos top = world.func_175645_m(column);
			BlockPos below = top.func_177977_b();
			Material ground = world.func_180495_p(below).func_185904_a();
			// Needs solid, non-liquid ground that is not leaves, two free blocks of height
			// and a spot outside any village.
			if (ground.func_76220_a() && !ground.func_76224_d() && ground != Material.field_151584_j
					&& top.func_177956_o() >= 2 && top.func_177956_o() <= 250 && world.func_175623_d(top)
					&& world.func_175623_d(top.func_177984_a()) && !CampaignData.get(world).inVillage(top)) {
				result.add(top);
			}
		}
		return result;
	}

	/**
	 * Entities without the defence flag always pass. A tagged attacker passes only on the server
	 * while its event is active and its id matches the current run, so attackers left from an
	 * earlier run fail.
	 */
	public static boolean valid(World world, Entity enemy) {
		NBTTag t = new NBTTag(enemy);
		if (!t.enemy) return true;
		if (world.field_72995_K || t.id == null) return false;
		DefenceData.Event e = DefenceData.get(world).events.get(t.origin);
		return e != null && e.active && t.id.equals(e.id);
	}

	/** Whether the entity was spawned as a defence attacker. */
	public static boolean isEnemy(Entity entity) {
		return entity != null && entity.getEntityData().func_74767_n("DaciaDefenceEnemy");
	}

	/**
	 * Reads the three defence tags at once; a missing id is null and a missing origin reads as 0.
	 */
	private static final class NBTTag {
		final boolean enemy; final java.util.UUID id; final long origin;
		NBTTag(Entity entity) { NBTTagCompound d = entity.getEntityData(); enemy = d.func_74767_n("DaciaDefenceEnemy"); id = d.func_186855_b("DaciaDefenceId") ? d.func_186857_a("DaciaDefenceId") : null; origin = d.func_74763_f("DaciaDefenceOrigin"); }
	}

	/**
	 * Returns the text to show the player. An active event is joined at once, with no difficulty
	 * or cooldown check; a new run needs a loaded Overworld settlement, non-peaceful difficulty,
	 * an expired cooldown and at least two approach points.
	 */
	public static String start(EntityPlayerMP player, DacianResident guardian) {
		World world = player.field_70170_p;
		if (!DaciaConfig.defenceEvents) {
			return Tr.s("Defence events are disabled in this world's configuration.");
		}
		if (player.field_71093_bK != 0) {
			return Tr.s("Defence events take place in Overworld settlements.");
		}
		Map.Entry<BlockPos, SettlementKind> settlement = CampaignData.get(world).settlementAt(guardian.func_180425_c());
		if (settlement == null) {
			return Tr.s("This Guardian is far from a recorded settlement. Speak to one inside a village.");
		}
		BlockPos origin = settlement.getKey();
		SettlementKind kind = settlement.getValue();
		DefenceData data = DefenceData.get(world);
		DefenceData.Event e = data.at(origin);
		if (e.active) {
			if (!e.enroll(player.func_110124_au())) {
				return Tr.s("Four defenders are already enrolled.");
			}
			data.func_76185_a();
			return Tr.s("You join the defence. Wave %s of %s.", e.wave + 1, WAVES.length);
		}
		if (world.func_175659_aa() == EnumDifficulty.PEACEFUL) {
			return Tr.s("Defence events need Easy, Normal or Hard difficulty. Nothing was started.");
		}
		long now = world.func_82737_E();
		if (now < e.cooldownUntil) {
			// Rounds the remaining ticks up to whole seconds: 41 ticks left gives (41 + 19) / 20 =
			// 3.
			return Tr.s("The defenders are resting. Ask again in %s seconds.", Math.max(1L, (e.cooldownUntil - now + 19L) / 20L));
		}
		List<BlockPos> points = approachPoints(world, origin, kind);
		if (points.size() < 2) {
			return Tr.s("No safe approach outside the walls is loaded. Explore the surroundings and ask again; nothing was started.");
		}
		// The previous run's roster is cleared so only the starter and players near the settlement
		// now are enrolled.
		e.participants.clear();
		e.enroll(player.func_110124_au());
		// Other players in the same world, not spectating and within 8 blocks of the footprint,
		// join; enroll stops at four.
		for (EntityPlayerMP other : world.func_73046_m().func_184103_al().func_181057_v()) {
			if (other != player && other.field_70170_p == world && !other.func_175149_v() && near(origin, kind, other.func_180425_c(), 8)) {
				e.enroll(other.func_110124_au());
			}
		}
		e.active = true;
		// A fresh run id keeps attackers from an earlier run from counting toward this one.
		e.id = UUID.randomUUID();
		e.wave = 0;
		e.absentTicks = 0;
		e.waveTicks = 0;
		e.kind = kind.site;
		e.lastResult = "";
		int spawned = spawnWave((WorldServer) world, origin, kind, e, points);
		// A first wave with no attacker at all starts nothing.
		if (spawned == 0) { e.active = false; return Tr.s("No safe approach outside the walls is loaded. Explore the surroundings and ask again; nothing was started."); }
		data.func_76185_a();
		for (EntityPlayerMP p : online(world, e)) {
			p.func_145747_a(new TextComponentString(Tr.s("Defend the settlement! Wave 1 of %s: %s attackers approach. Keep the residents safe.", WAVES.length, spawned)));
		}
		return Tr.s("The defence begins. Three waves will come; protect the residents.");
	}

	/**
	 * Spawns the current wave's attackers and returns how many the world accepted; the wave index
	 * is clamped to the last entry of WAVES.
	 */
	static int spawnWave(WorldServer world, BlockPos origin, SettlementKind kind, DefenceData.Event e, List<BlockPos> points) {
		int count = WAVES[Math.min(e.wave, WAVES.length - 1)];
		int spawned = 0;
		List<EntityPlayerMP> defenders = online(world, e);
		for (int i = 0; i < count; ++i) {
			// Attackers take the points in turn: 5 attackers on 2 points use points 0, 1, 0, 1, 0.
			BlockPos p = points.get(i % points.size());
			// Wave 0 has no archers, the second wave makes only its last attacker an archer, and
			// the third wave makes every odd index one, so indices 1 and 3 of 5.
			boolean archer = (e.wave == 1 && i == count - 1) || (e.wave == 2 && i % 2 == 1);
			EntityCreature creature = archer
					? new AncientArcher(world)
					: new RestlessAncestor(world);
			creature.func_70012_b(p.func_177958_n() + 0.5D, p.func_177956_o(), p.func_177952_p() + 0.5D,
					world.field_73012_v.nextFloat() * 360.0F, 0.0F);
			// An attacker whose box at the point overlaps collision boxes is not spawned, so
			// spawned can be lower than count.
			if (!world.func_184144_a(creature, creature.func_174813_aQ()).isEmpty()) {
				continue;
			}
			// Clear all equipment and drop chances before giving the role its gear.
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
				creature.func_184201_a(slot, ItemStack.field_190927_a);
				creature.func_184642_a(slot, 0.0F);
			}
			if (archer) {
				creature.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
			} else {
				((RestlessAncestor) creature).func_82227_f(false);
				((RestlessAncestor) creature).func_146070_a(false);
			}
			// Each attacker is made persistent and gets a follow range of 48 blocks.
			creature.func_98053_h(false);
			creature.func_110163_bv();
			creature.func_70066_B();
			creature.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48.0D);
			// These tags are the only link from the entity to its event, used by enemies, valid
			// and hurt.
			creature.getEntityData().func_74757_a("DaciaDefenceEnemy", true);
			creature.getEntityData().func_186854_a("DaciaDefenceId", e.id);
			creature.getEntityData().func_74772_a("DaciaDefenceOrigin", origin.func_177986_g());
			if (!defenders.isEmpty()) {
				// Targets are handed out in turn among the online defenders.
				creature.func_70624_b(defenders.get(i % defenders.size()));
			}
			if (world.func_72838_d(creature)) {
				++spawned;
			}
		}
		// Resets the wave timer so the glow delay counts from the start of each wave.
		e.waveTicks = 0;
		return spawned;
	}

	/**
	 * Keeps only enrolled players who are logged in and in this world.
	 */
	public static List<EntityPlayerMP> online(World world, DefenceData.Event e) {
		List<EntityPlayerMP> result = new ArrayList<>();
		for (UUID id : e.participants) {
			EntityPlayerMP p = world.func_73046_m().func_184103_al().func_177451_a(id);
			if (p != null && p.field_70170_p == world) {
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * Scans the world's loaded entities for live mobs that carry the defence flag and the current
	 * run id.
	 */
	public static List<EntityMob> enemies(World world, DefenceData.Event e) {
		List<EntityMob> result = new ArrayList<>();
		for (Entity entity : world.field_72996_f) {
			if (entity instanceof EntityMob && entity.func_70089_S() && isEnemy(entity)
					&& e.id != null && e.id.equals(entity.getEntityData().func_186857_a("DaciaDefenceId"))) {
				result.add((EntityMob) entity);
			}
		}
		return result;
	}

	/**
	 * Does nothing for an inactive event, so a second finish for the same run has no effect. It
	 * removes the remaining attackers and sets the cooldown from the current total world time.
	 */
	public static void finish(WorldServer world, BlockPos origin, DefenceData.Event e, boolean success, String reason) {
		if (!e.active) {
			return;
		}
		for (EntityMob mob : enemies(world, e)) {
			mob.func_70106_y();
		}
		long now = world.func_82737_E();
		// Whole in-game days from the day time; 50,000 gives day 2.
		long day = world.func_72820_D() / 24_000L;
		e.active = false;
		e.cooldownUntil = now + (success ? WIN_COOLDOWN : FAIL_COOLDOWN);
		e.lastResult = success ? "won" : "failed";
		CampaignData campaign = CampaignData.get(world);
		for (UUID id : e.participants) {
			EntityPlayerMP p = world.func_73046_m().func_184103_al().func_177451_a(id);
			// Win rewards go into each participant's campaign record even when that player is
			// offline; messages, sounds and advancements reach online players only.
			if (success) {
				CampaignProgress q = campaign.player(id);
				int trust = q.repeatTrust(day, 3);
				++q.defencesWon;
				q.pendingItems.add(new ItemStack(Items.field_151042_j, 4));
				q.pendingItems.add(new ItemStack(Items.field_151025_P, 6));
				if (p != null) {
					AdvancementAwards.award(p, "held_the_line");
					ModSounds.completed(p);
					p.func_145747_a(new TextComponentString(Tr.s(
							"The settlement holds! +%s trust. 4 iron ingots and 6 bread await you at any Guardian, Keeper or Smith.",
							trust)));
				}
			} else if (p != null) {
				p.func_145747_a(new TextComponentString(reason + " The attackers withdraw; the residents and their services are safe. A Guardian can start another defence in two minutes."));
			}
		}
		campaign.func_76185_a();
		DefenceData.get(world).func_76185_a();
	}

	/**
	 * Works only at the end of an Overworld server tick, once every 20 ticks, which matches the
	 * 20-tick steps in update.
	 */
	@SubscribeEvent
	public static void tick(TickEvent.WorldTickEvent event) {
		if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || event.world.field_73011_w.getDimension() != 0
				|| event.world.func_82737_E() % 20L != 0L) {
			return;
		}
		WorldServer world = (WorldServer) event.world;
		DefenceData data = DefenceData.get(world);
		// Iterates over a copy of the entries so the event map may change during the updates.
		for (Map.Entry<Long, DefenceData.Event> entry : new ArrayList<>(data.events.entrySet())) {
			DefenceData.Event e = entry.getValue();
			if (!e.active) {
				continue;
			}
			BlockPos origin = BlockPos.func_177969_a(entry.getKey());
			SettlementKind kind = SettlementKind.fromSite(e.kind);
			if (kind == null) kind = SettlementKind.VILLAGE;
			BlockPos centre = kind.centre(origin);
			// Events whose centre is not loaded are skipped, so their timers pause until the area
			// is loaded again.
			if (!world.func_175667_e(centre)) {
				continue;
			}
			update(world, origin, kind, e);
		}
	}

	public static void update(WorldServer world, BlockPos origin, SettlementKind kind, DefenceData.Event e) {
		if (!e.active) {
			return;
		}
		DefenceData data = DefenceData.get(world);
		// Marked dirty on every call because the timers change each second.
		data.func_76185_a();
		if (world.func_175659_aa() == EnumDifficulty.PEACEFUL) {
			finish(world, origin, e, false, Tr.s("Peaceful difficulty ends the defence."));
			return;
		}
		BlockPos centre = kind.centre(origin);
		List<EntityMob> alive = enemies(world, e);
		for (EntityMob mob : alive) {
			// Compares the horizontal squared distance, using the mob's own y, with 80 squared,
			// which is 6,400.
			if (mob.func_70092_e(centre.func_177958_n(), mob.field_70163_u, centre.func_177952_p()) > LEASH * LEASH) {
				mob.func_70106_y();
			}
		}
		// Drops the attackers just removed so they do not keep the wave going.
		alive.removeIf(m -> m.field_70128_L);
		boolean present = false;
		for (EntityPlayerMP p : online(world, e)) {
			// One online defender who is alive, not spectating and within 24 blocks of the
			// footprint is enough.
			present |= p.func_70089_S() && !p.func_175149_v() && near(origin, kind, p.func_180425_c(), 24);
		}
		// Absence adds up only over consecutive seconds; any second with a defender present resets
		// it, and 30 seconds in a row fail the event.
		e.absentTicks = present ? 0 : e.absentTicks + 20;
		if (e.absentTicks >= ABSENT_LIMIT) {
			finish(world, origin, e, false, Tr.s("No defender stayed to hold the settlement."));
			return;
		}
		e.waveTicks += 20;
		if (e.waveTicks >= GLOW_AFTER) {
			for (EntityMob mob : alive) {
				// The 40-tick effect is renewed every 20 ticks, so it stays on for as long as the
				// wave keeps going.
				mob.func_70690_d(new PotionEffect(MobEffects.field_188423_x, 40, 0, false, false));
			}
		}
		if (!alive.isEmpty()) {
			return;
		}
		// Moves to the next wave only once no attackers are left; clearing the third wave makes
		// the index 3 and wins the event.
		++e.wave;
		if (e.wave >= WAVES.length) {
			finish(world, origin, e, true, "");
			return;
		}
		List<BlockPos> points = approachPoints(world, origin, kind);
		if (points.size() < 2 || spawnWave(world, origin, kind, e, points) == 0) {
			finish(world, origin, e, false, Tr.s("The next wave could not find a safe approach."));
			return;
		}
		for (EntityPlayerMP p : online(world, e)) {
			p.func_146105_b(new TextComponentString(Tr.s("Wave %s of %s approaches!", e.wave + 1, WAVES.length)), true);
		}
	}

	/**
	 * Low priority lets earlier handlers change the damage before it is capped here.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void hurt(LivingHurtEvent event) {
		EntityLivingBase victim = event.getEntityLiving();
		if (victim.field_70170_p.field_72995_K
				|| !(victim instanceof DacianResident || victim instanceof DacianSoldier || victim instanceof EntityVillager)) {
			return;
		}
		// Uses the true source of the damage, so an arrow counts by its shooter's tags.
		Entity attacker = event.getSource().func_76346_g();
		if (!isEnemy(attacker)) {
			return;
		}
		// Caps the damage so the victim keeps at least 1 health: with 5 health a hit of 8 becomes
		// 4, and with 0.5 health it becomes 0.
		float amount = Math.min(event.getAmount(), Math.max(0.0F, victim.func_110143_aJ() - 1.0F));
		event.setAmount(amount);
		// A resident left at or below 30% of maximum health fails the event. With a maximum of 20
		// the line is 6, so a hit of 5 at 10 health fails it.
		if (victim instanceof DacianResident && victim.func_110143_aJ() - amount <= victim.func_110138_aP() * RESIDENT_FAIL_FRACTION) {
			long key = attacker.getEntityData().func_74763_f("DaciaDefenceOrigin");
			DefenceData.Event e = DefenceData.get(victim.field_70170_p).events.get(key);
			if (e != null && e.active) {
				finish((WorldServer) victim.field_70170_p, BlockPos.func_177969_a(key), e, false,
						victim.func_70005_c_() + " was badly hurt.");
			}
		}
	}
}
