// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderBiped: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.EntityLiving;

public abstract class RenderBiped<T extends EntityLiving> extends RenderLiving<T> {
    public RenderBiped(RenderManager renderManager, ModelBiped model, float shadowSize) {
        // Minecraft adds layers here.
        super(renderManager, model, shadowSize);
    }
}
