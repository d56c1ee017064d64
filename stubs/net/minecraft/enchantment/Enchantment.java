// Stand-in for the Minecraft class net.minecraft.enchantment.Enchantment: holds only what the mod uses.
package net.minecraft.enchantment;

import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    public EnumEnchantmentType field_77351_y;

    protected Enchantment(EnumEnchantmentType type) {
        field_77351_y = type;
    }
}
