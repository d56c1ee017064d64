/*
 * Tests three creatures in a live server world: the sacred wolf's bonding, modes, growl and death
 * cleanup; the wild boar's fleeing, single charge, breeding and drops; and the soldier's guarding
 * with sica and shield. The helpers hurt an entity as a player, collect and remove dropped items
 * around it, and strip natural hostile spawns between ticks. That leaves only the test's own
 * creatures acting.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class AnimalsTest {
    /**
     * Uses a player damage source that names the player as both direct and true source. Returns
     * whether the hit was accepted.
     */
    static boolean hurt(EntityLivingBase e, EntityPlayerMP by, float amount) {
        return e.func_70097_a(new EntityDamageSource("player", by, by), amount);
    }

    /**
     * Takes the item of each dropped-item entity within one block of the entity's box and removes
     * that entity. A later call near the same spot therefore cannot count it twice.
     */
    static List<Item> dropsNear(EntityLivingBase e) {
        List<Item> out = new ArrayList<>();
        for (EntityItem i : e.field_70170_p.func_72872_a(EntityItem.class, e.func_174813_aQ().func_186662_g(1))) {
            out.add(i.func_92059_d().func_77973_b());
            i.func_70106_y();
        }
        return out;
    }

    /** Removes the natural hostile spawns, all but those of the kept class (the test's own). */
    static void quiet(Class<?> keep) {
        // Works on a copy of the world's entity list. With keep null, getClass() never equals it,
        // so every IMob is removed.
        new ArrayList<>(Host.world().field_72996_f).stream()
                .filter(e -> e instanceof net.minecraft.entity.monster.IMob && e.getClass() != keep)
                .forEach(net.minecraft.entity.Entity::func_70106_y);
    }

    /** Ticks with the natural hostile spawns removed before each, so no stray archer's arrow turns the test's boars. */
    static void calmTicks(int count) {
        for (int i = 0; i < count; i++) {
            quiet(null);
            Host.ticks(1);
        }
    }

    @Test
    void sacredWolfBondsUpToTheLimitCyclesModesGrowlsWarnsAndIsForgottenOnDeath() {
        WorldServer w = Host.world();
        EntityPlayerMP p = GearTest.player();
        CampaignProgress q = CampaignData.get(w).player(p.func_110124_au());
        // Two wolves on opposite sides of the player, at 1.5 and -1.5, let the test bond one and
        // then see the other refused at the limit.
        SacredWolf wolf = GearTest.spawn(new SacredWolf(w), p, 1.5), other = GearTest.spawn(new SacredWolf(w), p, -1.5);
        ItemStack beef = GearTest.hold(p, Items.field_151082_bd);
        // The stack starts at 4. The count of 3 after one successful bond shows that the refused
        // first attempt spent nothing.
        beef.func_190920_e(4);
        // With wolfBond false, the interaction still returns true, but the wolf stays untamed and
        // the player gets the den message.
        q.wolfBond = false;
        assertTrue(p.func_190775_a(wolf, EnumHand.MAIN_HAND));
        assertFalse(wolf.func_70909_n());
        assertTrue(GearTest.said(p).contains("Help a Dacian Hunter cleanse a den first."));
        q.wolfBond = true;
        q.bondedWolves.clear();
        // The limit is saved and forced to 1 so the second wolf is refused. The finally block
        // restores it even if an assertion fails.
        int max = DaciaConfig.maxBondedWolves;
        DaciaConfig.maxBondedWolves = 1;
        try {
            assertTrue(p.func_190775_a(wolf, EnumHand.MAIN_HAND));
            assertTrue(wolf.func_70909_n() && p.func_110124_au().equals(wolf.func_184753_b()));
            assertEquals(SacredWolf.Mode.FOLLOW, wolf.mode());
            assertEquals(3, beef.func_190916_E());
            assertTrue(p.func_190775_a(other, EnumHand.MAIN_HAND));
            assertFalse(other.func_70909_n());
            assertTrue(GearTest.said(p).contains("You already share a bond with 1 wolves."));
        } finally {
            DaciaConfig.maxBondedWolves = max;
        }

        // With a different item held, each use on the bonded wolf moves its mode on in the order
        // STAY, PASSIVE, then FOLLOW again.
        GearTest.hold(p, Items.field_151042_j);
        for (SacredWolf.Mode next : new SacredWolf.Mode[] {SacredWolf.Mode.STAY, SacredWolf.Mode.PASSIVE, SacredWolf.Mode.FOLLOW}) {
            p.func_190775_a(wolf, EnumHand.MAIN_HAND);
            assertEquals(next, wolf.mode());
        }

        // Targeting the player only puts the unbonded wolf into its warning state, and its attack
        // on the player returns false. The bonded wolf refuses a CairnWarden as a target.
        other.func_70624_b(p);
        assertTrue(other.warning());
        assertFalse(other.func_70652_k(p));
        wolf.func_70624_b(new CairnWarden(w));
        assertNull(wolf.func_70638_az());

        // A RestlessAncestor placed 4 blocks off, plus 21 ticks, lets the bonded wolf's growl
        // reach the player.
        GearTest.spawn(new RestlessAncestor(w), p, 4);
        Host.ticks(21);
        assertTrue(GearTest.said(p).contains("Your wolf growls: restless spirits are near."));

        assertTrue(q.bondedWolves.contains(wolf.func_110124_au()));
        // A 1000-point hit kills the wolf, which must remove its id from the player's bonded set.
        hurt(wolf, p, 1000);
        assertFalse(q.bondedWolves.contains(wolf.func_110124_au()));
    }

    @Test
    void wildBoarFleesChargesOnceBreedsAndDropsSteak() {
        WorldServer w = Host.world();
        EntityPlayerMP p = GearTest.player();
        // A boar placed 3 blocks away must back off within 10 calm ticks. The squared distance is
        // compared with 4.5 squared, which is 20.25.
        WildBoar boar = GearTest.spawn(new WildBoar(w), p, 3);
        calmTicks(10);
        assertTrue(boar.func_70068_e(p) > 4.5 * 4.5);

        // One hit makes the player its target and starts a charge. The charge ends after
        // CHARGE_TICKS, and 5 more ticks clear the target, so it charges only once.
        hurt(boar, p, 1);
        calmTicks(1);
        assertEquals(p, boar.func_70638_az());
        assertTrue(boar.charging());
        calmTicks(WildBoar.CHARGE_TICKS);
        assertFalse(boar.charging());
        calmTicks(5);
        assertNull(boar.func_70638_az());

        // A fresh player feeds boars a and b different held items. Both uses must succeed and
        // leave the main hand empty.
        p = GearTest.player();
        p.func_70095_a(true);
        WildBoar a = GearTest.spawn(new WildBoar(w), p, 2), b = GearTest.spawn(new WildBoar(w), p, 2.5);
        GearTest.hold(p, Items.field_151172_bF);
        assertTrue(p.func_190775_a(a, EnumHand.MAIN_HAND));
        GearTest.hold(p, Items.field_151174_bG);
        assertTrue(p.func_190775_a(b, EnumHand.MAIN_HAND));
        assertTrue(p.func_184614_ca().func_190926_b());
        calmTicks(70);
        p.func_70095_a(false);
        // After 70 calm ticks, exactly one WildBoar within 4 blocks of a must report
        // func_70631_g_.
        assertEquals(1, w.func_72872_a(WildBoar.class, a.func_174813_aQ().func_186662_g(4)).stream().filter(WildBoar::func_70631_g_).count());

        // Only a gets func_70015_d(5) before its killing blow, and only a is expected to drop
        // BOAR_STEAK. b, without it, drops RAW_BOAR_STEAK.
        a.func_70015_d(5);
        hurt(a, p, 100);
        assertTrue(dropsNear(a).contains(ModItems.BOAR_STEAK));
        hurt(b, p, 100);
        assertTrue(dropsNear(b).contains(ModItems.RAW_BOAR_STEAK));
        boolean leather = false;
        // The third drop is searched for over up to 20 fresh boars, stopping at the first kill
        // that yields it, because one kill need not drop it.
        for (int i = 0; i < 20 && !leather; i++) {
            WildBoar c = GearTest.spawn(new WildBoar(w), p, 6);
            hurt(c, p, 100);
            leather = dropsNear(c).contains(Items.field_151116_aA);
        }
        assertTrue(leather);
    }

    @Test
    void dacianSoldierGuardsItsHomeWithSicaAndRaisedShield() {
        WorldServer w = Host.world();
        EntityPlayerMP p = GearTest.player();
        // A capability flag on the player is set for this test and always cleared again in
        // finally.
        p.field_71075_bZ.field_75098_d = true;
        try {
            DacianSoldier soldier = new DacianSoldier(w);
            soldier.func_70012_b(p.field_70165_t, p.field_70163_u, p.field_70161_v + 2, 0, 0);
            // The soldier's setup runs before it joins the world, as a natural spawn's would.
            // After it, the two held-item getters must return SICA and SHIELD.
            soldier.func_180482_a(w.func_175649_E(soldier.func_180425_c()), null);
            w.func_72838_d(soldier);
            assertEquals(ModItems.SICA, soldier.func_184614_ca().func_77973_b());
            assertEquals(ModItems.SHIELD, soldier.func_184592_cb().func_77973_b());

            // Natural spawns near the player are removed, so the soldier sees only the test's zombies.
            EntityZombie outside = GearTest.spawn(new EntityZombie(w), p, 2 + 26);
            // Across 40 ticks, the zombie placed at offset 2 + 26 must never become the soldier's
            // target.
            for (int i = 0; i < 40; i++) { quiet(EntityZombie.class); Host.ticks(1); }
            assertNull(soldier.func_70638_az());
            outside.func_70106_y();

            // A zombie at offset 2 + 5 must become the target while func_184587_cr is true within
            // 100 ticks. It must then lose health over 40 more ticks.
            EntityZombie inside = GearTest.spawn(new EntityZombie(w), p, 2 + 5);
            boolean raised = false;
            for (int i = 0; i < 100 && !raised; i++) {
                quiet(EntityZombie.class);
                Host.ticks(1);
                raised = soldier.func_70638_az() == inside && soldier.func_184587_cr();
            }
            assertTrue(raised);
            Host.ticks(40);
            assertTrue(inside.func_110143_aJ() < inside.func_110138_aP());
        } finally {
            p.field_71075_bZ.field_75098_d = false;
        }
    }
}
