// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.layers.LayerRenderer: holds only what the mod uses.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.entity.EntityLivingBase;

/** A layer drawn over an entity's model; nothing is drawn here. */
public interface LayerRenderer<E extends EntityLivingBase> {
}
