// Stand-in for the Minecraft class net.minecraft.world.biome.BiomeRiver: holds only what the mod uses.
package net.minecraft.world.biome;

public class BiomeRiver extends Biome {
    public BiomeRiver(String name) { super(name); }
}
