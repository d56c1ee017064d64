// Stand-in for the Minecraft class net.minecraft.entity.passive.EntityAnimal: holds only what the mod uses.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A breedable animal; it does not despawn. */
public abstract class EntityAnimal extends EntityAgeable {
    public EntityAnimal(World world) { super(world); }

    public boolean func_70877_b(ItemStack stack) { return stack.func_77973_b() == Items.field_151015_O; }
    protected boolean func_70692_ba() { return false; }

    private int inLove;

    /** Host-internal: in love, ready to breed. */
    public boolean inLove() { return inLove > 0; }

    /** Fed its breeding item while grown and not in love, it falls in love for 600 ticks (the item is used up). */
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // A child fed its item does nothing here; Minecraft speeds its growth.
        if (stack.func_190926_b() || !func_70877_b(stack) || func_70631_g_() || getAge() != 0 || inLove > 0) return super.func_184645_a(player, hand);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        inLove = 600;
        return true;
    }

    public void func_70636_d() {
        super.func_70636_d();
        if (inLove > 0) --inLove;
    }

    /** Host-internal: the pair has a child (a baby of -24000 age at this spot); both wait 6000 ticks to breed again. */
    public void breed(EntityAnimal partner) {
        EntityAgeable child = func_90011_a(partner);
        inLove = partner.inLove = 0;
        setAge(6000);
        partner.setAge(6000);
        if (child == null) return;
        child.setAge(-24000);
        child.func_70012_b(field_70165_t, field_70163_u, field_70161_v, 0.0F, 0.0F);
        field_70170_p.func_72838_d(child);
    }
}
