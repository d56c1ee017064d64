// Stand-in for the Forge class net.minecraftforge.event.RegistryEvent: holds only what the mod uses.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T extends IForgeRegistryEntry<T>> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) { super(type); }

    /** Posted once per registry while mods load; listeners add their entries. */
    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(ResourceLocation name, IForgeRegistry<T> registry) {
            super(registry.getRegistrySuperType());
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() { return registry; }
    }

    /** Posted for names a saved world knows but the registry no longer has; a mapping may be remapped. */
    public static class MissingMappings<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final List<Mapping<T>> mappings;

        public MissingMappings(IForgeRegistry<T> registry, Collection<Mapping<T>> mappings) {
            super(registry.getRegistrySuperType());
            this.mappings = Collections.unmodifiableList(new ArrayList<>(mappings));
        }

        /**
         * Returns every mapping, unlike Forge, which returns only those whose namespace is the
         * calling mod's id.
         */
        public List<Mapping<T>> getMappings() { return mappings; }

        public static class Mapping<T extends IForgeRegistryEntry<T>> {
            public final ResourceLocation key;
            private T target;

            public Mapping(ResourceLocation key) { this.key = key; }

            public void remap(T target) {
                if (target == null) throw new IllegalArgumentException("Cannot remap " + key + " to nothing");
                this.target = target;
            }

            public T getTarget() { return target; }
        }
    }
}
