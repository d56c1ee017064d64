// Stand-in for the Forge class net.minecraftforge.client.event.RenderLivingEvent: holds only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class RenderLivingEvent<T extends EntityLivingBase> extends Event {
    private final T entity;
    private final RenderLivingBase<T> renderer;

    /**
     * Forge's constructor also takes the partial tick and the x, y, z render position, and Forge
     * offers getRenderer, which this stub lacks.
     */
    public RenderLivingEvent(T entity, RenderLivingBase<T> renderer) {
        this.entity = entity;
        this.renderer = renderer;
    }

    public T getEntity() {
        return entity;
    }

    /** Around the name tag. */
    public abstract static class Specials<T extends EntityLivingBase> extends RenderLivingEvent<T> {
        public Specials(T entity, RenderLivingBase<T> renderer) {
            super(entity, renderer);
        }

        /** Before the name tag; cancelling hides it. */
        @Cancelable
        public static class Pre<T extends EntityLivingBase> extends Specials<T> {
            public Pre(T entity, RenderLivingBase<T> renderer) {
                super(entity, renderer);
            }
        }
    }
}
