/*
 * A stationary boss mob that fights players around an altar position. It is either bound to an
 * encounter, or runs standalone when it is spawned without one. Each server tick the update method
 * holds it in place, gathers the present players and derives a phase from the health ratio. It
 * then drives three attacks: ground marks that explode after a countdown, an expanding ground ring
 * from phase 2, and bolt volleys followed by a recovery window in phase 3. Marks, ring state and
 * timers are transient, while phase, participants, altar and encounter are saved.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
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

public final class StormGuardian extends EntityMob {
    public static final double HEALTH = 260;
    public static final float STRIKE_DAMAGE = 7f, RING_DAMAGE = 6f, BOLT_DAMAGE = 5f;
    /**
     * All timers are in ticks and count down once per server update. Marks come every STRIKE_GAP
     * ticks in phases 1 and 2, and every STRIKE_GAP + 60 = 160 ticks in phase 3.
     */
    public static final int MARK_TICKS = 30, STRIKE_GAP = 100, RING_WARN = 40, RING_GAP = 240,
            VOLLEY_GAP = 110, RECOVERY = 100, MAX_WISPS = 3;
    /**
     * The ring starts at radius 1.5 and grows by RING_STEP each tick, so it reaches RING_MAX after
     * 35 ticks, since 1.5 + 0.35 * 35 = 13.75.
     */
    public static final double RING_MAX = 13.5, RING_STEP = 0.35;
    private final BossInfoServer bar = new BossInfoServer(new TextComponentTranslation(
            "entity.dacia.storm_guardian.name"), BossInfo.Color.BLUE, BossInfo.Overlay.PROGRESS);
    /**
     * bind sets altar and encounter; a boss left unbound at spawn time uses its own position as
     * the altar instead.
     */
    public BlockPos altar;
    public UUID encounter;
    private boolean standalone;
    /**
     * The starting timers are shorter than the gaps, so the first mark, ring and volley come
     * sooner than later ones.
     */
    private int strikeTimer = 60, ringTimer = 140, ringWarn, volleyTimer = 90, recovery, participants = 1, phase = 1;
    /**
     * A value of -1 means no ring is expanding; together with ringWarn == 0 it means the ring is
     * counting down on ringTimer.
     */
    private double ringRadius = -1;
    /**
     * Holds the players already damaged by the current ring, so each player is hit at most once
     * per ring.
     */
    private final Set<UUID> ringHit = new HashSet<>();
    /**
     * Each entry is {x, z, remaining ticks}, and the tick count is decremented in place inside the
     * array.
     */
    private final List<double[]> marks = new ArrayList<>();

    public StormGuardian(World world) {
        super(world);
        func_70105_a(0.9f, 2.4f);
        func_189654_d(true);
        field_70178_ae = true;
        field_70728_aV = 0;
        func_110163_bv();
    }

    /**
     * bind must run before the spawn initializer below, otherwise encounter is still null there
     * and the boss turns standalone.
     */
    public void bind(BlockPos pos, UUID id) {
        altar = pos;
        encounter = id;
    }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData data) {
        IEntityLivingData result = super.func_180482_a(difficulty, data);
        if (encounter == null) {
            standalone = true;
            altar = func_180425_c();
        }
        return result;
    }

    @Override
    protected void func_184651_r() {}

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(DaciaConfig.bossHealth(HEALTH));
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32);
    }

    /**
     * Clamps the count to 1..4 and scales base health by 1 + 0.45 per extra player, so three
     * players on a base of 260 give 260 * 1.9 = 494. Current health rises by the same increase,
     * but it is left unchanged when the maximum drops.
     */
    public void scaleFor(int players) {
        players = Math.max(1, Math.min(4, players));
        double old = func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
        double target = DaciaConfig.bossHealth(HEALTH) * (1 + 0.45 * (players - 1));
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(target);
        if (target > old) func_70606_j(func_110143_aJ() + (float) (target - old));
        participants = players;
    }

    @Override
    protected boolean func_70692_ba() { return false; }

    @Override
    public void func_180430_e(float distance, float multiplier) {}

    @Override
    protected SoundEvent func_184639_G() { return ModSounds.GUARDIAN_AMBIENT; }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource source) { return ModSounds.GUARDIAN_HURT; }

    @Override
    protected SoundEvent func_184615_bR() { return ModSounds.GUARDIAN_DEATH; }

    /**
     * This override and the next three leave the boss with no step sound, no drops and no loot
     * table.
     */
    @Override
    protected void func_180429_a(BlockPos pos, Block block) {}

    @Override
    protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {}

    @Override
    protected ResourceLocation func_184647_J() { return null; }

    @Override
    protected void func_82160_b(boolean recentlyHit, int looting) {}

    /**
     * The boss bar is shown to each player who starts tracking the entity and is removed when they
     * stop.
     */
    @Override
    public void func_184178_b(EntityPlayerMP player) { super.func_184178_b(player); bar.func_186760_a(player); }

    @Override
    public void func_184203_c(EntityPlayerMP player) { super.func_184203_c(player); bar.func_186761_b(player); }

    public int phase() { return phase; }
    public boolean recovering() { return recovery > 0; }
    /**
     * Returns the live list, so callers see marks as they tick down and expire.
     */
    public List<double[]> marks() { return marks; }
    public double ringRadius() { return ringRadius; }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Client-side calls defer straight to the superclass; the filtering below applies only on
        // the server.
        if (field_70170_p.field_72995_K) return super.func_70097_a(source, amount);
        // Rejects one fixed damage source, and any source for which func_94541_c is true, in both
        // modes.
        if (source == DamageSource.field_180137_b || source.func_94541_c()) return false;
        // A bound boss only takes damage from a player registered in the encounter who stands
        // inside the altar area, and only while the encounter is valid. That player is recorded as
        // a contributor and the data is marked dirty so the record is saved.
        if (!standalone) {
            if (!CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au())
                    || !(source.func_76346_g() instanceof EntityPlayerMP)) return false;
            EntityPlayerMP player = (EntityPlayerMP) source.func_76346_g();
            CairnData.Encounter data = CairnData.get(field_70170_p).at(altar);
            if (!data.players.contains(player.func_110124_au())
                    || !CairnEncounters.inside(player, altar)) return false;
            data.contributors.add(player.func_110124_au());
            CairnData.get(field_70170_p).func_76185_a();
        }
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70645_a(DamageSource source) {
        super.func_70645_a(source);
        // The victory hook runs only on the server, after the superclass has set the death flag,
        // and only for bound bosses.
        if (!field_70170_p.field_72995_K && field_70729_aU && !standalone) StormEncounters.victory(this);
    }

    /** Living, non-spectator, non-creative players in this world within range of the boss. */
    private List<EntityPlayerMP> nearbyPlayers(double within) {
        List<EntityPlayerMP> result = new ArrayList<>();
        for (EntityPlayerMP player : field_70170_p.func_73046_m().func_184103_al().func_181057_v()) {
            if (player.field_70170_p != field_70170_p || !player.func_70089_S() || player.func_175149_v()
                    || player.field_71075_bZ.field_75098_d) continue;
            // Compares squared distances, so the range argument is squared instead of taking a
            // root per player.
            if (func_70068_e(player) <= within * within) result.add(player);
        }
        return result;
    }

    private static void say(Collection<EntityPlayerMP> players, String text) {
        for (EntityPlayerMP player : players)
            player.func_146105_b(new TextComponentString(text), true);
    }

    private void thunder(double x, double y, double z, float volume, float pitch) {
        field_70170_p.func_184148_a(null, x, y, z, SoundEvents.field_187754_de,
                SoundCategory.HOSTILE, volume, pitch);
    }

    /**
     * Casts a block ray from altar height + 1.4 at the boss's horizontal position to the player's
     * chest. Any block hit counts as cover, which lets the ring skip that player.
     */
    public boolean covered(EntityPlayerMP p) {
        Vec3d from = new Vec3d(field_70165_t, altar.func_177956_o() + 1.4, field_70161_v);
        Vec3d to = new Vec3d(p.field_70165_t, p.field_70163_u + 1.0, p.field_70161_v);
        return field_70170_p.func_147447_a(from, to, false, true, false) != null;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K) return;
        // A bound boss removes itself as soon as its encounter stops being valid.
        if (!standalone && !CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au())) {
            func_70106_y();
            return;
        }
        bar.func_186735_a(func_110143_aJ() / func_110138_aP());
        CairnData.Encounter data = standalone ? null : CairnData.get(field_70170_p).at(altar);
        List<EntityPlayerMP> players = standalone
                ? nearbyPlayers(20) : CairnEncounters.present((WorldServer) field_70170_p, altar, data);
        // Velocity is zeroed every tick, so knockback and gravity never move the boss.
        field_70159_w = 0;
        field_70181_x = 0;
        field_70179_y = 0;
        // With nobody present, all attack state is reset to its starting values and nothing else
        // runs. ringTimer goes to 240 - 100 = 140, the same as the field default.
        if (players.isEmpty()) {
            marks.clear();
            ringRadius = -1;
            ringWarn = 0;
            ringTimer = RING_GAP - 100;
            strikeTimer = 60;
            volleyTimer = 90;
            recovery = 0;
            func_184195_f(false);
            return;
        }
        // A bound boss that leaves the altar area is teleported back to the top centre of the
        // altar block.
        if (!standalone && !CairnEncounters.inside(this, altar))
            func_70634_a(altar.func_177958_n() + 0.5, altar.func_177956_o() + 1, altar.func_177952_p() + 0.5);
        // The list is non-empty here, so min always finds the nearest player by squared distance.
        EntityPlayerMP nearest = Collections.min(players, Comparator.comparingDouble(p -> func_70068_e(p)));
        func_70671_ap().func_75651_a(nearest, 30, 30);
        // Yaw comes from atan2 of the z and x offsets, minus 90 degrees. A player straight along
        // +z gives atan2 = 90 degrees, so yaw 0.
        field_70759_as = (float) (MathHelper.func_181159_b(nearest.field_70161_v - field_70161_v,
                nearest.field_70165_t - field_70165_t) * 180.0 / Math.PI) - 90f;
        field_70177_z = field_70759_as;
        float ratio = func_110143_aJ() / func_110138_aP();
        // The phase follows the health ratio: above 0.65 is 1, above 0.3 is 2, else 3. Exactly 0.3
        // gives phase 3, and phase only ever rises.
        int next = ratio > 0.65f ? 1 : ratio > 0.3f ? 2 : 3;
        if (next > phase) {
            phase = next;
            // Wisps are called on entering phase 3, even when health jumps straight from phase 1
            // to 3; the phase-3 message is sent in that case too.
            if (phase == 3) callWisps(data, nearest);
            say(players, phase == 2
                    ? Tr.s("The storm widens - watch the ground ring.")
                    : Tr.s("The storm breaks into volleys. Pillars give cover."));
        }
        WorldServer server = (WorldServer) field_70170_p;
        if (field_70173_aa % 6 == 0)
            Fx.particles(server, EnumParticleTypes.END_ROD, true, field_70165_t, field_70163_u + 1.2, field_70161_v, 4,
                    0.6, 0.9, 0.6, 0.02);
        updateMarks(server, players);
        // While recovery lasts, no marks or volleys start, and the func_184195_f flag stays on
        // until the last recovery tick clears it.
        if (recovery > 0) {
            recovery--;
            func_184195_f(recovery > 0);
        } else {
            if (phase < 3) {
                if (--strikeTimer <= 0) { strikeTimer = STRIKE_GAP; mark(players); }
            } else {
                // A volley starts the recovery window, but the strike countdown still ticks once
                // in the same update before the pause begins.
                if (--volleyTimer <= 0) { volleyTimer = VOLLEY_GAP; volley(players); recovery = RECOVERY; }
                if (--strikeTimer <= 0) { strikeTimer = STRIKE_GAP + 60; mark(players); }
            }
        }
        // The ring keeps running during recovery, since it sits outside the recovery branch.
        if (phase >= 2) updateRing(server, players);
    }

    private void mark(List<EntityPlayerMP> players) {
        int spots = 0;
        for (EntityPlayerMP player : players) {
            // At most four marks are placed per wave, on the first four players in list order.
            if (spots++ >= 4) break;
            marks.add(new double[]{player.field_70165_t, player.field_70161_v, MARK_TICKS});
        }
        say(players, Tr.s("STORM STRIKES - leave the marker!"));
        func_184185_a(SoundEvents.field_193807_ew, 0.9f, 1.3f);
    }

    private void updateMarks(WorldServer server, List<EntityPlayerMP> players) {
        Iterator<double[]> iterator = marks.iterator();
        while (iterator.hasNext()) {
            double[] mark = iterator.next();
            // Marks use the altar's height, not the player's, for both particles and the hit test.
            int y = altar.func_177956_o();
            if (field_70173_aa % 2 == 0)
                for (int i = 0; i < 8; i++) {
                    double a = i * Math.PI / 4;
                    Fx.particles(server, EnumParticleTypes.CRIT_MAGIC, true,
                            mark[0] + Math.cos(a) * 1.4, y + 0.15, mark[1] + Math.sin(a) * 1.4,
                            1, 0, 0, 0, 0);
                }
            // A mark explodes once its counter reaches zero, which with MARK_TICKS = 30 means 30
            // ticks after placement.
            if (--mark[2] > 0) continue;
            iterator.remove();
            Fx.particles(server, EnumParticleTypes.FIREWORKS_SPARK, true, mark[0], y + 1, mark[1],
                    30, 0.4, 1.2, 0.4, 0.1);
            thunder(mark[0], y, mark[1], 0.5f, 1.5f);
            // A player is hit when within 1.6 blocks horizontally of the mark and less than 4
            // blocks above or below altar height.
            for (EntityPlayerMP player : players)
                if (Math.hypot(player.field_70165_t - mark[0], player.field_70161_v - mark[1]) <= 1.6
                        && Math.abs(player.field_70163_u - y) < 4)
                    player.func_70097_a(DamageSource.func_76358_a(this), DaciaConfig.bossDamage(STRIKE_DAMAGE));
        }
    }

    private void updateRing(WorldServer server, List<EntityPlayerMP> players) {
        int y = altar.func_177956_o();
        // The ring runs as three states: idle countdown, a warning circle, then expansion. Each
        // transition returns, so a new state first acts on the following tick.
        if (ringRadius < 0 && ringWarn == 0) {
            if (--ringTimer <= 0) {
                ringWarn = RING_WARN;
                ringHit.clear();
                say(players, Tr.s("GROUND RING - jump it or get behind a pillar!"));
                func_184185_a(SoundEvents.field_193807_ew, 0.9f, 0.7f);
            }
            return;
        }
        if (ringWarn > 0) {
            if (field_70173_aa % 2 == 0)
                for (int i = 0; i < 24; i++) {
                    double a = i * Math.PI / 12;
                    Fx.particles(server, EnumParticleTypes.CRIT_MAGIC, true,
                            field_70165_t + Math.cos(a) * 3, y + 0.15, field_70161_v + Math.sin(a) * 3,
                            1, 0, 0, 0, 0);
                }
            // On the last warning tick the expansion starts at radius 1.5, and the first expanding
            // tick raises it to 1.85.
            if (--ringWarn == 0) ringRadius = 1.5;
            return;
        }
        ringRadius += RING_STEP;
        for (int i = 0; i < 48; i++) {
            double a = i * Math.PI / 24;
            Fx.particles(server, EnumParticleTypes.END_ROD, true,
                    field_70165_t + Math.cos(a) * ringRadius, y + 0.2, field_70161_v + Math.sin(a) * ringRadius,
                    1, 0, 0, 0, 0);
        }
        for (EntityPlayerMP player : players) {
            if (ringHit.contains(player.func_110124_au())) continue;
            double d = Math.hypot(player.field_70165_t - field_70165_t, player.field_70161_v - field_70161_v);
            // Only players within 1.0 of the ring edge are hit, so at radius 5.0 that means
            // horizontal distances from 4.0 to 6.0.
            if (Math.abs(d - ringRadius) > 1.0) continue;
            // Standing more than 1.1 blocks above altar height, or having a block between the
            // player and the boss, avoids the hit.
            if (player.field_70163_u > y + 1.1 || covered(player)) continue;
            ringHit.add(player.func_110124_au());
            player.func_70097_a(DamageSource.func_76358_a(this), DaciaConfig.bossDamage(RING_DAMAGE));
        }
        // After reaching RING_MAX the ring goes idle again and waits the full RING_GAP before the
        // next warning.
        if (ringRadius >= RING_MAX) { ringRadius = -1; ringTimer = RING_GAP; }
    }

    private void volley(List<EntityPlayerMP> players) {
        Vec3d from = new Vec3d(field_70165_t, field_70163_u + 1.4, field_70161_v);
        for (int i = 0; i < 3; i++) {
            // The three bolts cycle through the player list, so with two players they go to
            // players 0, 1 and 0. Their aim is offset by -1.2, 0 and +1.2 in x and by -0.6, 0 and
            // +0.6 in z.
            EntityPlayerMP player = players.get(i % players.size());
            Vec3d to = new Vec3d(player.field_70165_t + (i - 1) * 1.2, player.field_70163_u + 1.0,
                    player.field_70161_v + (i - 1) * 0.6);
            StormBolts.fire(this, from, to, BOLT_DAMAGE, 0.35);
        }
        say(players, Tr.s("VOLLEY - block with a shield or stand behind a pillar!"));
        func_184185_a(SoundEvents.field_187631_bo, 1.2f, 0.8f);
    }

    private void callWisps(CairnData.Encounter data, EntityPlayerMP target) {
        if (standalone) return;
        // Counts living wisps whose entity data carries this boss's encounter id, so earlier wisps
        // count toward the cap.
        long alive = field_70170_p.field_72996_f.stream()
                .filter(entity -> entity instanceof StormWisp && entity.func_70089_S()
                        && entity.getEntityData().func_186855_b("DaciaEncounterId")
                        && encounter.equals(entity.getEntityData().func_186857_a("DaciaEncounterId")))
                .count();
        int[][] spots = {{-6, 3}, {6, 3}, {0, -7}};
        // Spawn spots are tried in order until MAX_WISPS are alive; with one wisp alive, only two
        // more are added.
        for (int i = 0; i < spots.length && alive < MAX_WISPS; i++) {
            StormWisp wisp = new StormWisp(field_70170_p);
            wisp.func_70107_b(altar.func_177958_n() + spots[i][0] + 0.5, altar.func_177956_o() + 3.5,
                    altar.func_177952_p() + spots[i][1] + 0.5);
            // Anchors each wisp to the altar with a range of 16, and tags it with the same keys
            // the count above filters on.
            wisp.func_175449_a(altar, 16);
            wisp.getEntityData().func_74757_a("DaciaEncounterAdd", true);
            wisp.getEntityData().func_186854_a("DaciaEncounterId", encounter);
            wisp.getEntityData().func_74772_a("DaciaEncounterAltar", altar.func_177986_g());
            // alive only grows when the world accepts the spawn, so a rejected spawn lets the next
            // spot try again.
            if (field_70170_p.func_72838_d(wisp)) alive++;
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("DaciaStandalone", standalone);
        // Altar and encounter are written only when set, and reading skips each key that is
        // absent.
        if (altar != null) tag.func_74772_a("StormAltar", altar.func_177986_g());
        if (encounter != null) tag.func_186854_a("StormEncounter", encounter);
        tag.func_74768_a("StormPhase", phase);
        tag.func_74768_a("StormParticipants", participants);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        standalone = tag.func_74767_n("DaciaStandalone");
        if (tag.func_74764_b("StormAltar")) altar = BlockPos.func_177969_a(tag.func_74763_f("StormAltar"));
        if (tag.func_186855_b("StormEncounter")) encounter = tag.func_186857_a("StormEncounter");
        // Values are clamped on load, and a missing key reads as 0, which becomes phase 1 and one
        // participant.
        phase = Math.max(1, Math.min(3, tag.func_74762_e("StormPhase")));
        participants = Math.max(1, Math.min(4, tag.func_74762_e("StormParticipants")));
        // Transient attack state is not saved, so loading restarts it with the same values used
        // when no players are present.
        marks.clear();
        ringRadius = -1;
        ringWarn = 0;
        recovery = 0;
        strikeTimer = 60;
        ringTimer = RING_GAP - 100;
        volleyTimer = 90;
    }
}
