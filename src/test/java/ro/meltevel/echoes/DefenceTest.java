/*
 * Tests settlement defence events on the shared host. start() finds a guardian once, then on each
 * call puts the player and guardian at the guardian's home, clears the cooldown and sends the
 * start action through the network channel. The returned Event is read again after ticking, so the
 * assertions rely on it changing in place.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class DefenceTest {
    /**
     * These stay static so that later start() calls reuse one settlement: origin is that
     * settlement's key and home the guardian's position when it was found.
     */
    static DacianResident guardian;
    static BlockPos origin, home;

    static DefenceData.Event start() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        if (guardian == null) {
            // Tries up to 39 sites 256 blocks apart along x; if none yields a guardian, it stays
            // null and the next line throws.
            for (int x = 1; guardian == null && x < 40; x++) {
                if (!DacianOutposts.buildSettlement(w, x * 256 + 64, 64, true)) continue;
                for (Entity e : w.field_72996_f) if (e instanceof DacianGuardian) guardian = (DacianResident) e;
            }
            origin = CampaignData.get(w).settlementAt(guardian.func_180425_c()).getKey();
            home = guardian.func_180425_c();
        }
        p.func_70634_a(home.func_177958_n() + 2.5, home.func_177956_o(), home.func_177952_p() + .5);
        Host.ticks(5);
        guardian.func_70634_a(home.func_177958_n() + .5, home.func_177956_o(), home.func_177952_p() + .5);
        // Zeroing the cooldown lets start() open a new event right after an earlier one ended.
        DefenceData.get(w).at(origin).cooldownUntil = 0;
        CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.Action(guardian.func_145782_y(), 50));
        Host.ticks(1);
        Host.ticks(5);
        return DefenceData.get(w).at(origin);
    }

    @Test
    void threeWavesWon() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        DefenceData.Event e = start();
        assertTrue(e.active);
        assertTrue(e.participants.contains(p.func_110124_au()));
        for (int i = 0; i < 4000 && e.active; i++) {
            List<EntityMob> mobs = DefenceEvents.enemies(w, e);
            if (!mobs.isEmpty()) {
                EntityMob m = mobs.get(0);
                // On each tick the player is healed and put back beside home, and the first enemy
                // takes 10 damage from them, until the event closes or 4000 ticks pass.
                p.func_70606_j(20);
                p.func_70634_a(home.func_177958_n() + 2.5, home.func_177956_o(), home.func_177952_p() + .5);
                m.func_70097_a(DamageSource.func_76358_a(p), 10);
            }
            Host.ticks(1);
        }
        assertEquals("won", e.lastResult);
        assertEquals(3, e.wave);
        // Saving, loading into a new instance and saving again must give equal tags.
        NBTTagCompound saved = DefenceData.get(w).func_189551_b(new NBTTagCompound());
        DefenceData loaded = new DefenceData(DefenceData.NAME);
        loaded.func_76184_a(saved);
        assertEquals(saved, loaded.func_189551_b(new NBTTagCompound()));
    }

    @Test
    void failsOnLostResidentAbsenceAndPeaceful() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        DefenceData.Event e = start();
        EntityMob attacker = DefenceEvents.enemies(w, e).get(0);
        DacianResident victim = null;
        for (Entity x : w.field_72996_f) if (x instanceof DacianResident && x != guardian) victim = (DacianResident) x;
        // The resident is expected to survive 100 damage, yet this hit from an event enemy still
        // closes the event as failed, with its enemies gone.
        victim.func_70097_a(DamageSource.func_76358_a(attacker), 100);
        assertTrue(victim.func_110143_aJ() >= 1);
        assertFalse(e.active);
        assertEquals("failed", e.lastResult);
        assertTrue(DefenceEvents.enemies(w, e).isEmpty());

        e = start();
        assertTrue(e.active);
        // Moving 200 blocks away and waiting 620 ticks fails the event through absence.
        p.func_70634_a(p.field_70165_t + 200, p.field_70163_u, p.field_70161_v);
        Host.ticks(620);
        assertEquals("failed", e.lastResult);

        e = start();
        assertTrue(e.active);
        w.func_72912_H().setDifficulty(net.minecraft.world.EnumDifficulty.PEACEFUL);
        Host.ticks(20);
        // Difficulty goes back to normal before the assertion, so later tests do not run in
        // peaceful.
        w.func_72912_H().setDifficulty(net.minecraft.world.EnumDifficulty.NORMAL);
        assertEquals("failed", e.lastResult);
    }
}
