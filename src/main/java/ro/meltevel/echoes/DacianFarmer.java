/*
 * Farmer resident that adds its hoe after the base resident finishes spawn setup.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

/** Resident that spawns holding a hoe and never drops its equipment. */
public class DacianFarmer extends DacianResident {
    public DacianFarmer(World world) { super(world); }

    @Override
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty,
            IEntityLivingData data) {
        data = super.func_180482_a(difficulty, data);
        // Set after the super call, so the hoe replaces any main-hand item the base setup gave.
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.HOE));
        // A drop chance of zero is set for every slot, including slots left empty.
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) func_184642_a(slot, 0.0F);
        return data;
    }
}
