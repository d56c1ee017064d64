/*
 * A boss mob that runs a telegraphed melee cycle around an altar position. On each server tick it
 * picks the nearest eligible player and walks into range. It then alternates between a frontal
 * sweep and a ground strike centred on the target's spot, showing a particle ring during a windup
 * before damage resolves. It is either bound to an encounter through bind, where CairnEncounters
 * decides validity, presence and victory and CairnData records who dealt damage, or standalone,
 * where it scans for nearby players itself. The fields windup, cooldown and mode form a small
 * state machine shared by the update, warnParticles and resolve.
 */
package ro.meltevel.echoes;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public final class CairnWarden extends EntityMob {
    /**
     * Arena anchor: where the warden teleports back to, where adds spawn, and the key for
     * CairnData lookups; it stays null until bind, spawn setup or a saved value sets it.
     */
    public BlockPos altar;
    /**
     * Stays null if bind was never called, which the spawn setup reads as standalone; adds are
     * tagged with this id and counted by it.
     */
    public UUID encounter;
    /**
     * Ticks left before a telegraphed attack lands; while this is positive the update only shows
     * warnings.
     */
    private int windup;
    /**
     * Idle ticks before the next attack can be chosen; the starting 80 delays the first attack of
     * a fresh warden.
     */
    private int cooldown = 80;
    /**
     * 1 is the sweep centred on the warden, 2 is the ground strike centred on the stored aim
     * point.
     */
    private int mode;
    /**
     * Number of add waves already summoned, from 0 to 2; each threshold check also requires the
     * previous count, so each wave fires once.
     */
    private int waves;
    /**
     * Target's horizontal position, captured when an attack starts so the ground-strike ring does
     * not follow the player.
     */
    private double aimX;
    private double aimZ;
    /**
     * Unit vector from the warden toward the target at windup start, used for the sweep's front
     * cone.
     */
    private double facingX;
    private double facingZ;
    /**
     * Flips on every attack, so sweeps and ground strikes alternate, starting with a sweep.
     */
    private boolean nextGround;
    private boolean standalone;
    private final BossInfoServer bar = new BossInfoServer(
        new TextComponentTranslation("entity.dacia.cairn_warden.name"),
        BossInfo.Color.PURPLE,
        BossInfo.Overlay.PROGRESS);

    public CairnWarden(World world) {
        super(world);
        func_70105_a(0.85F, 2.3F);
        field_70178_ae = true;
        field_70728_aV = 0;
        func_110163_bv();
    }

    /**
     * When nothing was bound beforehand, this marks the warden standalone, anchors it at its own
     * position and gives it the falx with zero drop chance; bind must run first for an encounter
     * warden.
     */
    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingData) {
        livingData = super.func_180482_a(difficulty, livingData);
        if (encounter == null) {
            standalone = true;
            altar = func_180425_c();
            func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.FALX));
            func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
        }
        return livingData;
    }

    /**
     * Equips the falx with zero drop chance, the same as the standalone spawn path.
     */
    public void bind(BlockPos pos, UUID id) {
        altar = pos;
        encounter = id;
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.FALX));
        func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
    }

    @Override protected void func_184651_r() { field_70714_bg.func_75776_a(0, new EntityAISwimming(this)); }
    /**
     * Health scales through DaciaConfig from 120, while the wave thresholds of 78 and 36 in the
     * update are fixed numbers.
     */
    @Override protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(DaciaConfig.bossHealth(120.0));
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0);
    }
    @Override protected boolean func_70692_ba() { return false; }
    @Override protected SoundEvent func_184639_G() { return ModSounds.WARDEN_AMBIENT; }
    @Override protected SoundEvent func_184601_bQ(DamageSource source) { return ModSounds.WARDEN_HURT; }
    @Override protected SoundEvent func_184615_bR() { return ModSounds.WARDEN_DEATH; }
    @Override protected void func_180429_a(BlockPos pos, Block block) { func_184185_a(ModSounds.WARDEN_STEP, 0.5F, 1.0F); }
    /**
     * Empty override, so falling does nothing to the warden.
     */
    @Override public void func_180430_e(float distance, float damageMultiplier) {}
    /**
     * Empty drop hook, so nothing is dropped on death.
     */
    @Override protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {}
    /**
     * These tracking hooks add players to the boss bar and remove them from it as they start and
     * stop tracking the warden.
     */
    @Override public void func_184178_b(EntityPlayerMP player) { super.func_184178_b(player); bar.func_186760_a(player); }
    @Override public void func_184203_c(EntityPlayerMP player) { super.func_184203_c(player); bar.func_186761_b(player); }

    /**
     * Standalone wardens take damage normally. A bound warden accepts a hit only on the server,
     * only while its encounter is valid, and only when the true source is a registered encounter
     * player standing inside the arena. An accepted hit records that player as a contributor and
     * marks the data dirty before normal damage applies.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (standalone) return super.func_70097_a(source, amount);
        if (field_70170_p.field_72995_K || !CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au())
            || !(source.func_76346_g() instanceof EntityPlayerMP)) return false;
        EntityPlayerMP p = (EntityPlayerMP) source.func_76346_g();
        CairnData.Encounter e = CairnData.get(field_70170_p).at(altar);
        if (!e.players.contains(p.func_110124_au()) || !CairnEncounters.inside(p, altar)) return false;
        e.contributors.add(p.func_110124_au());
        CairnData.get(field_70170_p).func_76185_a();
        return super.func_70097_a(source, amount);
    }

    @Override
    public void func_70645_a(DamageSource source) {
        super.func_70645_a(source);
        // Runs after the normal death handling, on the server only and only once the dead flag is
        // set.
        if (!field_70170_p.field_72995_K && field_70729_aU) CairnEncounters.victory(this);
    }

    @Override public void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K) return;
        // A bound warden whose encounter stopped being valid removes itself.
        if (!standalone && !CairnEncounters.valid(field_70170_p, altar, encounter, func_110124_au())) { func_70106_y(); return; }
        bar.func_186735_a(func_110143_aJ() / func_110138_aP());
        CairnData.Encounter e = standalone ? null : CairnData.get(field_70170_p).at(altar);
        // Standalone wardens take living non-spectator, non-creative players within 12 blocks of
        // their box; bound ones use the encounter's present list.
        List<EntityPlayerMP> players = standalone
            ? field_70170_p.func_175647_a(EntityPlayerMP.class, func_174813_aQ()
                .func_186662_g(12), p -> p.func_70089_S() && !p.func_175149_v() && !p.field_71075_bZ.field_75098_d)
            : CairnEncounters.present((WorldServer) field_70170_p, altar, e);
        // With nobody present it stops, drops any pending attack, and keeps resetting cooldown, so
        // returning players get 40 quiet ticks.
        if (players.isEmpty()) { func_70661_as().func_75499_g(); windup = 0; cooldown = 40; return; }
        // Leaving the arena teleports it to the altar's block centre offset 3 blocks along Z,
        // cancelling any windup with a 60-tick pause.
        if (!CairnEncounters.inside(this, altar)) {
            func_70634_a(altar.func_177958_n() + 0.5, altar.func_177956_o(), altar.func_177952_p() + 3.5);
            windup = 0;
            cooldown = 60;
        }
        // The list is non-empty here because the empty case returned earlier. A drop from 80 to 30
        // in one hit passes both checks in the same tick and summons both waves.
        if (!standalone && waves == 0 && func_110143_aJ() <= 78.0F) { waves = 1; summonAdds(e, players.get(0)); }
        if (!standalone && waves == 1 && func_110143_aJ() <= 36.0F) { waves = 2; summonAdds(e, players.get(0)); }
        // While winding up it stands still; on the tick the counter hits zero, the attack resolves
        // against the current player list.
        if (windup > 0) {
            func_70661_as().func_75499_g(); warnParticles();
            if (--windup == 0) resolve(players);
            return;
        }
        if (cooldown > 0) { cooldown--; func_70661_as().func_75499_g(); return; }
        EntityPlayerMP target = Collections.min(players, Comparator.comparingDouble(this::func_70068_e));
        func_70671_ap().func_75651_a(target, 30, 30);
        // A squared distance above 9 means more than 3 blocks; it re-paths every 10 ticks rather
        // than every tick.
        if (func_70068_e(target) > 9) {
            if (field_70173_aa % 10 == 0) func_70661_as().func_75497_a(target, 1.0);
            return;
        }
        func_70661_as().func_75499_g();
        // nextGround false gives mode 1 with a 20-tick windup; the next attack gives mode 2 with
        // 28 ticks.
        mode = nextGround ? 2 : 1;
        nextGround = !nextGround;
        windup = mode == 2 ? 28 : 20;
        aimX = target.field_70165_t;
        aimZ = target.field_70161_v;
        double dx = target.field_70165_t - field_70165_t;
        double dz = target.field_70161_v - field_70161_v;
        // The 0.001 floor avoids dividing by zero when the target stands exactly on the warden,
        // leaving a zero facing.
        double len = Math.max(0.001, Math.sqrt(dx * dx + dz * dz));
        facingX = dx / len;
        facingZ = dz / len;
        for (EntityPlayerMP p : players) p.func_146105_b(new TextComponentString(mode == 2
            ? Tr.s("GROUND STRIKE - leave the marked ring!")
            : Tr.s("STONE SWEEP - move behind the Warden or block!")), true);
        func_184185_a(SoundEvents.field_193807_ew, 0.8F, mode == 2 ? 0.7F : 1.1F);
    }

    /**
     * Every other tick it draws 24 particles at 15-degree steps on a radius-3 circle, matching the
     * 3-block reach checked in resolve.
     */
    private void warnParticles() {
        if (field_70173_aa % 2 != 0) return;
        WorldServer server = (WorldServer) field_70170_p;
        double cx = mode == 2 ? aimX : field_70165_t;
        double cz = mode == 2 ? aimZ : field_70161_v;
        for (int i = 0; i < 24; i++) {
            double angle = i * Math.PI / 12;
            Fx.particles(server, EnumParticleTypes.CRIT, true, cx + Math.cos(angle) * 3, field_70163_u + 0.15,
                cz + Math.sin(angle) * 3, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Hits players within 3 blocks horizontally of the attack centre, within 2.5 vertically and in
     * line of sight. A sweep also needs a cosine of at least 0.5 between the facing and the
     * direction to the player, a 60-degree half-angle cone. With facing (1,0), a player at (1,1)
     * gives about 0.71 and is hit, while one at (0,2) gives 0 and is spared. A player at distance
     * 0 skips the cone test.
     */
    private void resolve(List<EntityPlayerMP> players) {
        func_184609_a(EnumHand.MAIN_HAND);
        boolean hit = false;
        for (EntityPlayerMP p : players) {
            double dx = p.field_70165_t - (mode == 2 ? aimX : field_70165_t);
            double dz = p.field_70161_v - (mode == 2 ? aimZ : field_70161_v);
            double dist = Math.sqrt(dx * dx + dz * dz);
            if (dist > 3.0 || Math.abs(p.field_70163_u - field_70163_u) > 2.5 || !func_70685_l(p)) continue;
            if (mode == 1 && dist > 0 && ((dx * facingX + dz * facingZ) / dist) < 0.5) continue;
            hit |= p.func_70097_a(DamageSource.func_76358_a(this), DaciaConfig.bossDamage(mode == 2 ? 8.0F : 6.0F));
        }
        func_184185_a(SoundEvents.field_187835_fT, 1.0F, 0.7F);
        // A ground strike that hit nobody rests 40 ticks; every other outcome rests 25.
        cooldown = (mode == 2 && !hit) ? 40 : 25;
    }

    /**
     * Counts living entities tagged with this encounter's id, then spawns up to two adds while
     * that count is below 4. Wave 1 spawns RestlessAncestor and wave 2 spawns AncientArcher, at X
     * offsets -2 and +3 from the altar. A colliding spot is skipped, not retried. With 3 tagged
     * adds alive, the first spawn reaches 4 and the second is not tried.
     */
    private void summonAdds(CairnData.Encounter e, EntityPlayerMP target) {
        long alive = field_70170_p.field_72996_f.stream()
            .filter(entity -> entity.func_70089_S()
                && entity.getEntityData().func_186855_b("DaciaEncounterId")
                && encounter.equals(entity.getEntityData().func_186857_a("DaciaEncounterId")))
            .count();
        for (int i = 0; i < 2 && alive < 4; i++) {
            EntityLiving add = waves == 2 ? new AncientArcher(field_70170_p) : new RestlessAncestor(field_70170_p);
            add.func_70107_b(altar.func_177958_n() + (i == 0 ? -2 : 3) + 0.5, altar.func_177956_o(), altar.func_177952_p() + 3.5);
            if (field_70170_p.func_184144_a(add, add.func_174813_aQ()).isEmpty()) {
                if (add instanceof RestlessAncestor) ((RestlessAncestor) add).func_82227_f(false);
                if (add instanceof AncientArcher) {
                    add.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151031_f));
                    add.func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
                }
                add.func_98053_h(false);
                add.func_110163_bv();
                ((EntityCreature) add).func_70624_b(target);
                // These tags let encounter code recognise adds, count them by id here, and find
                // their altar.
                add.getEntityData().func_74757_a("DaciaEncounterAdd", true);
                add.getEntityData().func_186854_a("DaciaEncounterId", encounter);
                add.getEntityData().func_74772_a("DaciaEncounterAltar", altar.func_177986_g());
                // The count rises only when the world accepts the spawn.
                if (field_70170_p.func_72838_d(add)) alive++;
            }
        }
    }

    /**
     * Saves the binding, wave count and attack alternation; windup and cooldown are not written.
     */
    @Override public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74757_a("DaciaStandalone", standalone);
        if (altar != null) tag.func_74772_a("CairnAltar", altar.func_177986_g());
        if (encounter != null) tag.func_186854_a("CairnEncounter", encounter);
        tag.func_74768_a("CairnWaves", waves);
        tag.func_74757_a("CairnNextGround", nextGround);
    }

    @Override public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        standalone = tag.func_74767_n("DaciaStandalone");
        if (tag.func_74764_b("CairnAltar")) altar = BlockPos.func_177969_a(tag.func_74763_f("CairnAltar"));
        if (tag.func_186855_b("CairnEncounter")) encounter = tag.func_186857_a("CairnEncounter");
        // Waves is clamped to 0–2, and any in-progress windup is dropped with a 60-tick pause, so
        // a reloaded warden does not resolve a half-telegraphed attack.
        waves = Math.max(0, Math.min(2, tag.func_74762_e("CairnWaves")));
        nextGround = tag.func_74767_n("CairnNextGround");
        windup = 0;
        cooldown = 60;
    }
}
