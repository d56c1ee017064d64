/*
 * Sword item on the iron material that always reports true for the glint check, accepts only iron
 * ingots for repair, and replaces its main-hand damage and speed modifiers with fixed values.
 */
package ro.meltevel.echoes;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

/** Iron falx with 7 attack damage and 1.2 attack speed, repaired with iron ingots. */
public final class StormFalx extends ItemSword {
    public static final double DAMAGE=7, SPEED=1.2;
    public StormFalx(){super(Item.ToolMaterial.IRON);}
    public boolean func_77636_d(ItemStack s){return true;}
    public boolean func_82789_a(ItemStack t,ItemStack r){return r.func_77973_b()==net.minecraft.init.Items.field_151042_j;}
    @Override public Multimap<String,AttributeModifier> func_111205_h(EntityEquipmentSlot s){
        // Old entries are removed first so the iron values don't stack. The values are offsets
        // from the player's base of 1 damage and 4 speed, so 7 - 1 = 6 and 1.2 - 4 = -2.8.
        Multimap<String,AttributeModifier>m=super.func_111205_h(s); if(s==EntityEquipmentSlot.MAINHAND){m.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());m.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());m.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),new AttributeModifier(field_111210_e,"Weapon modifier",DAMAGE-1,0));m.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),new AttributeModifier(field_185050_h,"Weapon modifier",SPEED-4,0));}return m;
    }
}
