/*
 * Registers one tool material and four armor materials through Forge's EnumHelper when the class
 * first loads. Items built from these constants share their durability, protection and
 * enchantability values.
 */
package ro.meltevel.echoes;

import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.common.util.EnumHelper;

public final class EquipmentBalance {
	public static final Item.ToolMaterial ANCESTRAL =
		EnumHelper.addToolMaterial("DACIA_ANCESTRAL", 3, 1561, 8.0F, 3.0F, 10);
	/**
	 * Each int array holds four protection values. These two materials differ only in the array
	 * and the texture name: both have durability 15, enchantability 9, the same sound and zero
	 * toughness.
	 */
	public static final ItemArmor.ArmorMaterial DACIAN =
		EnumHelper.addArmorMaterial("DACIA_REINFORCED", "dacia:dacian", 15, new int[]{3, 6, 7, 3}, 9, SoundEvents.field_187725_r, 0.0F);
	public static final ItemArmor.ArmorMaterial WOLF =
		EnumHelper.addArmorMaterial("DACIA_WOLF", "dacia:wolf_guard", 15, new int[]{2, 5, 9, 2}, 9, SoundEvents.field_187725_r, 0.0F);
	public static final ItemArmor.ArmorMaterial ANCESTRAL_ARMOR =
		EnumHelper.addArmorMaterial("DACIA_ANCESTRAL_ARMOR", "dacia:ancestral", 33, new int[]{3, 6, 8, 3}, 10, SoundEvents.field_187716_o, 2.0F);
	public static final ItemArmor.ArmorMaterial SANCTUARY =
		EnumHelper.addArmorMaterial("DACIA_SANCTUARY", "dacia:sanctuary", 24, new int[]{4, 6, 7, 4}, 14, SoundEvents.field_187728_s, 2.0F);

	private EquipmentBalance() {
	}
}
