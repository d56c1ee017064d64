// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.layers.LayerHeldItem: holds only what the mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;

/** Draws the held items (nothing is drawn); keeps the renderer it belongs to. */
public class LayerHeldItem implements LayerRenderer<EntityLivingBase> {
    public final RenderLivingBase<?> renderer;

    public LayerHeldItem(RenderLivingBase<?> renderer) {
        this.renderer = renderer;
    }
}
