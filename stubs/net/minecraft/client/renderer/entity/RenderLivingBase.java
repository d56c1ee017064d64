// Stand-in for the Minecraft class net.minecraft.client.renderer.entity.RenderLivingBase: holds only what the mod uses.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    /** Host: the model and the layers added. */
    public final ModelBase mainModel;
    public final List<LayerRenderer<?>> layers = new ArrayList<>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    public boolean func_177094_a(LayerRenderer<?> layer) {
        return layers.add(layer);
    }

    protected void func_77041_b(T entity, float partialTicks) {
    }

    /** Host: the pre-render callback, applied to the current GlStateManager matrix (read its scale after). */
    @SuppressWarnings("unchecked")
    public void preRender(Entity entity, float partialTicks) {
        func_77041_b((T) entity, partialTicks);
    }

    /** Host: the name tag step; RenderLivingEvent.Specials.Pre is posted and a cancel hides the tag. Returns whether it shows. */
    @SuppressWarnings("unchecked")
    public boolean renderName(Entity entity) {
        return !MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre<T>((T) entity, this));
    }
}
