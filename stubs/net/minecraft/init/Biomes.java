// Stand-in for the Minecraft class net.minecraft.init.Biomes: holds only what the mod uses.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeOcean;
import net.minecraft.world.biome.BiomeRiver;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla biomes of the stand-in world; each registers itself as minecraft:<name>. */
public class Biomes {
    public static final Biome field_76771_b = reg("ocean", new BiomeOcean("Ocean"));
    public static final Biome field_76772_c = reg("plains", new Biome("Plains"));
    public static final Biome field_76769_d = reg("desert", new Biome("Desert"));
    public static final Biome field_76770_e = reg("extreme_hills", new Biome("Extreme Hills"));
    public static final Biome field_76767_f = reg("forest", new Biome("Forest"));
    public static final Biome field_76768_g = reg("taiga", new Biome("Taiga"));
    public static final Biome field_76780_h = reg("swampland", new Biome("Swampland"));
    public static final Biome field_76781_i = reg("river", new BiomeRiver("River"));
    public static final Biome field_150588_X = reg("savanna", new Biome("Savanna"));

    private static Biome reg(String name, Biome biome) {
        biome.setRegistryName("minecraft:" + name);
        Biome.register(biome);
        ForgeRegistries.BIOMES.register(biome);
        return biome;
    }
}
