/*
 * Armor item whose texture key sets both its model texture file and its anvil repair item. Dacian
 * and wolf guard pieces repair with iron ingots and sanctuary pieces with gold ingots. Anything
 * else falls back to the material's own repair rule.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public final class DacianArmor extends ItemArmor {
    private final String texture;

    public DacianArmor(EntityEquipmentSlot slot) {
        // The default piece uses the "dacian" texture and the DACIAN material.
        this(slot, "dacian", EquipmentBalance.DACIAN);
    }

    public DacianArmor(EntityEquipmentSlot slot, String texture,
            ArmorMaterial material) {
        // The render index passed here is 0, and getArmorTexture supplies the texture path.
        super(material, 0, slot);
        this.texture = texture;
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack repair) {
        if (("dacian".equals(texture) || "wolf_guard".equals(texture))
            && repair.func_77973_b() == Items.field_151042_j) return true;
        if ("sanctuary".equals(texture)
            && repair.func_77973_b() == Items.field_151043_k) return true;
        return super.func_82789_a(stack, repair);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity,
            EntityEquipmentSlot slot, String type) {
        // Leggings use layer 2 and every other slot layer 1. For example, dacian leggings give
        // "dacia:textures/models/armor/dacian_layer_2.png".
        return DaciaMod.ID + ":textures/models/armor/" + texture + "_layer_"
            + (slot == EntityEquipmentSlot.LEGS ? 2 : 1) + ".png";
    }
}
