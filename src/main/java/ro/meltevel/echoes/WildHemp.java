package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.block.BlockCrops;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.fml.common.IWorldGenerator;

/** Wild hemp plants grow sparsely on grass in plains, forest, swamp and savanna biomes of the overworld.
 *  The patch is planted at the hemp block's mature age. */
public final class WildHemp implements IWorldGenerator {

    /** One chunk in this many gets a patch. */
    private static final int CHANCE = 5;

    @Override
    public void generate(final Random random, final int chunkX, final int chunkZ, final World world,
                         final IChunkGenerator generator, final IChunkProvider provider) {
        if (world.field_73011_w.getDimension() != 0) return;
        // Only one chunk in CHANCE passes; the rest plant nothing.
        if (random.nextInt(CHANCE) != 0) return;
        // Offset 8 plus 0..7 keeps the centre inside the populated area, so the patch's -2..+2
        // spread stays off unloaded neighbours; chunk 3 gives x 56..63.
        final int x = chunkX * 16 + 8 + random.nextInt(8);
        final int z = chunkZ * 16 + 8 + random.nextInt(8);
        final Biome biome = world.func_180494_b(new BlockPos(x, 0, z));
        if (!BiomeDictionary.hasType(biome, BiomeDictionary.Type.PLAINS)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.FOREST)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.SWAMP)
                && !BiomeDictionary.hasType(biome, BiomeDictionary.Type.SAVANNA)) return;
        patch(world, random, x, z);
    }

    /** Plants a small patch at the given column. Returns how many plants took. */
    public static int patch(final World world, final Random random, final int x, final int z) {
        int planted = 0;
        // Target 2 to 5 plants; the loop allows three tries per target and stops once it is met,
        // so sparse grass yields fewer plants rather than a longer search.
        final int wanted = 2 + random.nextInt(4);
        for (int i = 0; i < wanted * 3 && planted < wanted; i++) {
            final int px = x + random.nextInt(5) - 2;
            final int pz = z + random.nextInt(5) - 2;
            // Steps one block below the height-map surface to the block that must be grass.
            final BlockPos ground = world.func_175645_m(new BlockPos(px, 0, pz)).func_177977_b();
            if (world.func_180495_p(ground).func_177230_c() != Blocks.field_150349_c) continue;
            if (!world.func_175623_d(ground.func_177984_a())) continue;
            // Flag 2 sends the change to clients without neighbour updates; age 7 places the crop
            // fully grown.
            world.func_180501_a(ground.func_177984_a(),
                    ModBlocks.HEMP.func_176223_P().func_177226_a(BlockCrops.field_176488_a, 7), 2);
            planted++;
        }
        return planted;
    }
}
