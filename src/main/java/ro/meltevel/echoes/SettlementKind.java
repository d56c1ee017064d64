/*
 * Describes each kind of generated settlement: its site key, square size in blocks, and the
 * memorial's offset from the settlement origin. Helpers convert between the memorial position and
 * the origin, give chunk span and centre, and test containment. Kinds are picked by biome when
 * placing a settlement, by site string, or recovered later from where a memorial sits within its
 * chunk.
 */
package ro.meltevel.echoes;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

public enum SettlementKind {
    /**
     * The memorial offsets, taken modulo 16, give distinct in-chunk positions: 12,12 for VILLAGE,
     * 8,8 for FOREST and 8,4 for HILL. fromMemorial depends on this.
     */
    VILLAGE("village", 32, 12, 28), FOREST("forest_village", 48, 24, 40),
    HILL("hill_settlement", 48, 24, 36);
    public final String site;
    public final int size;
    public final int memorialX;
    public final int memorialZ;

    SettlementKind(String site, int size, int memorialX, int memorialZ) {
        this.site = site;
        this.size = size;
        this.memorialX = memorialX;
        this.memorialZ = memorialZ;
    }

    public int chunks() {
        // Rounds up to whole chunks: size 32 gives 2, and 48 gives 3.
        return (size + 15) / 16;
    }

    public BlockPos memorial(BlockPos origin, int y) {
        return new BlockPos(origin.func_177958_n() + memorialX, y, origin.func_177952_p() + memorialZ);
    }

    public BlockPos origin(BlockPos memorial) {
        // Inverse of memorial for x and z. The y value is dropped to 0.
        return new BlockPos(memorial.func_177958_n() - memorialX, 0, memorial.func_177952_p() - memorialZ);
    }

    public BlockPos centre(BlockPos origin) {
        return origin.func_177982_a(size / 2, 0, size / 2);
    }

    public boolean contains(BlockPos origin, BlockPos pos) {
        // Half-open square on x and z only, and y is ignored. For origin x 0 and size 32, x 31 is
        // inside and x 32 is not.
        return pos.func_177958_n() >= origin.func_177958_n() && pos.func_177958_n() < origin.func_177958_n() + size
                && pos.func_177952_p() >= origin.func_177952_p() && pos.func_177952_p() < origin.func_177952_p() + size;
    }

    // The memorial's offset within its chunk identifies the settlement kind
    public static SettlementKind fromMemorial(BlockPos memorial) {
        // floorMod keeps negative coordinates in range. For example, a memorial at x -8, z -8
        // gives 8,8, which is FOREST. Any position matching no non-VILLAGE kind falls back to
        // VILLAGE.
        int x = Math.floorMod(memorial.func_177958_n(), 16), z = Math.floorMod(memorial.func_177952_p(), 16);
        for (SettlementKind kind : values()) if (kind != VILLAGE && kind.memorialX % 16 == x
                && kind.memorialZ % 16 == z) return kind;
        return VILLAGE;
    }

    public static SettlementKind fromSite(String site) {
        for (SettlementKind kind : values()) if (kind.site.equals(site)) return kind;
        // Returns null for an unknown site string, so callers must handle a missing kind.
        return null;
    }

    public static SettlementKind forBiome(Biome biome) {
        if (!DaciaConfig.settlementVariants || biome == null) return VILLAGE;
        // Hills and mountains are checked first, so a forested hill biome yields HILL. Forests
        // tagged as jungle fall back to VILLAGE.
        if (BiomeDictionary.hasType(biome, BiomeDictionary.Type.HILLS)
                || BiomeDictionary.hasType(biome, BiomeDictionary.Type.MOUNTAIN)) return HILL;
        if ((BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)
                || BiomeDictionary.hasType(biome, BiomeDictionary.Type.CONIFEROUS))
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.JUNGLE)) return FOREST;
        return VILLAGE;
    }

    public static SettlementKind forCandidate(World world, BlockPos origin) {
        // The biome is sampled 16 blocks in on x and z from the origin, which is centre() only for
        // the 32-block VILLAGE.
        return forBiome(world.func_72959_q().func_180631_a(origin.func_177982_a(16, 0, 16)));
    }
}
