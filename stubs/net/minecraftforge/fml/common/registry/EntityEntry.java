// Stand-in for the Forge class net.minecraftforge.fml.common.registry.EntityEntry: holds only what the mod uses.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A registered entity type: its class and name; newInstance makes one through the (World) constructor. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;
    private final String name;

    public EntityEntry(Class<? extends Entity> cls, String name) { this.cls = cls; this.name = name; }

    public Class<? extends Entity> getEntityClass() { return cls; }

    public String getName() { return name; }

    public Entity newInstance(World world) {
        try {
            return cls.getConstructor(World.class).newInstance(world);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException("Cannot create " + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + name, e);
        }
    }
}
