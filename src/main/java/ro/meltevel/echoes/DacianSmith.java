/*
 * A resident variant that adds nothing beyond the shared behaviour.
 */
package ro.meltevel.echoes;

import net.minecraft.world.World;

public class DacianSmith extends DacianResident {
    public DacianSmith(World world){super(world);}
}
