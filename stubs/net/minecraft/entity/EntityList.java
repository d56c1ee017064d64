// Stand-in for the Minecraft class net.minecraft.entity.EntityList: holds only what the mod uses.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Entity ids: the vanilla entities of the stand-in plus every EntityEntry registered with Forge. */
public class EntityList {
    private static final Map<Class<?>, ResourceLocation> KEYS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Function<World, Entity>> VANILLA = new LinkedHashMap<>();

    static {
        // Only these ten vanilla ids are known here; Minecraft registers every vanilla entity, so
        // other vanilla ids find no factory here and fall through to the Forge registry lookup.
        vanilla("zombie", EntityZombie.class, EntityZombie::new);
        vanilla("skeleton", EntitySkeleton.class, EntitySkeleton::new);
        vanilla("villager", EntityVillager.class, EntityVillager::new);
        vanilla("wolf", EntityWolf.class, EntityWolf::new);
        vanilla("pig", EntityPig.class, EntityPig::new);
        vanilla("cow", EntityCow.class, EntityCow::new);
        vanilla("sheep", EntitySheep.class, EntitySheep::new);
        vanilla("chicken", EntityChicken.class, EntityChicken::new);
        vanilla("arrow", EntityTippedArrow.class, EntityTippedArrow::new);
        vanilla("item", EntityItem.class, EntityItem::new);
    }

    private static void vanilla(String name, Class<?> cls, Function<World, Entity> factory) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        KEYS.put(cls, id);
        VANILLA.put(id, factory);
    }

    public static ResourceLocation func_191301_a(Entity entity) {
        ResourceLocation id = KEYS.get(entity.getClass());
        if (id != null) return id;
        for (EntityEntry e : ForgeRegistries.ENTITIES.getValuesCollection()) if (e.getEntityClass() == entity.getClass()) return e.getRegistryName();
        return null;
    }

    public static Entity func_188429_b(ResourceLocation id, World world) {
        Function<World, Entity> factory = VANILLA.get(id);
        if (factory != null) return factory.apply(world);
        EntityEntry entry = ForgeRegistries.ENTITIES.getValue(id);
        return entry == null ? null : entry.newInstance(world);
    }

    /** Host load: a new entity of the tag's "id", read from the tag; null for an unknown id. */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Entity entity = func_188429_b(new ResourceLocation(tag.func_74779_i("id")), world);
        if (entity != null) entity.func_70020_e(tag);
        return entity;
    }
}
