/*
 * Runs custom hostile mobs in a live server world and checks how they behave. spawn places a mob
 * on the ground height that Host reports, prepares it and adds it to the world. fragments counts
 * the live dropped stacks of ModItems.FRAGMENT, so a test can compare counts taken before and
 * after kills. The daylight test advances ticks and checks three things: targeting of a keeper and
 * a soldier, the Oathbreaker's frontal guard, and which deaths drop fragments. The other tests
 * check that a StormWisp with no home stays near its start, and that natural spawning is
 * registered and refused outside the Overworld.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class HostileMobsTest {
    /**
     * Host.ground gets the truncated x and z, so (100.5, 100.5) is measured at column (100, 100),
     * while the mob keeps the fractional position. The mob is prepared against the difficulty at
     * that block with null spawn data and added to the world, then returned so that calls can fill
     * arrays directly.
     */
    static <T extends EntityLiving> T spawn(T mob, double x, double z) {
        BlockPos at = Host.ground((int) x, (int) z);
        mob.func_70012_b(x, at.func_177956_o(), z, 0, 0);
        mob.func_180482_a(mob.field_70170_p.func_175649_E(at), null);
        mob.func_110163_bv();
        mob.field_70170_p.func_72838_d(mob);
        return mob;
    }
    static long fragments(WorldServer w) {
        // Counts only entities that are still alive and are item entities holding the fragment
        // item. Stack sizes are not summed, so one stack of several fragments counts once.
        return w.field_72996_f.stream().filter(e -> e instanceof EntityItem && e.func_70089_S()
                && ((EntityItem) e).func_92059_d().func_77973_b() == ModItems.FRAGMENT).count();
    }

    @Test
    void daylightTargetsDropsAndGuard() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        // Moves the player 300 blocks along x, away from the mobs spawned near x 100.
        p.func_70634_a(p.field_70165_t + 300, 64, p.field_70161_v);
        // Day time 6000 is midday, the case in which the vanilla zombie below must pass the check
        // at index 3 while the three custom mobs must fail it.
        w.func_72912_H().setDayTime(6000);
        EntityLiving[] mobs = {spawn(new RestlessAncestor(w), 100.5, 100.5), spawn(new AncientArcher(w), 101.5, 100.5),
                spawn(new Oathbreaker(w), 102.5, 100.5), spawn(new EntityZombie(w), 103.5, 100.5)};
        // The keeper stands 4 blocks past the mob row on z and the soldier 4 blocks before it,
        // both within reach of the three custom mobs.
        DacianKeeper keeper = spawn(new DacianKeeper(w), 100.5, 104.5);
        DacianSoldier soldier = spawn(new DacianSoldier(w), 102.5, 96.5);
        // A flag turns true if, at any of the 60 ticks, that mob's target was the keeper or the
        // soldier. Once true it stays true, so the mob does not have to still hold the target at
        // the end.
        boolean[] targeted = new boolean[3];
        for (int t = 0; t < 60; t++) {
            Host.ticks(1);
            for (int i = 0; i < 3; i++) targeted[i] |= mobs[i].func_70638_az() == keeper || mobs[i].func_70638_az() == soldier;
        }
        for (int i = 0; i < 3; i++) assertFalse(mobs[i].func_70027_ad(), mobs[i].toString());
        assertTrue(mobs[3].func_70027_ad());
        for (int i = 0; i < 3; i++) assertTrue(targeted[i], mobs[i].toString());
        // The Oathbreaker's guard: a frontal hit is cut to 15%, one from behind is not.
        Oathbreaker ob = (Oathbreaker) mobs[2];
        // Moves the Oathbreaker 30 blocks away from the others, then waits up to 100 ticks,
        // stopping as soon as guarding() reports true.
        ob.func_70634_a(130.5, 64, 100.5);
        for (int i = 0; i < 100 && !ob.guarding(); i++) Host.ticks(1);
        // Health is fixed at 32 so each hit's damage can be read off. The three rotation fields
        // are zeroed to give a fixed facing, and the player is put 2 blocks along +z for the
        // frontal hit and 2 along -z for the hit from behind.
        ob.func_70606_j(32);
        ob.field_70172_ad = 0;
        ob.field_70177_z = 0; ob.field_70759_as = 0; ob.field_70125_A = 0;
        p.func_70634_a(ob.field_70165_t, ob.field_70163_u, ob.field_70161_v + 2);
        ob.func_70097_a(new EntityDamageSource("player", p, p), 10);
        // A 10-point hit cut to 15% removes 1.5, so health must stay at or above 30.5.
        assertTrue(ob.func_110143_aJ() >= 32 - 1.5);
        ob.field_70172_ad = 0;
        p.func_70634_a(ob.field_70165_t, ob.field_70163_u, ob.field_70161_v - 2);
        ob.func_70097_a(new EntityDamageSource("player", p, p), 10);
        // From behind the full 10 lands. From about 30.5, health drops to about 20.5, which is
        // under the bound of 32 - 1.5 - 8 = 22.5.
        assertTrue(ob.func_110143_aJ() < 32 - 1.5 - 8);
        // Drops: fragments only from an Oathbreaker a player killed.
        long before = fragments(w);
        // 100 damage from the player kills the first two custom mobs, and the unchanged count
        // shows that neither drops fragments.
        mobs[0].func_70097_a(new EntityDamageSource("player", p, p), 100);
        mobs[1].func_70097_a(new EntityDamageSource("player", p, p), 100);
        assertEquals(before, fragments(w));
        Oathbreaker plain = spawn(new Oathbreaker(w), 110.5, 100.5);
        // A fresh Oathbreaker killed by a plain DamageSource constant, not a player source, must
        // not drop fragments either.
        plain.func_70097_a(DamageSource.field_76376_m, 100);
        assertEquals(before, fragments(w));
        ob.field_70172_ad = 0;
        // Only this kill, of the guarded Oathbreaker by the player, may raise the count.
        ob.func_70097_a(new EntityDamageSource("player", p, p), 100);
        assertTrue(fragments(w) > before);
    }

    @Test
    void aWispWithoutAHomeCirclesWhereItStands() {
        WorldServer w = Host.world();
        BlockPos at = Host.ground(-200, -200);
        StormWisp wisp = new StormWisp(w);
        // The wisp starts 2 blocks above the ground at (-199.5, -199.5), and no home position is
        // set before it joins.
        wisp.func_70012_b(-199.5, at.func_177956_o() + 2, -199.5, 0, 0);
        assertTrue(w.func_72838_d(wisp));
        Host.ticks(300);
        // After 300 ticks the wisp must still be less than 7 blocks above the ground and within 6
        // blocks horizontally of its start. Adding 199.5 to each coordinate measures from that
        // start.
        assertTrue(wisp.field_70163_u < at.func_177956_o() + 7, "y " + wisp.field_70163_u);
        assertTrue(Math.hypot(wisp.field_70165_t + 199.5, wisp.field_70161_v + 199.5) < 6);
    }

    @Test
    void naturalSpawnsInTheOverworldOnly() throws Exception {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        net.minecraft.world.biome.Biome biome = w.func_180494_b(p.func_180425_c());
        // The spawn list for the player's biome must hold a RestlessAncestor entry whose weight
        // equals DaciaConfig.ancestorWeight.
        assertTrue(net.minecraftforge.fml.common.registry.EntityRegistry.spawns(biome, net.minecraft.entity.EnumCreatureType.MONSTER)
                .stream().anyMatch(s -> s.entityClass == RestlessAncestor.class && s.weight == DaciaConfig.ancestorWeight));
        // 1200 ticks of natural spawning must produce at least one of the two types somewhere in
        // the world's entity list.
        Host.ticks(1200);
        assertTrue(w.field_72996_f.stream().anyMatch(e -> e instanceof RestlessAncestor || e instanceof AncientArcher));
        // Dimension -1 is the Nether. The spawn check there must refuse both types, while the same
        // check passes for a RestlessAncestor in the Overworld.
        WorldServer nether = new WorldServer(Host.server, w.func_72912_H(), Host.dir, -1, w);
        assertFalse(new RestlessAncestor(nether).func_70601_bi());
        assertFalse(new AncientArcher(nether).func_70601_bi());
        assertTrue(new RestlessAncestor(w).func_70601_bi());
    }
}
