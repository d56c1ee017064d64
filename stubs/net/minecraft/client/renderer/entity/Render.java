// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.Render: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    /** Host: the manager it was made with and its shadow size. */
    public final RenderManager renderManager;
    public float shadowSize;

    protected Render(RenderManager renderManager) {
        this.renderManager = renderManager;
    }

    protected abstract ResourceLocation func_110775_a(T entity);

    /** Host: the texture this renderer uses for the entity. */
    @SuppressWarnings("unchecked")
    public ResourceLocation textureOf(Entity entity) {
        return func_110775_a((T) entity);
    }
}
