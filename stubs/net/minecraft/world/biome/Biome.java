// Stand-in for the Minecraft class net.minecraft.world.biome.Biome: holds only what the mod uses.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.init.Biomes;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    private static final List<Biome> ALL = new ArrayList<>();
    /** Every registered biome (the vanilla ones are made when this class first loads). */
    public static final List<Biome> field_185377_q = Collections.unmodifiableList(ALL);

    static {
        try { Class.forName(Biomes.class.getName()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    private final String name;

    /** Host-internal: a biome with its display name; Biomes registers it. */
    public Biome(String name) { this.name = name; }

    /** Host-internal: adds the biome to the registry list. */
    public static synchronized void register(Biome biome) { if (!ALL.contains(biome)) ALL.add(biome); }

    public String toString() { return name; }
}
