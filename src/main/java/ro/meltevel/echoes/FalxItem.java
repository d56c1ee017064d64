/*
 * Defines a sword on the iron tool material whose main-hand attribute modifiers are replaced with
 * fixed amounts.
 */
package ro.meltevel.echoes;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

public final class FalxItem extends ItemSword {
	public static final double DAMAGE = 7.0D;
	public static final double SPEED = 1.2D;

	public FalxItem() {
		super(Item.ToolMaterial.IRON);
	}

	@Override
	public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
		// In the main hand, removeAll clears every modifier under both attribute names before put.
		// The additive 6.0 and -2.8 amounts (operation 0) therefore replace the material's values
		// rather than stacking with them. Other slots get the superclass map unchanged.
		Multimap<String, AttributeModifier> result = super.func_111205_h(slot);
		if (slot == EntityEquipmentSlot.MAINHAND) {
			result.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
			result.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
			result.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 6.0D, 0));
			result.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", -2.8D, 0));
		}
		return result;
	}
}
