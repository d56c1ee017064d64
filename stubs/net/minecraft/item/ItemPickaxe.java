// Stand-in for the Minecraft class net.minecraft.item.ItemPickaxe: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemPickaxe extends ItemTool {
    public ItemPickaxe(Item.ToolMaterial material) {
        super(material, 1.0F + material.damage, -2.8F, Material.field_151576_e, Material.field_151573_f);
    }
}
