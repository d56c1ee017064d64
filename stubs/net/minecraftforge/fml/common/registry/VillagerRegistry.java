// Stand-in for the Forge class net.minecraftforge.fml.common.registry.VillagerRegistry: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class VillagerRegistry {
    /** A villager job, kept in ForgeRegistries.VILLAGER_PROFESSIONS under its name. */
    public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerProfession> {
        public VillagerProfession(String name) { setRegistryName(name); }
    }
}
