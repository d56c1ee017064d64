// Stand-in for the Forge class net.minecraftforge.common.BiomeDictionary: holds only what the mod uses.
package net.minecraftforge.common;

import java.util.*;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** Types per biome, for a vanilla biome taken from its registry name. */
public class BiomeDictionary {
    public enum Type { PLAINS, FOREST, CONIFEROUS, JUNGLE, SAVANNA, SWAMP, HILLS, MOUNTAIN, MESA, SANDY, SNOWY, OCEAN, RIVER, WATER, MUSHROOM, NETHER, END }

    private static final Map<Biome, Set<Type>> TYPES = new IdentityHashMap<>();
    private static final Map<String, Type[]> VANILLA = new HashMap<>();

    private static void vanilla(Type[] types, String... names) { for (String n : names) VANILLA.put(n, types); }

    static {
        // Only these ten vanilla names get types here, so every other biome, vanilla or modded,
        // has none; Forge types all vanilla biomes and lets mods add types to theirs.
        vanilla(new Type[] {Type.PLAINS}, "plains");
        vanilla(new Type[] {Type.FOREST}, "forest");
        vanilla(new Type[] {Type.CONIFEROUS, Type.FOREST}, "taiga");
        vanilla(new Type[] {Type.MOUNTAIN, Type.HILLS}, "extreme_hills");
        vanilla(new Type[] {Type.SANDY}, "desert");
        vanilla(new Type[] {Type.SAVANNA, Type.PLAINS}, "savanna");
        vanilla(new Type[] {Type.SWAMP}, "swampland");
        vanilla(new Type[] {Type.MESA, Type.SANDY}, "mesa");
        vanilla(new Type[] {Type.OCEAN, Type.WATER}, "ocean");
        vanilla(new Type[] {Type.RIVER, Type.WATER}, "river");
    }

    private static Set<Type> typesOf(Biome biome) {
        Set<Type> set = TYPES.get(biome);
        if (set != null) return set;
        set = EnumSet.noneOf(Type.class);
        ResourceLocation name = biome.getRegistryName();
        String key = name == null ? "" : name.toString();
        if (key.startsWith("minecraft:") && VANILLA.containsKey(key.substring(10)))
            set.addAll(Arrays.asList(VANILLA.get(key.substring(10))));
        if (name != null) TYPES.put(biome, set);
        return set;
    }

    public static synchronized boolean hasType(Biome biome, Type type) {
        return biome != null && typesOf(biome).contains(type);
    }
}
