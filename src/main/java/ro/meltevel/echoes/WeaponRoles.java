package ro.meltevel.echoes;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

/**
 * Weapon comparison in four simplified combat scenarios.
 * Times are given in ticks, damage in health points.
 */
public final class WeaponRoles {
    private WeaponRoles() {}

    public static final class Weapon {
        public final String name;
        public final double damage, speed;
        public final boolean sweep, guardBreak, thrust;

        public Weapon(String name, double damage, double speed,
                      boolean sweep, boolean guardBreak, boolean thrust) {
            this.name = name; this.damage = damage; this.speed = speed;
            this.sweep = sweep; this.guardBreak = guardBreak; this.thrust = thrust;
        }

        /**
         * Ticks between hits; with speed 1.6 this is 20 / 1.6 = 12.5 ticks.
         */
        public double interval() { return 20.0 / speed; }
    }

    public static final Weapon
        SICA       = new Weapon("Sica Dacica", 4, 2.2, false, false, false),
        FALX       = new Weapon("Falx Dacica", 7, 1.2, true,  true,  false),
        SPEAR      = new Weapon("Dacian Spear", 5, 1.3, false, false, true),
        IRON_SWORD = new Weapon("Iron Sword", 6, 1.6, true,  false, false);

    public static final List<Weapon> ALL =
        Collections.unmodifiableList(Arrays.asList(SICA, FALX, SPEAR, IRON_SWORD));

    // ---- test 1 — scattered crowd: 3 targets of 8 HP, each struck on its own --

    public static double scatteredTicks(Weapon w) {
        // Hits per target are rounded up; the Falx needs 2 hits on 8 HP, so 6 in all.
        int totalHits = 3 * (int) Math.ceil(8 / w.damage);
        // The first hit lands at tick 0, so n hits take n−1 intervals.
        return (totalHits - 1) * w.interval();
    }

    // ---- test 2 — packed crowd: the same 3 targets stand side by side -------

    /** Targets are struck in turn; with a sweeping weapon every other living target loses 1 HP per blow. */
    public static double adjacentSwarmTicks(Weapon w) {
        double[] hp = {8, 8, 8};
        int hits = 0;
        for (int i = 0; i < hp.length; i++) {
            while (hp[i] > 0) {
                // HP can fall below zero; the overflow is lost and never carries to the next
                // target.
                hp[i] -= w.damage;
                hits++;
                if (w.sweep)
                    for (int j = 0; j < hp.length; j++)
                        if (j != i && hp[j] > 0) hp[j] -= 1;
            }
        }
        return (hits - 1) * w.interval();
    }

    // ---- test 3 — shielded target: 24 HP, open for 10 t every 40 t ---------
    // A guard-breaking weapon always hits; the others wait for the window.

    /** Ticks to kill a 24 HP target. */
    public static double guardTicks(Weapon w) {
        double hp = 24, t = 0;
        while (true) {
            // Ticks 0–9 of every 40-tick cycle are open; for example t=12.5 is closed and waits
            // until 40.
            boolean open = (t % 40) < 10;      // a 10 t window in each 40 t cycle
            if (w.guardBreak || open) {
                hp -= w.damage;
                // The returned tick is when the killing blow lands, not the next interval.
                if (hp <= 0) return t;
                t += w.interval();
            } else {
                // At exactly a multiple of 40 the window is already open, so this never stalls; t
                // only ever moves forward.
                t = Math.ceil(t / 40) * 40;    // wait for the window
            }
        }
    }

    // ---- test 4 — charge of a 16 HP boar --------------------------------------
    // The boar hits for 3 every 20 t, first after 12 t; a thrust pushes its
    // next blow back to 16 t after the thrust.

    /** Total damage taken before the boar falls. */
    public static double chargeDamageTaken(Weapon w) {
        double hp = 16, hit = 12, taken = 0, t = 0;
        while (hp > 0) {
            // At t=0 no hit has come yet because the first boar hit is at tick 12.
            while (hit <= t) { taken += 3; hit += 20; }   // boar blows due up to this moment
            hp -= w.damage;
            if (w.thrust) hit = t + 16;       // a thrust pushes back the boar's next blow
            // Time moves on only while the boar is still alive, so boar hits due after the killing
            // blow are not counted.
            if (hp > 0) t += w.interval();
        }
        return taken;
    }

    // ---- summary ---------------------------------------------------------

    /** The best weapons (ties included) for each scenario. */
    public static Map<String, Set<String>> winners() {
        Map<String, Set<String>> out = new LinkedHashMap<String, Set<String>>();
        out.put("scattered", best(new ToDoubleFunction<Weapon>() {
            public double applyAsDouble(Weapon w) { return scatteredTicks(w); }
        }));
        out.put("swarm", best(new ToDoubleFunction<Weapon>() {
            public double applyAsDouble(Weapon w) { return adjacentSwarmTicks(w); }
        }));
        out.put("guard", best(new ToDoubleFunction<Weapon>() {
            public double applyAsDouble(Weapon w) { return guardTicks(w); }
        }));
        out.put("charge", best(new ToDoubleFunction<Weapon>() {
            public double applyAsDouble(Weapon w) { return chargeDamageTaken(w); }
        }));
        return out;
    }

    private static Set<String> best(ToDoubleFunction<Weapon> score) {
        // Scores within 1e-9 count as ties, so rounding in interval() cannot split a draw.
        double min = Double.MAX_VALUE; Set<String> names = new LinkedHashSet<String>();
        for (Weapon w : ALL) {
            double s = score.applyAsDouble(w);
            if (s < min - 1e-9) { min = s; names.clear(); names.add(w.name); }
            else if (Math.abs(s - min) < 1e-9) names.add(w.name);
        }
        return names;
    }
}
