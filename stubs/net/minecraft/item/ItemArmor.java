// Stand-in for the Minecraft class net.minecraft.item.ItemArmor: holds only what the mod uses.
package net.minecraft.item;

import java.util.UUID;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    private final EntityEquipmentSlot slot;
    private final int reduction;
    private final ArmorMaterial material;

    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.slot = slot;
        this.reduction = material.reduction[index(slot)];
        func_77625_d(1);
        func_77656_e(material.durability * BASE_DURABILITY[index(slot)]);
    }

    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
    // Armour slots count from the feet: FEET 0, LEGS 1, CHEST 2, HEAD 3.
    static int index(EntityEquipmentSlot slot) {
        switch (slot) { case FEET: return 0; case LEGS: return 1; case CHEST: return 2; default: return 3; }
    }

    public int func_77619_b() { return material.enchantability; }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot != this.slot) return map;
        // The armour and toughness modifier ids are built from the slot name here, rather than
        // taken from vanilla's fixed per-slot UUIDs.
        map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(),
                new AttributeModifier(UUID.nameUUIDFromBytes(("standin:armor:" + slot).getBytes()), "Armor modifier", reduction, 0));
        map.put(SharedMonsterAttributes.field_189429_h.func_111108_a(),
                new AttributeModifier(UUID.nameUUIDFromBytes(("standin:toughness:" + slot).getBytes()), "Armor toughness", material.toughness, 0));
        return map;
    }

    public static class ArmorMaterial {
        final String name;
        final int durability, enchantability;
        final int[] reduction;
        final float toughness;

        /**
         * The texture name and equip sound are dropped here, while vanilla keeps both for
         * rendering and for the sound played when the armour is equipped.
         */
        public ArmorMaterial(String name, String textureName, int durability, int[] reduction, int enchantability, SoundEvent sound, float toughness) {
            this.name = name; this.durability = durability; this.reduction = reduction; this.enchantability = enchantability;
            this.toughness = toughness;
        }
        public String toString() { return name; }
    }
}
