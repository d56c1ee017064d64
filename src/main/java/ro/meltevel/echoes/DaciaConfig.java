package ro.meltevel.echoes;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class DaciaConfig {
    public static double bossHealth(double base) {
        return base * bossHealthPercent / 100.0;
    }

    public static float bossDamage(float base) {
        return base * bossDamagePercent / 100F;
    }

    private DaciaConfig() {}
    public static int ancestorWeight = 40, archerWeight = 25;
    public static int outpostSpacing = 8, watchpostSpacing = 8;
    public static boolean outposts = true, watchposts = true, cairns = true;
    public static boolean hillforts = true;
    public static int hillfortSpacing = 16;
    public static int skySpacing = 20;
    public static boolean skySanctuaries = true;
    public static boolean pvpEffects = false;
    public static boolean defenceEvents = true, settlementVariants = true;
    public static int wolfWeight = 4, boarWeight = 6;
    public static int maxBondedWolves = 3;
    public static int bossHealthPercent = 100, bossDamagePercent = 100;
    public static boolean reducedEffects = false;
    public static boolean trialSitesAlways = false;

    public static void load(File file) {
        Configuration c = new Configuration(file); c.load();
        // Raise the old spawn defaults (15 and 8) once; any other value,
        // zero included, is kept as set.
        int spawnVersion = c.getInt("spawnConfigVersion", "spawning", 1, 1, 99,
                "Internal: raises the old spawn defaults (15 and 8) once. Do not edit.");
        ancestorWeight = c.getInt("ancestorSpawnWeight", "spawning", 40, 0, 100,
                "Natural Restless Ancestor spawn weight in the Overworld. Zero disables natural spawning. Restart required.");
        archerWeight = c.getInt("archerSpawnWeight", "spawning", 25, 0, 100,
                "Natural Ancient Archer spawn weight. Zero disables it. Restart required.");
        if (spawnVersion < 2) {
            if (ancestorWeight == 15) {
                ancestorWeight = 40;
                c.get("spawning", "ancestorSpawnWeight", 40).set(40);
            }
            if (archerWeight == 8) {
                archerWeight = 25;
                c.get("spawning", "archerSpawnWeight", 25).set(25);
            }
            c.get("spawning", "spawnConfigVersion", 1).set(2);
        }
        outposts = c.getBoolean("outposts", "worldgen", true, "Generate villages in new and previously explored Overworld terrain as chunks load.");
        watchposts = c.getBoolean("watchposts", "worldgen", true, "Generate courier watchposts in new terrain.");
        cairns = c.getBoolean("cairns", "worldgen", true, "Generate at most one underground burial cairn per dry biome type in new Overworld chunks.");
        hillforts = c.getBoolean("hillforts", "worldgen", true,
                "Generate ruined hillforts (Oathbreaker Captain arena and the Sanctuary of Oath) in new Overworld chunks.");
        skySanctuaries = c.getBoolean("skySanctuaries", "worldgen", true,
                "Generate sky sanctuaries (the Storm Guardian's platform) in new Overworld chunks.");
        skySpacing = c.getInt("skySpacingChunks", "worldgen", 20, 8, 96,
                "One sky sanctuary candidate per square region. Restart required.");
        hillfortSpacing = c.getInt("hillfortSpacingChunks", "worldgen", 16, 8, 96,
                "One hillfort candidate per square region. Restart required.");
        outpostSpacing = c.getInt("outpostSpacingChunks", "worldgen", 8, 4, 64, "One candidate per square region. Restart required.");
        watchpostSpacing = c.getInt("watchpostSpacingChunks", "worldgen", 8, 4, 64, "One candidate per square region. Restart required.");
        pvpEffects = c.getBoolean("pvpEffects", "combat", false, "Allow falx guard breaks and spear knockback bonuses against other players.");
        defenceEvents = c.getBoolean("defenceEvents", "villages", true, "Allow Guardians to start player-accepted settlement defence events.");
        settlementVariants = c.getBoolean("settlementVariants", "worldgen", true, "Generate forest villages in forest biomes and hill settlements in hill biomes; otherwise use the standard village.");
        wolfWeight = c.getInt("sacredWolfSpawnWeight", "spawning", 4, 0, 100,
                "Natural Sacred Wolf pack weight in forest biomes. Zero disables it. Restart required.");
        boarWeight = c.getInt("wildBoarSpawnWeight", "spawning", 6, 0, 100,
                "Natural Wild Boar weight in forest, plains, savanna and hill biomes. Zero disables it. Restart required.");
        maxBondedWolves = c.getInt("maxBondedWolves", "companions", 3, 1, 16,
                "Bonded Sacred Wolves per player. Only one follows at a time.");
        bossHealthPercent = c.getInt("bossHealthPercent", "bosses", 100, 25, 300,
                "Cairn Warden, Oathbreaker Captain and Storm Guardian health as a percentage of the designed value (before the party bonus). Restart or respawn the boss to apply.");
        bossDamagePercent = c.getInt("bossDamagePercent", "bosses", 100, 25, 300,
                "Boss attack damage (strikes, cuts, charge, ring, bolts) as a percentage of the designed value.");
        trialSitesAlways = c.getBoolean("trialSitesAlways", "trial", false,
                "Trial charters normally work only for structures whose world generation is turned off (or when structures are disabled). Set true to allow them everywhere.");
        reducedEffects = c.getBoolean("reducedEffects", "accessibility", false,
                "Cuts burst particles to a third and replaces firework flashes with softer sparks. Attack warning markers are kept so fights stay readable.");
        if (c.hasChanged()) c.save();
    }
}
