/*
 * Defines a shield item given 384 through func_77656_e, with one translated name for every stack;
 * func_82789_a accepts an ingredient only if its item is Items.field_151042_j.
 */
package ro.meltevel.echoes;

import net.minecraft.init.Items;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;

public final class StormguardShield extends ItemShield {
    public StormguardShield() {
        func_77656_e(384);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a("item.dacia.stormguard_shield.name");
    }

    @Override
    public boolean func_82789_a(ItemStack shield, ItemStack ingredient) {
        return ingredient.func_77973_b() == Items.field_151042_j;
    }
}
