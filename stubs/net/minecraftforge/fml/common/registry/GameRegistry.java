// Stand-in for the Forge class net.minecraftforge.fml.common.registry.GameRegistry: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import java.util.*;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.IWorldGenerator;

/** World generators with their weights, and smelting recipes. */
public class GameRegistry {
    private static final List<IWorldGenerator> GENERATORS = new ArrayList<>();
    private static final Map<IWorldGenerator, Integer> WEIGHTS = new IdentityHashMap<>();
    private static final Map<Item, ItemStack> SMELTING = new LinkedHashMap<>();

    /** Lower weights run first. */
    public static synchronized void registerWorldGenerator(IWorldGenerator generator, int modGenerationWeight) {
        if (WEIGHTS.containsKey(generator)) return;
        WEIGHTS.put(generator, modGenerationWeight);
        GENERATORS.add(generator);
        GENERATORS.sort(Comparator.comparingInt(WEIGHTS::get));
    }

    /** Host: runs every generator for a chunk being populated, each with a Random seeded from the world seed and the chunk. */
    public static void generateWorld(int chunkX, int chunkZ, World world, IChunkGenerator generator, IChunkProvider provider) {
        List<IWorldGenerator> list;
        synchronized (GameRegistry.class) { list = new ArrayList<>(GENERATORS); }
        long seed = world.func_72905_C() ^ (chunkX * 341873128712L + chunkZ * 132897987541L);
        for (IWorldGenerator g : list) g.generate(new Random(seed), chunkX, chunkZ, world, generator, provider);
    }

    /**
     * xp is dropped here; Forge records it with the furnace recipe.
     */
    public static synchronized void addSmelting(Item input, ItemStack output, float xp) {
        SMELTING.put(input, output);
    }

    /** Host: a copy of the smelting result for an input, or the empty stack. */
    public static synchronized ItemStack getSmeltingResult(ItemStack input) {
        ItemStack out = input.func_190926_b() ? null : SMELTING.get(input.func_77973_b());
        return out == null ? ItemStack.field_190927_a : out.func_77946_l();
    }
}
