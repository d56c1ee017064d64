package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class WeaponRolesTest {
    @Test
    void scenariosGiveTheWorkedOutValues() {
        // 12.5 ticks between iron sword hits.
        assertEquals(12.5, WeaponRoles.IRON_SWORD.interval(), 1e-9);
        // The Falx needs 2 hits on each 8 HP target: 6 hits, 5 intervals of 20 / 1.2.
        assertEquals(5 * 20 / 1.2, WeaponRoles.scatteredTicks(WeaponRoles.FALX), 1e-9);
        // The sweep wears the other targets down: 4 sword hits, 3 intervals.
        assertEquals(37.5, WeaponRoles.adjacentSwarmTicks(WeaponRoles.IRON_SWORD), 1e-9);
        // The Falx breaks the guard and hits every interval; the Spear waits for each window.
        assertEquals(50.0, WeaponRoles.guardTicks(WeaponRoles.FALX), 1e-9);
        // The Spear's 160 ticks against the Falx's 50 makes the Falx the guard winner.
        assertEquals(160.0, WeaponRoles.guardTicks(WeaponRoles.SPEAR), 1e-9);
        // Thrusts keep pushing the boar's hit back, so the Spear takes nothing.
        assertEquals(0.0, WeaponRoles.chargeDamageTaken(WeaponRoles.SPEAR), 1e-9);
        // Unlike the Spear, the Falx takes 6 damage from the boar's charge.
        assertEquals(6.0, WeaponRoles.chargeDamageTaken(WeaponRoles.FALX), 1e-9);
    }

    @Test
    void eachScenarioHasItsWinner() {
        // Every scenario needs exactly one winner. A tie would give a set of two and fail.
        Map<String, Set<String>> winners = WeaponRoles.winners();
        assertEquals(Collections.singleton("Sica Dacica"), winners.get("scattered"));
        assertEquals(Collections.singleton("Iron Sword"), winners.get("swarm"));
        assertEquals(Collections.singleton("Falx Dacica"), winners.get("guard"));
        assertEquals(Collections.singleton("Dacian Spear"), winners.get("charge"));
    }
}
