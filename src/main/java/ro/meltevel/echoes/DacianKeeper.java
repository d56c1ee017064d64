/*
 * A resident subclass that only passes its world to DacianResident.
 */
package ro.meltevel.echoes;

import net.minecraft.world.World;

public class DacianKeeper extends DacianResident {
    public DacianKeeper(World world) {
        super(world);
    }
}
