/*
 * Keeps this mod's living entities and residents in line on the logical side, where
 * event.getWorld().field_72995_K is false. Two handlers run as each entity joins a world: one
 * strips listed default names from the mod's own mobs, and one cancels fresh DacianResident spawns
 * outside the allowed place. migrate scans a WorldServer for plain villagers that legacyRole marks
 * as keeper or smith inside a village. It swaps each one for a DacianKeeper or DacianSmith built
 * from the villager's saved data.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class ResidentSpawning {
    /**
     * Exact, case-sensitive names matched by clearDefaultNames. Any other custom name is left
     * alone.
     */
    private static final Set<String> DEFAULT_NAMES = new HashSet<>(Arrays.asList(
            "Dacian Keeper", "Dacian Smith", "Dacian Soldier", "Dacian Guardian", "Dacian Hunter",
            "Dacian Healer", "Dacian Farmer", "Cairn Warden", "Oathbreaker Captain"));

    @SubscribeEvent
    public static void clearDefaultNames(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();
        // Entities only pass this check if their class is declared under the ro.meltevel.echoes.
        // package and extends EntityLiving. Vanilla mobs and other mods' entities are never
        // renamed.
        if (event.getWorld().field_72995_K || !entity.getClass().getName().startsWith("ro.meltevel.echoes.")
                || !(entity instanceof EntityLiving)) return;
        EntityLiving mob = (EntityLiving) entity;
        // Mod mobs should not keep their old default name tags
        if (mob.func_145818_k_() && DEFAULT_NAMES.contains(mob.func_95999_t())) mob.func_96094_a("");
    }

    @SubscribeEvent
    public static void join(EntityJoinWorldEvent event) {
        // The join is cancelled only for a DacianResident that is neither restoredFromSave nor
        // spawnedFromEgg. It must also be outside dimension 0, or in dimension 0 but at a position
        // CampaignData.inVillage rejects. Saved and egg-spawned residents may appear anywhere.
        if (event.getWorld().field_72995_K || !(event.getEntity() instanceof DacianResident)) return;
        DacianResident resident = (DacianResident) event.getEntity();
        if (!resident.restoredFromSave && !resident.spawnedFromEgg && (event.getWorld().field_73011_w.getDimension() != 0
                || !CampaignData.get(event.getWorld()).inVillage(resident.func_180425_c()))) event.setCanceled(true);
    }

    public static String legacyRole(EntityVillager v) {
        // The role is read from the entity's extra NBT tag DaciaRole, with the custom name as a
        // fallback. The keeper test runs first, so a villager tagged smith but named "Dacian
        // Keeper" counts as a keeper. An empty string means no role, which migrate skips.
        String role = v.getEntityData().func_74779_i("DaciaRole");
        if ("keeper".equals(role) || "Dacian Keeper".equals(v.func_95999_t())) return "keeper";
        if ("smith".equals(role) || "Dacian Smith".equals(v.func_95999_t())) return "smith";
        return "";
    }

    public static void migrate(WorldServer world) {
        // Iterates a copy, because func_72838_d adds the new resident inside the loop. Walking the
        // live collection while it grows could fail or revisit entries.
        for (Entity entity : new ArrayList<>(world.field_72996_f)) {
            if (!(entity instanceof EntityVillager) || entity.field_70128_L) continue;
            EntityVillager old = (EntityVillager) entity;
            String role = legacyRole(old);
            if (role.isEmpty() || !CampaignData.get(world).inVillage(old.func_180425_c())) continue;
            // Replace the legacy villager with a resident carrying over its saved data
            DacianResident resident = "keeper".equals(role) ? new DacianKeeper(world) : new DacianSmith(world);
            // The villager's full data is written into a fresh compound and read back into the
            // resident. It keeps what both types share, such as position and custom name.
            NBTTagCompound saved = new NBTTagCompound();
            old.func_189511_e(saved);
            resident.func_70020_e(saved);
            resident.func_175449_a(old.func_180425_c(), 24);
            old.func_70106_y();
            // A fresh random UUID is set after the copied data is read, so any id carried in that
            // data is replaced before func_72838_d.
            resident.func_184221_a(UUID.randomUUID());
            world.func_72838_d(resident);
        }
    }

}
