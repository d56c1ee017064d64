// Stand-in for the Forge class net.minecraftforge.fml.common.registry.ForgeRegistries: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** The game's registries, made in the order their Register events are posted. */
public class ForgeRegistries {
    /**
     * Each registry here starts empty apart from the professions below, unlike Forge, whose
     * registries already hold the vanilla entries.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("blocks", Block.class);
    public static final IForgeRegistry<Item> ITEMS = make("items", Item.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("soundevents", SoundEvent.class);
    public static final IForgeRegistry<Potion> POTIONS = make("potions", Potion.class);
    public static final IForgeRegistry<Biome> BIOMES = make("biomes", Biome.class);
    public static final IForgeRegistry<VillagerRegistry.VillagerProfession> VILLAGER_PROFESSIONS =
            make("villagerprofessions", VillagerRegistry.VillagerProfession.class);
    public static final IForgeRegistry<EntityEntry> ENTITIES = make("entities", EntityEntry.class);

    static {
        // Professions get only names here, while Forge's carry textures and careers.
        for (String name : new String[] {"farmer", "librarian", "priest", "smith", "butcher", "nitwit"})
            VILLAGER_PROFESSIONS.register(new VillagerRegistry.VillagerProfession("minecraft:" + name));
    }

    private static <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> IForgeRegistry<T> make(String name, Class<T> type) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name), type);
    }
}
