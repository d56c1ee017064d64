/*
 * Sets up a resident variant's gear when it first spawns. The inherited setup runs first, then a
 * spear goes in the main hand and a shield in the off hand, each slot given a 0.0F chance.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/** A peaceful resident that spawns with a spear and a shield and never drops them. */
public class DacianGuardian extends DacianResident {
    public DacianGuardian(World world) { super(world); }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty,
            IEntityLivingData data) {
        // The parent setup runs before the equipment lines, so the spear and shield are the last
        // things written to both hand slots. Its returned data is passed back as is.
        data = super.func_180482_a(difficulty, data);
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.SPEAR));
        func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(ModItems.SHIELD));
        func_184642_a(EntityEquipmentSlot.MAINHAND, 0.0F);
        func_184642_a(EntityEquipmentSlot.OFFHAND, 0.0F);
        return data;
    }
}
