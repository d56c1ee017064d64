// Stand-in for the Minecraft class net.minecraft.item.ItemSpade: holds only what the mod uses.
package net.minecraft.item;

import net.minecraft.block.material.Material;

public class ItemSpade extends ItemTool {
    public ItemSpade(Item.ToolMaterial material) {
        super(material, 1.5F + material.damage, -3.0F, Material.field_151578_c, Material.field_151577_b,
                Material.field_151595_p, Material.field_151597_y, Material.field_151596_z, Material.field_151571_B);
    }
}
