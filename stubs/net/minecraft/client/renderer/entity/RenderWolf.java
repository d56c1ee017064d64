// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderWolf: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelQuadruped;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.util.ResourceLocation;

public class RenderWolf extends RenderLiving<EntityWolf> {
    public RenderWolf(RenderManager renderManager) {
        // Minecraft uses ModelWolf, not ModelQuadruped.
        super(renderManager, new ModelQuadruped(8, 0.0F), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityWolf entity) {
        return new ResourceLocation("textures/entity/wolf/wolf.png");
    }
}
