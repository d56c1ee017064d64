/*
 * Runs projectiles as plain data instead of entities. fire appends a Bolt to one static list
 * shared by every world, and the end of each overworld tick steps every bolt along its velocity
 * with particles. A bolt is removed when its life runs out, when a ray test from its old to new
 * position returns a hit, or when it touches a player, who is damaged unless StormPowers.absorb
 * takes the bolt. Only the first matching player is hit.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class StormBolts {
    /**
     * The life counter is decremented before moving, so a bolt moves 89 times and fizzles on its
     * 90th tick.
     */
    public static final int LIFE = 90;
    public static final class Bolt { public Vec3d pos; public Vec3d velocity; public UUID owner; public float damage; public int life = LIFE;
        Bolt(Vec3d p, Vec3d v, UUID o, float d) { pos = p; velocity = v; owner = o; damage = d; } }
    private static final List<Bolt> BOLTS = new ArrayList<>();
    /**
     * Builds a bolt without adding it to the list: no owner, 5 damage, moving 0.3 per tick along
     * +z.
     */
    public static Bolt at(double x, double y, double z) { return new Bolt(new Vec3d(x, y, z), new Vec3d(0, 0, 0.3), null, 5f); }
    private StormBolts() {}
    /**
     * Returns the live list, not a copy.
     */
    public static List<Bolt> active() { return BOLTS; }
    public static void clear() { BOLTS.clear(); }
    public static Bolt fire(Entity owner, Vec3d from, Vec3d toward, float damage, double speed) {
        Vec3d d = toward.func_178788_d(from);
        // When the two points almost coincide, the direction falls back to +z so normalising has a
        // usable vector.
        if (d.func_189985_c() < 1.0E-6) d = new Vec3d(0, 0, 1);
        // Velocity is the unit direction times speed. The owner is kept only as a UUID, and damage
        // is scaled by DaciaConfig.bossDamage only for StormGuardian or StormWisp owners.
        Bolt b = new Bolt(from, d.func_72432_b().func_186678_a(speed), owner == null ? null : owner.func_110124_au(),
                (owner instanceof StormGuardian) || (owner instanceof StormWisp) ? DaciaConfig.bossDamage(damage) : damage);
        BOLTS.add(b); return b; }
    @SubscribeEvent public static void worldTick(TickEvent.WorldTickEvent e) {
        // Runs only on the server, at the end phase of dimension 0's tick.
        if (e.phase != TickEvent.Phase.END || e.world.field_72995_K || e.world.field_73011_w.getDimension() != 0) return;
        tick((WorldServer) e.world); }
    public static void tick(WorldServer w) {
        Iterator<Bolt> it = BOLTS.iterator();
        while (it.hasNext()) {
            Bolt b = it.next();
            Vec3d next = b.pos.func_178787_e(b.velocity);
            // expired or blocked: fizzle out where it stands
            if (--b.life <= 0 || w.func_147447_a(b.pos, next, false, true, false) != null) {
                Fx.particles(w, EnumParticleTypes.END_ROD, true,
                        b.pos.field_72450_a, b.pos.field_72448_b, b.pos.field_72449_c, 6, 0.15, 0.15, 0.15, 0.02);
                it.remove(); continue; }
            b.pos = next;
            Fx.particles(w, EnumParticleTypes.END_ROD, true, next.field_72450_a, next.field_72448_b, next.field_72449_c, 2, 0.05, 0.05, 0.05, 0.0);
            Fx.particles(w, EnumParticleTypes.CRIT_MAGIC, true, next.field_72450_a, next.field_72448_b, next.field_72449_c, 1, 0.1, 0.1, 0.1, 0.0);
            // A missing owner falls back to the generic damage source below.
            Entity owner = b.owner == null ? null : w.func_175733_a(b.owner);
            // A 1x1x1 box centred on the new position.
            AxisAlignedBB hit = new AxisAlignedBB(
                    next.field_72450_a - 0.5, next.field_72448_b - 0.5, next.field_72449_c - 0.5,
                    next.field_72450_a + 0.5, next.field_72448_b + 0.5, next.field_72449_c + 0.5);
            // Iterates over a copy so that damage side effects cannot change the list being
            // walked.
            for (EntityPlayerMP p : new ArrayList<>(w.func_73046_m().func_184103_al().func_181057_v())) {
                if (p.field_70170_p != w || !p.func_70089_S() || p.func_175149_v() || p.field_71075_bZ.field_75098_d
                        || !p.func_174813_aQ().func_72326_a(hit)) continue;
                // An absorbed bolt is removed without dealing damage.
                if (StormPowers.absorb(p, b)) { it.remove(); break; }
                p.func_70097_a(owner instanceof EntityLivingBase ? DamageSource.func_76358_a((EntityLivingBase) owner)
                        : DamageSource.field_76376_m, b.damage);
                Fx.particles(w, EnumParticleTypes.FIREWORKS_SPARK, true, next.field_72450_a, next.field_72448_b, next.field_72449_c, 10, 0.2, 0.2, 0.2, 0.05);
                it.remove(); break; } } }
}
