// Stand-in for the Minecraft class net.minecraft.item.ItemAxe: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemAxe extends ItemTool {
    protected ItemAxe(Item.ToolMaterial material, float damage, float speed) {
        super(material, damage, speed, Material.field_151575_d, Material.field_151585_k, Material.field_151582_l);
    }

    // The plain axe of a material, as the vanilla axes use.
    public ItemAxe(Item.ToolMaterial material) {
        this(material, 8.0F, material == Item.ToolMaterial.STONE ? -3.2F : -3.1F);
    }
}
