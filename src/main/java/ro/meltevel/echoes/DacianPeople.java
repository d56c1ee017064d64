package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

@Mod.EventBusSubscriber(modid = DaciaMod.ID)
public final class DacianPeople {
    /**
     * Identifies residents by class rather than by villager profession.
     */
    public static boolean keeper(Entity e) { return e instanceof DacianKeeper; }
    public static boolean smith(Entity e) { return e instanceof DacianSmith; }

    @SubscribeEvent
    public static void missing(RegistryEvent.MissingMappings<VillagerRegistry.VillagerProfession> event) {
        for (RegistryEvent.MissingMappings.Mapping<VillagerRegistry.VillagerProfession> mapping : event.getMappings()) {
            if (mapping.key.equals(new ResourceLocation(DaciaMod.ID + ":keeper"))
                    || mapping.key.equals(new ResourceLocation(DaciaMod.ID + ":smith"))) {
                mapping.remap(ForgeRegistries.VILLAGER_PROFESSIONS.getValue(
                        new ResourceLocation("minecraft:farmer")));
            }
        }
    }
}
