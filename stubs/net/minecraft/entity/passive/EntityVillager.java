// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityVillager: holds only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** A villager: an ageable creature that stays in the world. */
public class EntityVillager extends EntityAgeable {
    public EntityVillager(World world) {
        super(world);
        func_70105_a(0.6F, 1.95F);
    }

    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.5D);
    }

    protected boolean func_70692_ba() { return false; }

    public EntityVillager func_90011_a(EntityAgeable mate) { return new EntityVillager(field_70170_p); }
}
