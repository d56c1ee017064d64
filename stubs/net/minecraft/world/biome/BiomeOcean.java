// Stand-in for the Minecraft class net.minecraft.world.biome.BiomeOcean: holds only what the mod uses.
package net.minecraft.world.biome;

public class BiomeOcean extends Biome {
    public BiomeOcean(String name) { super(name); }
}
