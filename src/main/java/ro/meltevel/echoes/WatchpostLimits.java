/*
 * Decides whether a watchpost chest may stand at a position by checking it against built and
 * planned watchpost sites. It fails if any site is too close, or if its biome already holds the
 * quota.
 */
package ro.meltevel.echoes;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Watchposts have a per-biome quota separate from villages. */
public final class WatchpostLimits {
	public static int quota(long seed, String biome) {
		// XOR-ing the seed gives watchposts their own count, independent of the village quota.
		return VillageLimits.quota(seed ^ 0xB20DFL, biome);
	}

	public static boolean allowed(World world, BlockPos chest) {
		List<BlockPos> sites = CampaignData.get(world).sitesOfType("watchpost");
		for (BlockPos plan : CampaignData.get(world).sitesOfType("plan_watchpost"))
			if (!StructurePlans.sameXZ(plan, chest)) sites.add(plan);
		return allowed(world.func_72905_C(), chest, sites, pos -> VillageLimits.biomeKey(world, pos));
	}

	static boolean allowed(
			long seed, BlockPos chest, Collection<BlockPos> sites, Function<BlockPos, String> biomes) {
		String biome = biomes.apply(chest);
		int count = 0;
		for (BlockPos other : sites) {
			if (!VillageLimits.separated(chest, other)) return false;
			if (biome.equals(biomes.apply(other))) count++;
		}
		// Strict less-than: with a quota of 2 and two same-biome sites counted, the chest is
		// refused.
		return count < quota(seed, biome);
	}
}
