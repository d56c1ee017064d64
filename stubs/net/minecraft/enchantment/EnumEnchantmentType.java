// Stand-in for the Minecraft class net.minecraft.enchantment.EnumEnchantmentType: holds only what the mod uses.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    ALL, BREAKABLE, WEAPON
}
