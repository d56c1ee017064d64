/*
 * Registers natural spawns for the mod's animals and monsters in every registered biome, and gives
 * a test for night in the overworld. Nether, End and mushroom biomes get no entries; ocean biomes
 * get the monsters but not the animals.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 * Natural spawn registration for the mod's creatures and monsters.
 */
public final class HostileSpawning {

    private HostileSpawning() {}

    /** The night clock: 13000-23000 of each day counts as night, overworld only. */
    public static boolean nightInOverworld(int dimension, long time) {
        // floorMod keeps the time of day in 0..23999 even for negative times; e.g. time 37500
        // gives 13500, which is night in dimension 0.
        long day = Math.floorMod(time, 24000L);
        return dimension == 0 && day >= 13000L && day < 23000L;
    }

    /** Biome spawn lists: a weight of 0 in the config skips an entry. */
    public static void register() {
        for (Biome biome : Biome.field_185377_q) {
            if (!BiomeDictionary.hasType(biome, BiomeDictionary.Type.NETHER)
                    && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.END)
                    && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.OCEAN)
                    && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.MUSHROOM)) {
                // Wolves only need forest, coniferous counted; boars need the wider open set,
                // which includes every forest biome.
                boolean forest = BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)
                        || BiomeDictionary.hasType(biome, BiomeDictionary.Type.CONIFEROUS);
                boolean open = forest || BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)
                        || BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA)
                        || BiomeDictionary.hasType(biome, BiomeDictionary.Type.HILLS);
                // Wolves spawn in groups of 2-4 and boars 1-3; a zero or negative weight leaves
                // that entry out.
                if (forest && DaciaConfig.wolfWeight > 0)
                    EntityRegistry.addSpawn(SacredWolf.class, DaciaConfig.wolfWeight, 2, 4,
                            EnumCreatureType.CREATURE, biome);
                if (open && DaciaConfig.boarWeight > 0)
                    EntityRegistry.addSpawn(WildBoar.class, DaciaConfig.boarWeight, 1, 3,
                            EnumCreatureType.CREATURE, biome);
            }
            // The same filter without the ocean test, so ancestors and archers, each in groups of
            // 1-2, also spawn in ocean biomes.
            if (!BiomeDictionary.hasType(biome, BiomeDictionary.Type.NETHER)
                    && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.END)
                    && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.MUSHROOM)) {
                if (DaciaConfig.ancestorWeight > 0)
                    EntityRegistry.addSpawn(RestlessAncestor.class, DaciaConfig.ancestorWeight, 1, 2,
                            EnumCreatureType.MONSTER, biome);
                if (DaciaConfig.archerWeight > 0)
                    EntityRegistry.addSpawn(AncientArcher.class, DaciaConfig.archerWeight, 1, 2,
                            EnumCreatureType.MONSTER, biome);
            }
        }
    }
}
