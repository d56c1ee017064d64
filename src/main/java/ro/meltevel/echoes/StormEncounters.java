/*
 * Handles storm pillar clicks and storm altar clicks, and pays out when the Storm Guardian is
 * defeated. pillar and altar both read the clicking player's CampaignProgress from CampaignData
 * and branch on its stage. At stage 12, pillar sets one bit per restored pillar, and altar takes
 * the offering once all bits are set. At later stages, altar starts or joins a Guardian encounter
 * kept in CairnData under the altar position. victory reads that same encounter record, rewards
 * its contributors and deactivates it.
 */
package ro.meltevel.echoes;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;

/** Server-owned storm pillars, offerings and participant-based Guardian entry. */
public final class StormEncounters {
    /**
     * These counts feed both the inventory checks and the player messages, so a change here
     * updates the prompt text too.
     */
    public static final int OFFER_FRAGMENTS = 8, OFFER_IRON = 4, OFFER_GOLD = 1, PILLAR_STONE = 8;
    private StormEncounters() {}
    private static void say(EntityPlayerMP p, String s) { p.func_145747_a(new net.minecraft.util.text.TextComponentString(s)); }

    /**
     * Either item counts toward PILLAR_STONE, because countAny and consumeAny take the stack as a
     * set of alternatives.
     */
    private static final Item[] STONES = {Item.func_150898_a(net.minecraft.init.Blocks.field_150347_e), Item.func_150898_a(net.minecraft.init.Blocks.field_150348_b)};

    /** Restores the marked pillar for this player; the bit records which of the three pillars it is. */
    public static void pillar(EntityPlayerMP p, BlockPos base, int bit) {
        // Wrong dimension, spectator mode or being too far from the base ends the call with no
        // message at all.
        if (p.field_71093_bK != 0 || p.func_175149_v() || p.func_174818_b(base) > 100) return;
        CampaignData data = CampaignData.get(p.field_70170_p);
        CampaignProgress prog = data.player(p.func_110124_au());
        // Only stage 12 reaches the restore logic; the two stage checks send earlier and later
        // players away.
        if (prog.stage < 12) { say(p, Tr.s("The pillar is silent. Mend the oath first.")); return; }
        if (prog.stage > 12) { say(p, Tr.s("This pillar answers to you already.")); return; }
        // Example: bit 1 tests mask 2, and with pillars equal to 3 the message reads 2/3.
        if ((prog.pillars & (1 << bit)) != 0) { say(p, Tr.s("You already restored this pillar (%s/3).", Integer.bitCount(prog.pillars))); return; }
        // A stub is recognised by the same block type that the rebuild below places on top. Once
        // rebuilt, the base changes, so later players attune without paying stone.
        boolean broken = p.field_70170_p.func_180495_p(base).func_177230_c() == net.minecraft.init.Blocks.field_180398_cJ;
        if (broken) {
            // The count is checked before consuming, so a shortfall takes nothing.
            if (CampaignService.countAny(p, STONES) < PILLAR_STONE) { say(p, Tr.s("Restoring this pillar takes %s ordinary stone or cobblestone.", PILLAR_STONE)); return; }
            CampaignService.consumeAny(p, PILLAR_STONE, STONES);
            // Six blocks are placed upward from the base. Layers 0 and 5 get the chiseled variant,
            // and the middle layers come from weathered, keyed on the position so the look is
            // repeatable.
            for (int y = 0; y < 6; y++) p.field_70170_p.func_180501_a(base.func_177981_b(y), y == 0 || y == 5 ? net.minecraft.init.Blocks.field_150417_aV.func_176223_P().func_177226_a(net.minecraft.block.BlockStoneBrick.field_176249_a, net.minecraft.block.BlockStoneBrick.EnumType.CHISELED)
                : SkySanctuaries.weathered(base.func_177958_n(), y, base.func_177952_p()), 2);
            p.field_70170_p.func_180501_a(SkySanctuaries.pillarTop(base), net.minecraft.init.Blocks.field_180398_cJ.func_176223_P(), 2);
        }
        // The bit is recorded on both the rebuild path and the attune path, and the save is marked
        // dirty so it persists.
        prog.repairPillar(bit); data.func_76185_a(); ModSounds.completed(p);
        say(p, (broken ? Tr.s("The pillar stands again.") : Tr.s("You attune to the restored pillar.")) + " " + Tr.s("%s/3 pillars", Integer.bitCount(prog.pillars)) + (prog.pillars == CampaignProgress.ALL_PILLARS ? ". " + Tr.s("Make the storm offering at the altar.") : "."));
    }

    /** Completes the storm offering or admits one player to the Storm Guardian trial. */
    public static void altar(EntityPlayerMP p, BlockPos crypt) {
        if (p.field_71093_bK != 0 || p.func_175149_v() || p.func_174818_b(crypt) > 100) return;
        CampaignData data = CampaignData.get(p.field_70170_p);
        CampaignProgress prog = data.player(p.func_110124_au());
        if (prog.stage < 12) { say(p, Tr.s("The altar is cold. Mend the oath at the hillfort first.")); return; }
        // Stage 12 is the offering step; any later stage falls through to the Guardian summon.
        if (prog.stage == 12) {
            if (prog.pillars != CampaignProgress.ALL_PILLARS) { say(p, Tr.s("Restore all three marked pillars first (%s/3). Right-click a pillar stub topped with a sea lantern, carrying %s stone.", Integer.bitCount(prog.pillars), PILLAR_STONE)); return; }
            // All three amounts are checked before anything is consumed, so no partial offering is
            // taken.
            if (CampaignService.count(p, ModItems.FRAGMENT) < OFFER_FRAGMENTS || CampaignService.count(p, net.minecraft.init.Items.field_151042_j) < OFFER_IRON || CampaignService.count(p, net.minecraft.init.Items.field_151043_k) < OFFER_GOLD) {
                say(p, Tr.s("The storm offering is %s ancestral fragments, %s iron ingots and %s gold ingot. Nothing was taken.", OFFER_FRAGMENTS, OFFER_IRON, OFFER_GOLD)); return;
            }
            CampaignService.consume(p, ModItems.FRAGMENT, OFFER_FRAGMENTS); CampaignService.consume(p, net.minecraft.init.Items.field_151042_j, OFFER_IRON); CampaignService.consume(p, net.minecraft.init.Items.field_151043_k, OFFER_GOLD);
            // The award, sound, save and message happen only when offerStorm reports true.
            if (prog.offerStorm()) { AdvancementAwards.awardStage(p, prog.stage); ModSounds.completed(p); data.func_76185_a(); say(p, Tr.s("The offering is accepted. +4 trust. The Storm Guardian may now be summoned: right-click the altar again (up to four players).")); }
            return;
        }
        if (p.field_70170_p.func_175659_aa() == net.minecraft.world.EnumDifficulty.PEACEFUL) { say(p, Tr.s("The Guardian requires Easy, Normal or Hard difficulty. Your permission is saved.")); return; }
        // Encounters are keyed by altar position, so each altar keeps its own participants and
        // boss.
        CairnData table = CairnData.get(p.field_70170_p); CairnData.Encounter ec = table.at(crypt);
        if (ec.active) {
            // enroll returns false when the encounter is full. The boss is then rescaled to the
            // new participant count, but only if it is still loaded as a StormGuardian.
            if (!ec.enroll(p.func_110124_au())) { say(p, Tr.s("This encounter already has four participants.")); return; }
            net.minecraft.entity.Entity old = ((net.minecraft.world.WorldServer)p.field_70170_p).func_175733_a(ec.boss); if (old instanceof StormGuardian) ((StormGuardian)old).scaleFor(ec.players.size());
            table.func_76185_a(); say(p, Tr.s("You have joined the Storm Guardian's trial. Fight on the platform to earn victory.")); return;
        }
        // A fresh encounter id is bound to the new boss, so victory from an older boss fails the
        // validity check.
        ec.players.clear(); ec.contributors.clear(); ec.enroll(p.func_110124_au()); ec.id = java.util.UUID.randomUUID(); ec.absentTicks = 0; ec.missingTicks = 0; StormBolts.clear();
        StormGuardian boss = new StormGuardian(p.field_70170_p); boss.bind(crypt, ec.id); boss.func_70107_b(crypt.func_177958_n() + 0.5, crypt.func_177956_o() + 1.4, crypt.func_177952_p() + 3.5); ec.boss = boss.func_110124_au(); ec.active = true;
        // Spawning is aborted if anything collides with the boss box or the world rejects the
        // entity; active is reset so a later click can retry.
        if (!p.field_70170_p.func_184144_a(boss, boss.func_174813_aQ()).isEmpty() || !p.field_70170_p.func_72838_d(boss)) { ec.active = false; table.func_76185_a(); say(p, Tr.s("Clear the platform south of the altar before summoning. Nothing was consumed.")); return; }
        table.func_76185_a(); say(p, prog.stage >= 14 ? Tr.s("The Guardian answers a remembered trial. Up to four players may join; each victory yields another Storm core.") : Tr.s("The Storm Guardian awakens. Strikes follow markers, the ground ring can be jumped or hidden from, and pillars stop its bolts."));
    }

    /** Rewards the participants who contributed to the Guardian's defeat; offline players get the core as a pending item. */
    public static void victory(StormGuardian g) {
        // A boss whose altar, encounter id or own id no longer matches the stored record pays out
        // nothing.
        if (!CairnEncounters.valid(g.field_70170_p,g.altar,g.encounter,g.func_110124_au())) return;
        CairnData table=CairnData.get(g.field_70170_p); CairnData.Encounter ec=table.at(g.altar); CampaignData data=CampaignData.get(g.field_70170_p);
        // Only enrolled players who also contributed are rewarded. A repeat kill pays only if
        // stage is at least 14. Offline players get the core in pendingItems instead of an
        // advancement or message.
        for (java.util.UUID id: ec.players) if (ec.contributors.contains(id)) { EntityPlayerMP p=g.field_70170_p.func_73046_m().func_184103_al().func_177451_a(id); CampaignProgress prog=data.player(id); boolean first=prog.defeatGuardian(); if (!first && prog.stage<14) continue; if (p!=null){ if(first)AdvancementAwards.awardStage(p,prog.stage); ModSounds.completed(p); CampaignService.reward(p,prog,new net.minecraft.item.ItemStack(ModItems.STORM_CORE)); say(p,first?Tr.s("The sky answers. A Storm core is yours, with +6 trust and 12 fragments pending. Return to a Keeper to close the pact."):Tr.s("The sky answers again: another Storm core.")); } else prog.pendingItems.add(new net.minecraft.item.ItemStack(ModItems.STORM_CORE)); }
        // The encounter is closed and both saves are marked dirty before cleanup.
        ec.active=false; data.func_76185_a(); table.func_76185_a(); CairnEncounters.cleanup((net.minecraft.world.WorldServer)g.field_70170_p,ec);
    }
}
