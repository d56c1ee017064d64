// Stand-in for the Minecraft class net.minecraft.entity.ai.EntityAIMate: holds only what the mod uses.
package net.minecraft.entity.ai;

import net.minecraft.entity.passive.EntityAnimal;

/** Breeds with a partner in love: walks to it, then they have a child. */
public class EntityAIMate extends EntityAIBase {
    public EntityAIMate(EntityAnimal animal, double speed) { this.animal = animal; func_75248_a(3); }

    private final EntityAnimal animal;
    private EntityAnimal partner;
    private int time;

    /** Runs while the animal is in love and another of its kind in love is within 8 blocks. */
    public boolean func_75250_a() {
        partner = null;
        if (!animal.inLove()) return false;
        for (EntityAnimal a : animal.field_70170_p.func_72872_a(animal.getClass(), animal.func_174813_aQ().func_186662_g(8.0D)))
            if (a != animal && a.inLove()) partner = a;
        return partner != null;
    }

    public void func_75249_e() { time = 0; }

    /** Walks to the partner; after 60 ticks together the pair has a child. */
    public void func_75246_d() {
        animal.func_70661_as().func_75497_a(partner, 1.0D);
        if (++time >= 60 && animal.func_70068_e(partner) < 9.0D) animal.breed(partner);
    }
}
