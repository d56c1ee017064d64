/*
 * Server-side boss mob whose living-update override runs a state machine: it chases the nearest
 * player, winds up a telegraphed attack, then either swings three cuts or charges in a fixed
 * straight line, then recovers. While it recovers it does not guard. The counters mode, windup,
 * cutsLeft, cutTimer, chargeLeft, cooldown and recovering are shared between the update loop, cut,
 * charge and the damage override. In encounter mode the damage override only accepts hits from
 * registered players inside the altar area, and health thresholds trigger Oathbreaker rallies.
 * Only the altar, the encounter, the standalone flag, waves and participants are saved; the attack
 * counters restart after each load.
 */
package ro.meltevel.echoes;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** The Oath Captain boss: blocks frontal hits while guarding, telegraphs three-cut sequences and
 * charges, and rallies Oathbreakers at health thresholds during an encounter. */
public final class OathCaptain extends EntityMob {
  public static final double HEALTH = 180.0;
  public static final float CUT_DAMAGE = 4f;
  public static final float CHARGE_DAMAGE = 6f;
  /**
   * Tick counts. Cuts come CUT_GAP + 1 = 13 ticks apart, because the tick that fires a cut is not
   * counted in the gap.
   */
  public static final int CUT_WINDUP = 20, CUT_GAP = 12, RECOVERY = 40, CHARGE_WINDUP = 26, CHARGE_TICKS = 14;
  public BlockPos altar;
  public UUID encounter;
  private boolean standalone;
  /**
   * mode is 0 when idle, 1 for the cut sequence and 2 for the charge. cooldown starts at 80 and
   * chargeReady at 100, so a fresh boss waits before it attacks and before its first charge.
   */
  private int windup, cooldown = 80, mode, cutsLeft, cutTimer, chargeLeft, waves, chargeReady = 100, participants = 1;
  /**
   * aimX and aimZ are the target's position, taken once when a charge windup starts. chargeX and
   * chargeZ are the unit direction toward that point.
   */
  private double aimX, aimZ, chargeX, chargeZ;
  private boolean chargeHit;
  private final BossInfoServer bar = new BossInfoServer(new TextComponentTranslation("entity.dacia.oath_captain.name"), BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
  /**
   * Set after a finished cut sequence or charge and cleared when the cooldown runs out; while it
   * is set, guarding() is false.
   */
  private boolean recovering;

  public OathCaptain(World w) { super(w); func_70105_a(0.7f, 2.1f); field_70728_aV = 0; func_110163_bv(); }
  /**
   * Must run before the initial-spawn override below, so that a non-null encounter stops that
   * override from switching to standalone mode.
   */
  public void bind(BlockPos altarPos, UUID id) { altar = altarPos; encounter = id; gear(); }
  private void gear() { func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.SPEAR)); func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(ModItems.IRONWOOD_SHIELD)); func_184642_a(EntityEquipmentSlot.MAINHAND, 0); func_184642_a(EntityEquipmentSlot.OFFHAND, 0); }
  /**
   * With no encounter bound, the boss becomes standalone, anchored at its own position, and equips
   * itself.
   */
  @Override public IEntityLivingData func_180482_a(DifficultyInstance d, IEntityLivingData data) { IEntityLivingData r = super.func_180482_a(d, data); if (encounter == null) { standalone = true; altar = func_180425_c(); gear(); } return r; }

  @Override protected void func_184651_r() { field_70714_bg.func_75776_a(0, new EntityAISwimming(this)); }
  @Override protected void func_110147_ax() { super.func_110147_ax(); func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(DaciaConfig.bossHealth(HEALTH)); func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.22); func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0); }
  /**
   * Health scales by 45% per extra player. With count 3 it becomes bossHealth(HEALTH) × 1.9, which
   * is 342 if the config returns 180 unchanged.
   */
  public void scaleFor(int count) {
    count = Math.max(1, Math.min(4, count));
    double old = func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
    double next = DaciaConfig.bossHealth(HEALTH) * (1.0 + 0.45 * (count - 1));
    func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(next);
    // Current health only rises by the amount gained, so scaling up keeps the damage already
    // dealt; scaling down leaves current health alone.
    if (next > old) func_70606_j(func_110143_aJ() + (float) (next - old));
    participants = count;
  }
  @Override protected boolean func_70692_ba() { return false; }

  @Override protected SoundEvent func_184639_G() { return ModSounds.CAPTAIN_AMBIENT; }
  @Override protected SoundEvent func_184601_bQ(DamageSource s) { return ModSounds.CAPTAIN_HURT; }
  @Override protected SoundEvent func_184615_bR() { return ModSounds.CAPTAIN_DEATH; }

  @Override protected void func_180429_a(BlockPos p, Block b) { func_184185_a(ModSounds.CAPTAIN_STEP, 0.5f, 1f); }
  @Override public void func_180430_e(float d, float m) {}
  @Override protected void func_184610_a(boolean rc, int l, DamageSource s) {}
  @Override public void func_184178_b(EntityPlayerMP p) { super.func_184178_b(p); bar.func_186760_a(p); }
  @Override public void func_184203_c(EntityPlayerMP p) { super.func_184203_c(p); bar.func_186761_b(p); }

  /**
   * Guarding also drops whenever CombatRoles.guardBroken reports true.
   */
  public boolean guarding() { return !recovering && !CombatRoles.guardBroken(this); }
  @Override public boolean func_70097_a(DamageSource source, float amount) {
    // On the client, damage goes straight to the superclass.
    if (field_70170_p.field_72995_K) return super.func_70097_a(source, amount);
    if (!standalone) {
      // In encounter mode, a hit is refused when the encounter is no longer valid or the attacker
      // is not a server player.
      if (!CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au()) || !(source.func_76346_g() instanceof EntityPlayerMP)) return false;
      EntityPlayerMP p = (EntityPlayerMP) source.func_76346_g();
      CairnData.Encounter st = CairnData.get(field_70170_p).at(altar);
      // The player must be on the encounter's roster and inside the altar area. Accepted attackers
      // are recorded as contributors.
      if (!st.players.contains(p.func_110124_au()) || !CairnEncounters.inside(p, altar)) return false;
      st.contributors.add(p.func_110124_au()); CairnData.get(field_70170_p).func_76185_a();
    }
    // Standalone bosses skip the gating above but still block. A frontal hit from an attacking
    // entity is refused with a sound and a hint to the attacker.
    if (guarding() && !source.func_76363_c() && !source.func_82725_o() && source.func_76346_g() != null && Oathbreaker.frontal(this, source)) {
      func_184185_a(SoundEvents.field_187767_eL, 1f, 0.8f);
      if (source.func_76346_g() instanceof EntityPlayerMP) ((EntityPlayerMP) source.func_76346_g()).func_146105_b(new TextComponentString(Tr.s("Guarded - flank the Captain, use a charged falx cut, or wait for a swing.")), true);
      return false;
    }
    return super.func_70097_a(source, amount);
  }
  /**
   * Encounter victory is only reported on the server, for bound bosses.
   */
  @Override public void func_70645_a(DamageSource s) { super.func_70645_a(s); if (!field_70170_p.field_72995_K && field_70729_aU && !standalone) OathEncounters.victory(this); }

  @Override public void func_70636_d() {
    super.func_70636_d();
    if (field_70170_p.field_72995_K) return;
    // An encounter that has become invalid removes the boss.
    if (!standalone && !CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au())) { func_70106_y(); return; }
    bar.func_186735_a(func_110143_aJ() / func_110138_aP());
    CairnData.Encounter e = standalone ? null : CairnData.get(field_70170_p).at(altar);
    // A standalone boss looks for living, non-spectator players within 16 blocks who lack that
    // capability flag; a bound boss asks CairnEncounters for the players present.
    List<EntityPlayerMP> players = standalone ? field_70170_p.func_175647_a(EntityPlayerMP.class, func_174813_aQ().func_186662_g(16), p -> p.func_70089_S() && !p.func_175149_v() && !p.field_71075_bZ.field_75098_d) : CairnEncounters.present((WorldServer) field_70170_p, altar, e);
    // With nobody present, all attack state is cleared and a 40-tick delay is queued for the next
    // engagement.
    if (players.isEmpty()) { func_70661_as().func_75499_g(); windup = 0; mode = 0; cutsLeft = 0; chargeLeft = 0; cooldown = RECOVERY; recovering = false; return; }
    if (!standalone && !CairnEncounters.inside(this, altar)) {
      // A bound boss that leaves the altar area is put back at altar + (0.5, 0, 4.5), and any
      // attack in progress is cancelled.
      func_70634_a(altar.func_177958_n() + 0.5, altar.func_177956_o(), altar.func_177952_p() + 4.5);
      windup = 0; mode = 0; cutsLeft = 0; chargeLeft = 0; cooldown = 60; recovering = false;
    }
    float frac = func_110143_aJ() / func_110138_aP();
    if (!standalone && waves == 0 && frac <= 0.6f) { waves = 1; rally(e, players.get(0)); }
    // This check follows the first, so a single drop from above 60% to 25% or below fires both
    // rallies in the same tick.
    if (!standalone && waves == 1 && frac <= 0.25f) { waves = 2; rally(e, players.get(0)); }
    // Counts down every tick, even during other attacks.
    if (chargeReady > 0) chargeReady--;
    EntityPlayerMP target = Collections.min(players, Comparator.comparingDouble(p2 -> func_70068_e(p2)));
    // A running charge takes priority over every other state.
    if (chargeLeft > 0) { charge(players); return; }
    if (windup > 0) {
      // During the windup the boss stands still, faces the nearest player and shows the warning
      // particles.
      func_70661_as().func_75499_g(); func_70671_ap().func_75651_a(target, 6f, 30f); warnParticles();
      if (--windup == 0) {
        // cutTimer starts at 0, so the first cut lands on the very next tick.
        if (mode == 1) { cutsLeft = 3; cutTimer = 0; }
        else if (mode == 2) { chargeLeft = CHARGE_TICKS; chargeHit = false; double dx = aimX - field_70165_t, dz = aimZ - field_70161_v, l = Math.max(0.001, Math.sqrt(dx * dx + dz * dz)); chargeX = dx / l; chargeZ = dz / l; }
      }
      // Example for the charge direction: an aim point 6 east and 8 south gives l = 10 and a
      // direction of (0.6, 0.8). The 0.001 floor avoids a division by zero when the aim point is
      // the boss's own spot.
      return;
    }
    if (cutsLeft > 0) {
      func_70661_as().func_75499_g(); func_70671_ap().func_75651_a(target, 6f, 30f);
      if (cutTimer > 0) { cutTimer--; return; }
      cut(players); cutsLeft--; cutTimer = CUT_GAP;
      // After the third cut the boss is open for 40 ticks.
      if (cutsLeft == 0) { mode = 0; cooldown = RECOVERY; recovering = true; for (EntityPlayerMP p : players) p.func_146105_b(new TextComponentString(Tr.s("The Captain is recovering - strike now!")), true); }
      return;
    }
    // Guarding resumes on the tick the cooldown reaches zero.
    if (cooldown > 0) { cooldown--; func_70661_as().func_75499_g(); if (cooldown == 0) recovering = false; return; }
    func_70671_ap().func_75651_a(target, 6f, 30f); double d = Math.sqrt(func_70068_e(target));
    // A charge needs the target more than 9 blocks away and chargeReady at 0, which then resets to
    // 160. A cut sequence needs 3.2 blocks or less. Between those ranges, or while the charge is
    // not ready, the boss re-paths toward the target every 10 ticks.
    if (d > 9 && chargeReady == 0) { mode = 2; windup = CHARGE_WINDUP; aimX = target.field_70165_t; aimZ = target.field_70161_v; chargeReady = 160; for (EntityPlayerMP p : players) p.func_146105_b(new TextComponentString(Tr.s("CHARGE - sidestep the line!")), true); func_184185_a(SoundEvents.field_193807_ew, .9f, 0.6f); }
    else if (d <= 3.2) { mode = 1; windup = CUT_WINDUP; recovering = false; for (EntityPlayerMP p : players) p.func_146105_b(new TextComponentString(Tr.s("THREE-CUT SEQUENCE - back off or block!")), true); func_184185_a(SoundEvents.field_193807_ew, .9f, 1.2f); }
    else if (field_70173_aa % 10 == 0) func_70661_as().func_75497_a(target, 1.0);
  }

  private void warnParticles() {
    // Particles are spawned every other tick.
    if (field_70173_aa % 2 != 0) return; WorldServer ws = (WorldServer) field_70170_p;
    // For a charge, nine markers sit at fractions 1/9 through 9/9 of the path, the last one on the
    // aim point. Otherwise 16 points, π/8 apart, form a ring whose 3.2 radius matches the cut
    // trigger range.
    if (mode == 2) for (int i = 1; i <= 9; i++) Fx.particles(ws, EnumParticleTypes.CRIT, true, field_70165_t + (aimX - field_70165_t) * i / 9, field_70163_u + .15, field_70161_v + (aimZ - field_70161_v) * i / 9, 1, 0, 0, 0, 0);
    else for (int i = 0; i < 16; i++) { double a = i * Math.PI / 8.0d; Fx.particles(ws, EnumParticleTypes.CRIT, true, field_70165_t + Math.cos(a) * 3.2, field_70163_u + .15, field_70161_v + Math.sin(a) * 3.2, 1, 0, 0, 0, 0); }
  }

  private void cut(List<EntityPlayerMP> players) {
    func_184609_a(EnumHand.MAIN_HAND);
    // A player is hit when within 3.4 blocks horizontally and 2.5 vertically, when the check on
    // that player passes, and when the cosine between the look direction and the offset to the
    // player is at least 0.2. For example, a player at 90° to the side has a cosine of 0 and is
    // missed. A player at distance 0 skips the angle test.
    for (EntityPlayerMP p : players) { double dx = p.field_70165_t - field_70165_t, dz = p.field_70161_v - field_70161_v, d = Math.sqrt(dx * dx + dz * dz); if (d > 3.4 || Math.abs(p.field_70163_u - field_70163_u) > 2.5 || !func_70685_l(p)) continue; Vec3d look = func_70676_i(1f); if (d > 0.0d && (dx * look.field_72450_a + dz * look.field_72449_c) / (d * Math.max(0.001, Math.sqrt(look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c))) < 0.2) continue; p.func_70097_a(DamageSource.func_76358_a(this), DaciaConfig.bossDamage(CUT_DAMAGE)); }
    func_184185_a(SoundEvents.field_187730_dW, 1f, 0.8f);
  }

  private void charge(List<EntityPlayerMP> players) {
    // Velocity is 0.9 per tick along the locked direction; the heading is converted to degrees and
    // offset by -90.
    field_70159_w = chargeX * 0.9; field_70179_y = chargeZ * 0.9; field_70133_I = true; field_70177_z = (float) (MathHelper.func_181159_b(chargeZ, chargeX) * 180.0d / Math.PI) - 90f; field_70759_as = field_70177_z;
    // Every player inside the 2.6-block radius in the first contact tick is hit; chargeHit then
    // blocks further hits for the rest of the charge.
    if (!chargeHit) for (EntityPlayerMP p : players) if (func_70068_e(p) < 2.6 * 2.6 && Math.abs(p.field_70163_u - field_70163_u) < 2.2) { p.func_70097_a(DamageSource.func_76358_a(this), DaciaConfig.bossDamage(CHARGE_DAMAGE)); p.func_70653_a(this, 1.2f, -chargeX, -chargeZ); chargeHit = true; }
    // The final tick stops the boss and opens a 50-tick recovery.
    if (--chargeLeft == 0) { mode = 0; cooldown = 50; recovering = true; field_70159_w = 0; field_70179_y = 0; for (EntityPlayerMP p : players) p.func_146105_b(new TextComponentString(Tr.s("The Captain is winded - strike now!")), true); }
  }

  private void rally(CairnData.Encounter e, EntityPlayerMP target) {
    // Counts living entities carrying this encounter's id, which rallies are capped by.
    long alive = field_70170_p.field_72996_f.stream().filter(entity -> entity.func_70089_S() && entity.getEntityData().func_186855_b("DaciaEncounterId") && encounter.equals(entity.getEntityData().func_186857_a("DaciaEncounterId"))).count();
    // Each rally adds up to two Oathbreakers and stops once four tagged entities are alive.
    for (int i = 0; i < 2 && alive < 4; i++) {
      Oathbreaker add = new Oathbreaker(field_70170_p);
      add.func_70107_b(altar.func_177958_n() + (i == 0 ? -2 : 3) + .5, altar.func_177956_o(), altar.func_177952_p() + 6.5);
      // An add spawns only where its box collides with nothing. It is tagged with the encounter id
      // and altar, and counted only if the world accepted it.
      if (field_70170_p.func_184144_a(add, add.func_174813_aQ()).isEmpty()) { add.func_180482_a(field_70170_p.func_175649_E(add.func_180425_c()), null); add.func_98053_h(false); add.func_110163_bv(); add.func_70624_b(target); add.getEntityData().func_74757_a("DaciaEncounterAdd", true); add.getEntityData().func_186854_a("DaciaEncounterId", encounter); add.getEntityData().func_74772_a("DaciaEncounterAltar", altar.func_177986_g()); if (field_70170_p.func_72838_d(add)) alive++; }
    }
    func_184185_a(SoundEvents.field_193807_ew, 1, .5f);
    for (EntityPlayerMP p : CairnEncounters.present((WorldServer) field_70170_p, altar, e)) p.func_146105_b(new TextComponentString(Tr.s("STANDARD RALLY - the Captain calls Oathbreakers!")), true);
  }

  /**
   * The attack timers are not written.
   */
  @Override public void func_70014_b(NBTTagCompound tag) { super.func_70014_b(tag); tag.func_74757_a("DaciaStandalone", standalone); if (altar != null) tag.func_74772_a("OathAltar", altar.func_177986_g()); if (encounter != null) tag.func_186854_a("OathEncounter", encounter); tag.func_74768_a("OathWaves", waves); tag.func_74768_a("OathParticipants", participants); }
  /**
   * Loaded values are clamped to their valid ranges, and combat restarts with a 60-tick cooldown;
   * chargeReady keeps its constructor value.
   */
  @Override public void func_70037_a(NBTTagCompound tag) { super.func_70037_a(tag); standalone = tag.func_74767_n("DaciaStandalone"); if (tag.func_74764_b("OathAltar")) altar = BlockPos.func_177969_a(tag.func_74763_f("OathAltar")); if (tag.func_186855_b("OathEncounter")) encounter = tag.func_186857_a("OathEncounter"); waves = Math.max(0, Math.min(2, tag.func_74762_e("OathWaves"))); participants = Math.max(1, Math.min(4, tag.func_74762_e("OathParticipants"))); windup = 0; mode = 0; cutsLeft = 0; chargeLeft = 0; cooldown = 60; recovering = false; }
}
