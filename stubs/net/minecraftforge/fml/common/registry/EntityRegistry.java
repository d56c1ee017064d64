// Stand-in for the Forge class net.minecraftforge.fml.common.registry.EntityRegistry: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** Keeps the mod's entity types by network id and natural spawn entries per biome. */
public class EntityRegistry {
    /** A natural spawn entry: the weight of one creature class. */
    public static final class Spawn {
        public final Class<? extends EntityLiving> entityClass;
        public final int weight;

        Spawn(Class<? extends EntityLiving> cls, int weight) {
            entityClass = cls; this.weight = weight;
        }
    }

    private static final Map<Integer, EntityEntry> BY_ID = new LinkedHashMap<>();
    private static final Map<Biome, Map<EnumCreatureType, List<Spawn>>> SPAWNS = new IdentityHashMap<>();

    /**
     * Tracking settings and egg colours are ignored here, unlike Forge.
     */
    public static synchronized void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
            int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        if (BY_ID.containsKey(id)) throw new IllegalArgumentException("Entity id " + id + " is already used by " + BY_ID.get(id).getRegistryName());
        EntityEntry entry = new EntityEntry(entityClass, entityName).setRegistryName(registryName);
        BY_ID.put(id, entry);
        ForgeRegistries.ENTITIES.register(entry);
    }

    /** Host: the entity type registered under a network id, or null. */
    public static synchronized EntityEntry entryById(int id) {
        return BY_ID.get(id);
    }

    /** Host: the natural spawn entries of a biome for one creature type. */
    public static synchronized List<Spawn> spawns(Biome biome, EnumCreatureType type) {
        return new ArrayList<>(SPAWNS.getOrDefault(biome, Collections.emptyMap()).getOrDefault(type, Collections.emptyList()));
    }

    /**
     * min and max are ignored here; Forge stores them as group size.
     */
    public static synchronized void addSpawn(Class<? extends EntityLiving> entityClass, int weightedProb, int min, int max,
            EnumCreatureType typeOfCreature, Biome... biomes) {
        for (Biome biome : biomes) {
            List<Spawn> list = SPAWNS.computeIfAbsent(biome, b -> new EnumMap<>(EnumCreatureType.class))
                    .computeIfAbsent(typeOfCreature, t -> new ArrayList<>());
            list.removeIf(s -> s.entityClass == entityClass);
            list.add(new Spawn(entityClass, weightedProb));
        }
    }
}
