/*
 * Identifies and creates the six Dacian resident classes and remaps two missing profession keys
 * when they load. role maps a resident to its role word, create maps a RESIDENT_IDS path to a new
 * instance, and missing runs through the class's event-bus registration.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

@Mod.EventBusSubscriber(modid = DaciaMod.ID)
public final class DacianPeople {
    /**
     * Plain instanceof tests, so subclasses of either class match too.
     */
    public static boolean keeper(Entity e) { return e instanceof DacianKeeper; }
    public static boolean smith(Entity e) { return e instanceof DacianSmith; }

    /** The entity paths of the six residents, dacia:dacian_<role>. */
    public static final String[] RESIDENT_IDS = { "dacian_keeper", "dacian_smith", "dacian_hunter",
            "dacian_healer", "dacian_farmer", "dacian_guardian" };

    /** The resident's role by class, or "" for anything that is not a resident with a role. */
    public static String role(Entity e) {
        // Tested in this order, so an entity matching several classes gets the first role listed.
        if (e instanceof DacianKeeper) return "keeper";
        if (e instanceof DacianSmith) return "smith";
        if (e instanceof DacianHunter) return "hunter";
        if (e instanceof DacianHealer) return "healer";
        if (e instanceof DacianFarmer) return "farmer";
        if (e instanceof DacianGuardian) return "guardian";
        return "";
    }

    /** A new, unspawned resident for one of RESIDENT_IDS, null for any other path. */
    public static DacianResident create(String path, World world) {
        // A switch on a String throws NullPointerException for a null path, so callers must pass a
        // non-null one.
        switch (path) {
            case "dacian_keeper": return new DacianKeeper(world);
            case "dacian_smith": return new DacianSmith(world);
            case "dacian_hunter": return new DacianHunter(world);
            case "dacian_healer": return new DacianHealer(world);
            case "dacian_farmer": return new DacianFarmer(world);
            case "dacian_guardian": return new DacianGuardian(world);
            default: return null;
        }
    }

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
