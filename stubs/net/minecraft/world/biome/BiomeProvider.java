// Stand-in for the Minecraft class net.minecraft.world.biome.BiomeProvider: holds only what the mod uses.
package net.minecraft.world.biome;

import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;

/** One biome per 256x256 block cell, picked from the seed and the cell. */
public class BiomeProvider {
    private static final Biome[] CHOICES = {Biomes.field_76772_c, Biomes.field_76767_f, Biomes.field_76768_g,
            Biomes.field_76770_e, Biomes.field_76769_d, Biomes.field_150588_X, Biomes.field_76780_h,
            Biomes.field_76771_b, Biomes.field_76781_i};
    private final long seed;

    public BiomeProvider(long seed) { this.seed = seed; }

    /**
     * Biomes come from a hash of the 256-block cell, not from the real generator's layers.
     */
    public Biome func_180631_a(BlockPos pos) {
        long cx = pos.func_177958_n() >> 8, cz = pos.func_177952_p() >> 8;
        long h = seed ^ (cx * 0x9E3779B97F4A7C15L) ^ (cz * 0xC2B2AE3D27D4EB4FL);
        h ^= h >>> 33; h *= 0xFF51AFD7ED558CCDL; h ^= h >>> 33; h *= 0xC4CEB9FE1A85EC53L; h ^= h >>> 33;
        return CHOICES[(int) Math.floorMod(h, (long) CHOICES.length)];
    }
}
