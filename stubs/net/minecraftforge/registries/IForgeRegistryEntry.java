// Stand-in for the Forge class net.minecraftforge.registries.IForgeRegistryEntry: holds only what the mod uses.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        public T setRegistryName(ResourceLocation name) {
            if (registryName != null)
                throw new IllegalStateException("Registry name already set: " + registryName + " -> " + name);
            registryName = name;
            return (T) this;
        }

        /**
         * A name without a domain gets minecraft here, while Forge prefixes the active mod's id.
         */
        public T setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }

        public T setRegistryName(String modid, String name) { return setRegistryName(new ResourceLocation(modid, name)); }

        public ResourceLocation getRegistryName() { return registryName; }
    }
}
