// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderSkeleton: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.util.ResourceLocation;

public class RenderSkeleton extends RenderBiped<AbstractSkeleton> {
    public RenderSkeleton(RenderManager renderManager) {
        // Real skeletons use a skeleton model with thinner limbs, not this plain biped.
        super(renderManager, new ModelBiped(0.0F), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(AbstractSkeleton entity) {
        return new ResourceLocation("textures/entity/skeleton/skeleton.png");
    }
}
