/*
 * Maps numbered story stages to advancement ids and grants them to a server player. awardStage
 * picks a path for the stage, award grants story/root before that path every time, and grant
 * resolves each id under the dacia namespace and does nothing when no advancement comes back, so
 * an unknown path is skipped without error.
 */
package ro.meltevel.echoes;

import net.minecraft.advancements.Advancement;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;

/** Grants the linear story advancements. */
public final class AdvancementAwards
{
    private AdvancementAwards()
    {
    }

    public static void awardStage(EntityPlayerMP player, int stage)
    {
        // Stage 7 has no case, so it and any stage outside 1 to 15 grant nothing; stage 3, for
        // example, grants story/root and then story/voices_on_the_road.
        switch (stage)
        {
        case 1: award(player, "first_steps"); break;
        case 2: award(player, "bread_shared"); break;
        case 3: award(player, "voices_on_the_road"); break;
        case 4: award(player, "names_in_stone"); break;
        case 5: award(player, "courier_returned"); break;
        case 6: award(player, "proven_to_the_keeper"); break;
        case 8: award(player, "sealed_cairn"); break;
        case 9: award(player, "memory_restored"); break;
        case 10: award(player, "silent_grove"); break;
        case 11: award(player, "lost_standard"); break;
        case 12: award(player, "oath_restored"); break;
        case 13: award(player, "sky_offering"); break;
        case 14: award(player, "storm_guardian"); break;
        case 15: award(player, "pact_restored"); break;
        default: break;
        }
    }

    public static void award(EntityPlayerMP player, String path)
    {
        grant(player, "story/root");
        grant(player, "story/" + path);
    }

    private static void grant(EntityPlayerMP player, String path)
    {
        Advancement advancement = player.func_184102_h().func_191949_aK()
                .func_192778_a(new ResourceLocation("dacia", path));
        if (advancement != null)
        {
            player.func_192039_O().func_192750_a(advancement, "made_progress");
        }
    }
}
