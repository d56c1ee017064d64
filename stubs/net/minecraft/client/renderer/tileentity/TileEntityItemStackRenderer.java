// Stand-in for the Minecraft class net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer: holds only what the mod uses.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {
    /** Renders a built-in item model; nothing is drawn here. */
    public void func_192838_a(ItemStack stack, float partialTicks) {
    }
}
