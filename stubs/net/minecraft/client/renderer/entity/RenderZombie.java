// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderZombie: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.util.ResourceLocation;

public class RenderZombie extends RenderBiped<EntityZombie> {
    public RenderZombie(RenderManager renderManager) {
        // Minecraft uses ModelZombie and armor layers.
        super(renderManager, new ModelBiped(0.0F), 0.5F);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityZombie entity) {
        return new ResourceLocation("textures/entity/zombie/zombie.png");
    }
}
