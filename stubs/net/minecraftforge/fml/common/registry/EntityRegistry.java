// Stand-in for the Forge class net.minecraftforge.fml.common.registry.EntityRegistry: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** Keeps the mod's entity types (network id, tracking, spawn-egg colours) and natural spawn entries per biome. */
public class EntityRegistry {
    public static final class Registration {
        public final EntityEntry entry;
        public final int id, trackingRange, updateFrequency, eggPrimary, eggSecondary;
        public final boolean sendsVelocityUpdates;

        Registration(EntityEntry entry, int id, int range, int frequency, boolean velocity, int egg1, int egg2) {
            this.entry = entry; this.id = id; trackingRange = range; updateFrequency = frequency;
            sendsVelocityUpdates = velocity; eggPrimary = egg1; eggSecondary = egg2;
        }
    }

    /** A natural spawn entry: weight and pack size of one creature class. */
    public static final class Spawn {
        public final Class<? extends EntityLiving> entityClass;
        public final int weight, min, max;

        Spawn(Class<? extends EntityLiving> cls, int weight, int min, int max) {
            entityClass = cls; this.weight = weight; this.min = min; this.max = max;
        }
    }

    private static final Map<Integer, Registration> BY_ID = new LinkedHashMap<>();
    private static final Map<Biome, Map<EnumCreatureType, List<Spawn>>> SPAWNS = new IdentityHashMap<>();

    public static synchronized void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName,
            int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        if (BY_ID.containsKey(id)) throw new IllegalArgumentException("Entity id " + id + " is already used by " + BY_ID.get(id).entry.getRegistryName());
        EntityEntry entry = new EntityEntry(entityClass, entityName).setRegistryName(registryName);
        Registration r = new Registration(entry, id, trackingRange, updateFrequency, sendsVelocityUpdates, eggPrimary, eggSecondary);
        BY_ID.put(id, r);
        ForgeRegistries.ENTITIES.register(entry);
    }

    /** Host: the entity type registered under a network id, or null. */
    public static synchronized EntityEntry entryById(int id) {
        Registration r = BY_ID.get(id);
        return r == null ? null : r.entry;
    }

    /** Host: id, tracking and egg colours of a mod entity, or null. */
    /** Host: the natural spawn entries of a biome for one creature type. */
    public static synchronized List<Spawn> spawns(Biome biome, EnumCreatureType type) {
        return new ArrayList<>(SPAWNS.getOrDefault(biome, Collections.emptyMap()).getOrDefault(type, Collections.emptyList()));
    }

    public static synchronized void addSpawn(Class<? extends EntityLiving> entityClass, int weightedProb, int min, int max,
            EnumCreatureType typeOfCreature, Biome... biomes) {
        for (Biome biome : biomes) {
            List<Spawn> list = SPAWNS.computeIfAbsent(biome, b -> new EnumMap<>(EnumCreatureType.class))
                    .computeIfAbsent(typeOfCreature, t -> new ArrayList<>());
            list.removeIf(s -> s.entityClass == entityClass);
            list.add(new Spawn(entityClass, weightedProb, min, max));
        }
    }

    /** Host: the natural spawn entries of a biome for a creature type. */
}
