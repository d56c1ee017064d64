// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityAnimal: holds only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A breedable animal; it does not despawn. */
public abstract class EntityAnimal extends EntityAgeable {
    public EntityAnimal(World world) { super(world); }

    public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() == Items.field_151015_O; }
    protected boolean func_70692_ba() { return false; }
}
