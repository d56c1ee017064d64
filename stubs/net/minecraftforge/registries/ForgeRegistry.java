// Stand-in for the Forge class net.minecraftforge.registries.ForgeRegistry: holds only what the mod uses.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

/** A registry keeping entries by name in registration order; remapped missing names resolve through aliases. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    final ResourceLocation name;
    private final Class<V> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    final Map<ResourceLocation, ResourceLocation> aliases = new HashMap<>();

    public ForgeRegistry(ResourceLocation name, Class<V> type) {
        this.name = name; this.type = type;
        ALL.put(name, this);
    }

    /** Host: every registry, in the order they were made (blocks, items, sounds, then the rest). */
    public static Collection<ForgeRegistry<?>> all() { return Collections.unmodifiableCollection(ALL.values()); }

    public ResourceLocation getRegistryName() { return name; }

    public Class<V> getRegistrySuperType() { return type; }

    public synchronized void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalStateException("Entry without a registry name: " + value);
        entries.put(key, value);
    }

    public synchronized boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

    /**
     * An unknown name gives null here; Forge gives the registry's default, such as air for blocks.
     */
    public synchronized V getValue(ResourceLocation key) {
        V v = entries.get(key);
        if (v == null && aliases.containsKey(key)) v = entries.get(aliases.get(key));
        return v;
    }

    public synchronized Collection<V> getValuesCollection() { return new ArrayList<>(entries.values()); }

    public synchronized Set<ResourceLocation> getKeys() { return new LinkedHashSet<>(entries.keySet()); }
}
