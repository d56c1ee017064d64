// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityChicken: holds only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/**
 * Breeds with wheat, lays no eggs; Minecraft's chicken takes seeds.
 */
public class EntityChicken extends EntityAnimal {
    public EntityChicken(World world) {
        super(world);
        func_70105_a(0.4F, 0.7F);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(4.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
    }

    public EntityChicken func_90011_a(EntityAgeable mate) { return new EntityChicken(field_70170_p); }
}
