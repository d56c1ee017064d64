// Stand-in for the Forge class net.minecraftforge.fml.client.registry.RenderingRegistry: holds only what the mod uses.
package net.minecraftforge.fml.client.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
    }

    /** Host: each entity class with the factory registered for it. */
    public static Map<Class<? extends Entity>, IRenderFactory<?>> factories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
