/*
 * Defines a hostile entity whose server-side living update runs a three-stage cycle held in stage
 * and timer. In stage 0 it drifts for at least PAUSE ticks. When a visible target is present it
 * moves to stage 1, gathering for GATHER ticks while tracking its aim point. It then fires a bolt
 * through StormBolts.fire and enters stage 2 for EXPOSED ticks. Damage is refused outside stage 2
 * unless the source's func_76357_e() is true. The target is the nearest eligible player within 22
 * blocks; with no target it circles a home point. Stage and timer are saved to NBT and clamped
 * when loaded.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public final class StormWisp extends EntityMob {
    public static final float HEALTH = 12F;
    public static final float BOLT_DAMAGE = 4F;
    /**
     * Stage lengths in ticks. After a target appears, one full cycle takes at least 70 + 40 + 60 =
     * 170 ticks.
     */
    public static final int GATHER = 40;
    public static final int EXPOSED = 60;
    public static final int PAUSE = 70;

    /**
     * Stage 0 drifts, stage 1 gathers, stage 2 is exposed after firing.
     */
    private int stage;
    /**
     * Starting at PAUSE makes a new wisp wait before its first gather.
     */
    private int timer = PAUSE;
    /**
     * Point the bolt is fired at: 1 block above the target's position, frozen at its last value if
     * the target is lost while gathering.
     */
    private double aimX;
    private double aimY;
    private double aimZ;

    public StormWisp(World world) {
        super(world);
        func_70105_a(0.7F, 0.7F);
        func_189654_d(true);
        this.field_70178_ae = true;
        this.field_70728_aV = 0;
    }

    @Override
    protected void func_184651_r() {
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(HEALTH);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(24.0D);
    }

    @Override
    public boolean func_70601_bi() {
        return false;
    }

    @Override
    protected boolean func_70692_ba() {
        return false;
    }

    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
    }

    @Override
    protected SoundEvent func_184639_G() {
        return ModSounds.WISP_AMBIENT;
    }

    @Override
    protected SoundEvent func_184601_bQ(DamageSource source) {
        return ModSounds.WISP_HURT;
    }

    @Override
    protected SoundEvent func_184615_bR() {
        return ModSounds.WISP_DEATH;
    }

    @Override
    protected void func_180429_a(BlockPos pos, Block block) {
    }

    @Override
    protected ResourceLocation func_184647_J() {
        return null;
    }

    @Override
    protected void func_82160_b(boolean recentlyHit, int looting) {
    }

    @Override
    protected void func_184610_a(boolean recentlyHit, int looting, DamageSource source) {
        // Wisps summoned as encounter adds drop nothing
        if (recentlyHit && !getEntityData().func_74767_n("DaciaEncounterAdd")) {
            func_145779_a(ModItems.FRAGMENT, 1);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_70070_b() {
        return 15728880;
    }

    public boolean exposed() {
        // Matches the damage gate in func_70097_a, which only lets ordinary hits through in stage
        // 2.
        return stage == 2;
    }

    public int stage() {
        return stage;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Only vulnerable while exposed after firing
        if (!field_70170_p.field_72995_K && stage != 2 && !source.func_76357_e()) {
            Fx.particles((WorldServer) field_70170_p, EnumParticleTypes.CRIT_MAGIC, true,
                    field_70165_t, field_70163_u + 0.4D, field_70161_v, 6, 0.3D, 0.3D, 0.3D, 0.05D);
            func_184185_a(SoundEvents.field_187767_eL, 0.6F, 1.6F);
            return false;
        }
        return super.func_70097_a(source, amount);
    }

    private EntityPlayerMP target() {
        EntityPlayerMP best = null;
        // bestD starts at 22 squared (484), so only players with d below that qualify; on a tie
        // the earlier player in the list is kept.
        double bestD = 22.0D * 22.0D;
        for (EntityPlayerMP player : field_70170_p.func_73046_m().func_184103_al().func_181057_v()) {
            // Skips players in other worlds, players with func_70089_S() false, players with
            // func_175149_v() true, and players whose field_75098_d is set.
            if (player.field_70170_p != field_70170_p || !player.func_70089_S()
                    || player.func_175149_v() || player.field_71075_bZ.field_75098_d) {
                continue;
            }
            double d = func_70068_e(player);
            if (d < bestD) {
                bestD = d;
                best = player;
            }
        }
        return best;
    }

    private void drift(EntityPlayerMP target) {
        double cx;
        double cy;
        double cz;
        double radius;
        // With a target it circles 3.2 blocks above the player at radius 7; otherwise it circles
        // 3.5 blocks above its home at radius 4.
        if (target != null) {
            cx = target.field_70165_t;
            cz = target.field_70161_v;
            cy = target.field_70163_u + 3.2D;
            radius = 7.0D;
        } else {
            // A wisp without a home keeps the spot where it first idled as its centre.
            if (!func_110175_bO()) func_175449_a(func_180425_c(), 16);
            BlockPos home = func_180486_cf();
            cx = home.func_177958_n() + 0.5D;
            cz = home.func_177952_p() + 0.5D;
            cy = home.func_177956_o() + 3.5D;
            radius = 4.0D;
        }

        // Circle around the centre, bobbing up and down
        double angle = field_70173_aa * 0.03D + func_145782_y() * 1.3D;
        double tx = cx + Math.cos(angle) * radius;
        double ty = cy + Math.sin(field_70173_aa * 0.07D) * 0.5D;
        double tz = cz + Math.sin(angle) * radius;

        // Each tick adds 2% of the offset to the orbit point, steering the wisp gradually rather
        // than snapping it there.
        field_70159_w += (tx - field_70165_t) * 0.02D;
        field_70181_x += (ty - field_70163_u) * 0.02D;
        field_70179_y += (tz - field_70161_v) * 0.02D;

        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x
                + field_70179_y * field_70179_y);
        // Caps speed at 0.22. For example, a speed of 0.44 is halved; the 0.92 damping then leaves
        // at most about 0.20 per tick.
        if (speed > 0.22D) {
            field_70159_w *= 0.22D / speed;
            field_70181_x *= 0.22D / speed;
            field_70179_y *= 0.22D / speed;
        }
        field_70159_w *= 0.92D;
        field_70181_x *= 0.92D;
        field_70179_y *= 0.92D;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K) {
            return;
        }
        // Encounter adds remove themselves once they lack an id or CairnEncounters no longer
        // accepts their altar and id.
        if (getEntityData().func_74767_n("DaciaEncounterAdd")) {
            BlockPos altar = BlockPos.func_177969_a(getEntityData().func_74763_f("DaciaEncounterAltar"));
            if (!getEntityData().func_186855_b("DaciaEncounterId")
                    || !CairnEncounters.valid(field_70170_p, altar,
                            getEntityData().func_186857_a("DaciaEncounterId"), null)) {
                func_70106_y();
                return;
            }
        }
        // Wisps are removed outright on peaceful difficulty.
        if (field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL) {
            func_70106_y();
            return;
        }

        EntityPlayerMP target = target();
        // Past the early return above, the world is used as a WorldServer for particles.
        WorldServer server = (WorldServer) field_70170_p;

        if (stage == 0) {
            drift(target);
            // The timer counts down while drifting, but the gather only starts with a target for
            // which func_70685_l is true. Until then the timer is held at 0, so the wisp tries
            // again every tick.
            if (--timer <= 0 && target != null && func_70685_l(target)) {
                stage = 1;
                timer = GATHER;
                aimX = target.field_70165_t;
                aimY = target.field_70163_u + 1.0D;
                aimZ = target.field_70161_v;
            } else if (timer < 0) {
                timer = 0;
            }
        } else if (stage == 1) {
            // Velocity halves each tick, so the wisp nearly stops while gathering.
            field_70159_w *= 0.5D;
            field_70181_x *= 0.5D;
            field_70179_y *= 0.5D;
            // The aim keeps following the target until the shot; if the target is lost, the last
            // aim is used.
            if (target != null) {
                aimX = target.field_70165_t;
                aimY = target.field_70163_u + 1.0D;
                aimZ = target.field_70161_v;
            }
            if (field_70173_aa % 2 == 0) {
                Fx.particles(server, EnumParticleTypes.END_ROD, true, field_70165_t, field_70163_u + 0.35D,
                        field_70161_v, 3, 0.5D, 0.5D, 0.5D, 0.1D);
            }
            if (--timer <= 0) {
                // Fires from 0.35 above the wisp's position toward the aim point with BOLT_DAMAGE
                // and 0.30.
                StormBolts.fire(this, new Vec3d(field_70165_t, field_70163_u + 0.35D, field_70161_v),
                        new Vec3d(aimX, aimY, aimZ), BOLT_DAMAGE, 0.30D);
                func_184185_a(SoundEvents.field_187631_bo, 1.0F, 1.6F);
                stage = 2;
                timer = EXPOSED;
                // func_184195_f is set true on entering stage 2 and false on leaving it; loading
                // restores it from the stage.
                func_184195_f(true);
            }
        } else {
            // Slower damping than while gathering, so the wisp drifts slightly while exposed.
            field_70159_w *= 0.8D;
            field_70181_x *= 0.8D;
            field_70179_y *= 0.8D;
            if (field_70173_aa % 4 == 0) {
                Fx.particles(server, EnumParticleTypes.SPELL_INSTANT, true, field_70165_t, field_70163_u + 0.35D,
                        field_70161_v, 2, 0.3D, 0.3D, 0.3D, 0.02D);
            }
            if (--timer <= 0) {
                // Returns to drifting with a fresh PAUSE, restarting the cycle.
                stage = 0;
                timer = PAUSE;
                func_184195_f(false);
            }
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
        tag.func_74768_a("WispStage", stage);
        tag.func_74768_a("WispTimer", timer);
    }

    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        // Out-of-range saved values are clamped, so the stage is always 0 to 2 and the timer 0 to
        // 200; a stored timer of 500 loads as 200.
        stage = Math.max(0, Math.min(2, tag.func_74762_e("WispStage")));
        timer = Math.max(0, Math.min(200, tag.func_74762_e("WispTimer")));
        func_184195_f(stage == 2);
    }
}
