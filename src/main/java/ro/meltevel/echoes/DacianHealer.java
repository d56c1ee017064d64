/*
 * A resident variant that adds nothing to DacianResident beyond its world constructor.
 */
package ro.meltevel.echoes;

import net.minecraft.world.World;

public class DacianHealer extends DacianResident {
    public DacianHealer(World world){super(world);}
}
