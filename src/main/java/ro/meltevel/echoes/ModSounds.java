/*
 * Creates the mod's sound events, gathers them in ALL and registers them when the sound registry
 * event fires; completed plays one of them to a single player. Each constant goes through sound,
 * so its location and its registry name are both dacia:<path>. ALL is declared above the constants
 * because sound appends to it while the class initializes.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class ModSounds {
    private static final List<SoundEvent> ALL = new ArrayList<SoundEvent>();

    /**
     * For example, sound("ancestor.hurt") builds dacia:ancestor.hurt, gives it the same registry
     * name, appends it to ALL and returns it. Both names come from the one path argument.
     */
    private static SoundEvent sound(String path) {
        SoundEvent event = new SoundEvent(new ResourceLocation("dacia", path));
        event.setRegistryName("dacia", path);
        ALL.add(event);
        return event;
    }

    /**
     * Each creature group shares a prefix with ambient, hurt and death suffixes; the wisp and
     * guardian groups have no step entry.
     */
    public static final SoundEvent QUEST_COMPLETE = sound("quest_complete");
    public static final SoundEvent ANCESTOR_AMBIENT = sound("ancestor.ambient");
    public static final SoundEvent ANCESTOR_HURT = sound("ancestor.hurt");
    public static final SoundEvent ANCESTOR_DEATH = sound("ancestor.death");
    public static final SoundEvent ANCESTOR_STEP = sound("ancestor.step");
    public static final SoundEvent ARCHER_AMBIENT = sound("archer.ambient");
    public static final SoundEvent ARCHER_HURT = sound("archer.hurt");
    public static final SoundEvent ARCHER_DEATH = sound("archer.death");
    public static final SoundEvent ARCHER_STEP = sound("archer.step");
    public static final SoundEvent WARDEN_AMBIENT = sound("warden.ambient");
    public static final SoundEvent WARDEN_HURT = sound("warden.hurt");
    public static final SoundEvent WARDEN_DEATH = sound("warden.death");
    public static final SoundEvent WARDEN_STEP = sound("warden.step");
    public static final SoundEvent OATHBREAKER_AMBIENT = sound("oathbreaker.ambient");
    public static final SoundEvent OATHBREAKER_HURT = sound("oathbreaker.hurt");
    public static final SoundEvent OATHBREAKER_DEATH = sound("oathbreaker.death");
    public static final SoundEvent OATHBREAKER_STEP = sound("oathbreaker.step");
    public static final SoundEvent CAPTAIN_AMBIENT = sound("captain.ambient");
    public static final SoundEvent CAPTAIN_HURT = sound("captain.hurt");
    public static final SoundEvent CAPTAIN_DEATH = sound("captain.death");
    public static final SoundEvent CAPTAIN_STEP = sound("captain.step");
    public static final SoundEvent WISP_AMBIENT = sound("wisp.ambient");
    public static final SoundEvent WISP_HURT = sound("wisp.hurt");
    public static final SoundEvent WISP_DEATH = sound("wisp.death");
    public static final SoundEvent GUARDIAN_AMBIENT = sound("guardian.ambient");
    public static final SoundEvent GUARDIAN_HURT = sound("guardian.hurt");
    public static final SoundEvent GUARDIAN_DEATH = sound("guardian.death");

    @SubscribeEvent
    public static void register(RegistryEvent.Register<SoundEvent> event) {
        // Reading ALL triggers class initialization, so every constant above is created and queued
        // before the loop starts.
        for (SoundEvent sound : ALL) {
            event.getRegistry().register(sound);
        }
    }

    /** Plays the quest-complete sound to this player only. */
    public static void completed(EntityPlayerMP player) {
        // Sent as a packet through this player's field_71135_a rather than played in the world. It
        // uses the player's current coordinates, volume 0.65 and pitch 1.0, in the PLAYERS
        // category.
        player.field_71135_a.func_147359_a(new SPacketSoundEffect(QUEST_COMPLETE, SoundCategory.PLAYERS,
                player.field_70165_t, player.field_70163_u, player.field_70161_v, 0.65F, 1.0F));
    }
}
