/*
 * Forge event handlers that tie world events to campaign progress. They filter experience drops
 * and stop sacred-wolf damage to two companion types. Right-clicking an adult resident with a role
 * opens the campaign dialogue on the server. Deaths of spirit mobs credited to a player, directly
 * or through an owned wolf, advance hunter tasks and the ancestor count. Right-clicks on
 * registered sites in dimension 0 are routed to the matching encounter or campaign step. State is
 * read and written through the per-player CampaignProgress held by the world's CampaignData, which
 * is marked dirty after each counted change.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "dacia")
public final class CampaignEvents {
    /**
     * Mobs carrying the DaciaEncounterAdd flag in their entity data, or counted as defence
     * enemies, drop no experience at all.
     */
    @SubscribeEvent public static void experience(LivingExperienceDropEvent event) {
        if (event.getEntityLiving().getEntityData().func_74767_n("DaciaEncounterAdd")
                || DefenceEvents.isEnemy(event.getEntityLiving())) event.setDroppedExperience(0);
    }
    /**
     * Cancelling the attack makes a sacred wolf's hits do nothing to a cairn warden or oath
     * captain, whoever owns the wolf.
     */
    @SubscribeEvent public static void companionDamage(LivingAttackEvent event) {
        if ((event.getEntityLiving() instanceof CairnWarden || event.getEntityLiving() instanceof OathCaptain)
                && event.getSource().func_76346_g() instanceof SacredWolf) event.setCanceled(true);
    }

    @SubscribeEvent public static void interact(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != EnumHand.MAIN_HAND || !(event.getTarget() instanceof DacianResident)) return;
        DacianResident npc = (DacianResident) event.getTarget();
        // Children and residents whose role is empty fall through to the normal interaction.
        if (npc.func_70631_g_() || DacianPeople.role(npc).isEmpty()) return;
        // The interaction is cancelled on both client and server so neither runs the default use;
        // only the server opens the dialogue, passing the resident's entity id.
        event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS);
        if (!event.getWorld().field_72995_K && event.getEntityPlayer() instanceof EntityPlayerMP)
            CampaignService.open((EntityPlayerMP) event.getEntityPlayer(), npc.func_145782_y(), "");
    }

    /**
     * Lowest priority runs this after other death handlers, and because it does not receive
     * cancelled events, a death cancelled earlier is never counted.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST) public static void kill(LivingDeathEvent event) {
        EntityLivingBase dead = event.getEntityLiving();
        // Only server-side deaths of the three spirit types count, and encounter adds and defence
        // enemies are excluded just as for experience.
        if (dead.field_70170_p.field_72995_K
                || !(dead instanceof RestlessAncestor || dead instanceof AncientArcher || dead instanceof Oathbreaker)
                || dead.getEntityData().func_74767_n("DaciaEncounterAdd") || DefenceEvents.isEnemy(dead)) return;
        Entity killer = event.getSource().func_76346_g();
        // Kills made by a tamed sacred wolf count for its online owner
        if (killer instanceof SacredWolf && ((SacredWolf) killer).func_184753_b() != null) {
            // If the owner is offline the lookup gives null, the killer stays the wolf and the
            // player check below drops the kill.
            EntityPlayerMP owner = dead.field_70170_p.func_73046_m().func_184103_al().func_177451_a(((SacredWolf) killer).func_184753_b());
            if (owner != null) killer = owner;
        }
        if (!(killer instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) killer;
        CampaignData data = CampaignData.get(player.field_70170_p);
        CampaignProgress p = data.player(player.func_110124_au());
        // Hunter kills are capped per task, so the dirty mark and action-bar message happen only
        // when the count really rose; a den task already at 4/4 stays at 4 and sends nothing.
        if (p.hunterTask != 0) { int before = p.hunterKills; p.spiritKill();
            if (p.hunterKills != before) { data.func_76185_a(); player.func_146105_b(new TextComponentString(p.hunterTask == 1
                ? Tr.s("Cleanse the Den: %s/%s spirits", p.hunterKills, CampaignProgress.DEN_KILLS)
                : Tr.s("Spirit Patrol: %s/%s spirits", p.hunterKills, CampaignProgress.PATROL_KILLS)), true); } }
        // Archers and oathbreakers stop here; only restless ancestors feed the three-kill tally,
        // which ancestorKill advances only in stage 2.
        if (!(dead instanceof RestlessAncestor)) return;
        int before = p.kills; p.ancestorKill();
        if (p.kills != before) { data.func_76185_a(); player.func_146105_b(new TextComponentString(Tr.s("Voices on the Road: %s/3 ancestors", p.kills)), true); }
    }

    /**
     * Only main-hand clicks by a server player in dimension 0 are handled; sites are checked in
     * order and the first match handles the click and cancels it.
     */
    @SubscribeEvent public static void block(PlayerInteractEvent.RightClickBlock event) {
        if (event.getHand() != EnumHand.MAIN_HAND || event.getWorld().field_72995_K || !(event.getEntityPlayer() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer(); if (player.field_71093_bK != 0) return; CampaignData data = CampaignData.get(player.field_70170_p); CampaignProgress q = data.player(player.func_110124_au());
        if (data.isSite("cairn", event.getPos()) || data.isSite("cairn_seal", event.getPos())) {
            CairnEncounters.use(player, event.getPos()); event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS); return;
        }
        if (data.isSite("sky", event.getPos())) { StormEncounters.altar(player, event.getPos()); event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS); return; }
        // Each pillar index 0 to 2 has a base site and a top site registered separately.
        for (int i = 0; i < 3; i++) {
            boolean low = data.isSite("sky_pillar_" + i, event.getPos()), high = data.isSite("sky_pillar_top_" + i, event.getPos());
            // A click on a pillar top is mapped back to the pillar base six blocks below
            if (low || high) { StormEncounters.pillar(player, low ? event.getPos() : event.getPos().func_177979_c(6), i);
                event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS); return; }
        }
        if (data.isSite("hillfort", event.getPos())) {
            OathEncounters.use(player, event.getPos());
            event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS); return;
        }
        if (data.isSite("hillfort_sanctuary", event.getPos())) {
            OathEncounters.sanctuary(player, event.getPos());
            event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS); return;
        }
        // Claiming the cloth does not cancel the click, so the block's normal use still happens.
        if (q.stage == 10 && data.isSite("hillfort_cloth", event.getPos())) CampaignService.claimCloth(player);
        // Memorial sites act only in stage 3 and the watchpost only in stage 4; in any other stage
        // the click is left alone.
        if ((q.stage == 3 && (data.isSite("memorial", event.getPos()) || data.isSite("trial_memorial", event.getPos())))
                || (q.stage == 4 && data.isSite("watchpost", event.getPos()))) {
            CampaignService.useSite(player, event.getPos()); event.setCanceled(true); event.setCancellationResult(EnumActionResult.SUCCESS);
        }
    }
}
