/*
 * Spawns particles through the server world, thinning them when reduced effects are enabled.
 */
package ro.meltevel.echoes;

import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.WorldServer;

public final class Fx {
	private Fx() {
	}

	public static void particles(WorldServer world, EnumParticleTypes type, boolean far, double x, double y, double z, int count, double dx, double dy, double dz, double speed, int... args) {
		if (DaciaConfig.reducedEffects) {
			if (type == EnumParticleTypes.FIREWORKS_SPARK) {
				type = EnumParticleTypes.CRIT_MAGIC;
			}
			if (count > 1) {
				// Keeps a third of the count but at least one, so 10 becomes 3 and 2 becomes 1.
				count = Math.max(1, count / 3);
			}
		}
		world.func_180505_a(type, far, x, y, z, count, dx, dy, dz, speed, args);
	}
}
