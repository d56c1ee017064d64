// Stand-in for the Forge class net.minecraftforge.registries.GameData: holds only what the mod uses.
package net.minecraftforge.registries;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;

/** Host part: keeps each registry's names with a save and reports names that have since gone missing. */
public final class GameData {
    private static final String FILE = "registries.txt";

    private GameData() {}

    /**
     * Forge keeps registry ids in level.dat, while this stub writes only names to a text file, one
     * registry and key per line.
     */
    public static void saveSnapshot(File worldDir) throws IOException {
        List<String> lines = new ArrayList<>();
        for (ForgeRegistry<?> r : ForgeRegistry.ALL.values()) {
            for (ResourceLocation k : r.getKeys()) lines.add(r.name + " " + k);
            for (ResourceLocation k : r.aliases.keySet()) lines.add(r.name + " " + k);
        }
        worldDir.mkdirs();
        Files.write(new File(worldDir, FILE).toPath(), lines, StandardCharsets.UTF_8);
    }

    /** Posts MissingMappings per registry for saved names it lacks; remapped names become aliases. */
    public static void loadSnapshot(File worldDir) throws IOException {
        File f = new File(worldDir, FILE);
        if (!f.isFile()) return;
        Map<ForgeRegistry<?>, List<ResourceLocation>> missing = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split(" ");
            if (parts.length != 2) continue;
            ForgeRegistry<?> r = ForgeRegistry.ALL.get(new ResourceLocation(parts[0]));
            ResourceLocation key = new ResourceLocation(parts[1]);
            if (r != null && r.getValue(key) == null) missing.computeIfAbsent(r, x -> new ArrayList<>()).add(key);
        }
        for (Map.Entry<ForgeRegistry<?>, List<ResourceLocation>> e : missing.entrySet()) fire(e.getKey(), e.getValue());
    }

    private static <T extends IForgeRegistryEntry<T>> void fire(ForgeRegistry<T> registry, List<ResourceLocation> keys) {
        List<RegistryEvent.MissingMappings.Mapping<T>> mappings = new ArrayList<>();
        for (ResourceLocation k : keys) mappings.add(new RegistryEvent.MissingMappings.Mapping<>(k));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.MissingMappings<>(registry, mappings));
        // Mappings nobody remaps are dropped without notice, while Forge reports them and can
        // refuse to load the world.
        for (RegistryEvent.MissingMappings.Mapping<T> m : mappings)
            if (m.getTarget() != null) registry.aliases.put(m.key, m.getTarget().getRegistryName());
    }
}
