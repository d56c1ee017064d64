/*
 * Handles, on the server, clicks on the fort altar and the Sanctuary altar, and the Captain's
 * death. use checks the player's campaign stage and the world difficulty. It then either adds the
 * player to the altar's running encounter or resets the CairnData record and spawns a new
 * OathCaptain bound to it. victory rewards enrolled contributors, marks both saved data sets dirty
 * and passes the encounter to CairnEncounters.cleanup. sanctuary opens only after the oath seal is
 * earned. It can consecrate a held Dacian tool for one binding, reissue the display seal on sneak,
 * or craft a binding from fragments, gold and string.
 */
package ro.meltevel.echoes;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;

/** Server-side altar gate, boss summoning and victory progression. */
public final class OathEncounters {
    private OathEncounters() {}

    /**
     * Sends a chat message to this player only; callers pass every text through Tr.s first.
     */
    private static void say(EntityPlayerMP player, String text) {
        player.func_145747_a(new TextComponentString(text));
    }

    public static void use(EntityPlayerMP player, BlockPos pos) {
        // Ignores the click outside dimension 0, from spectators, and from more than 8 blocks
        // away, since the squared distance must not exceed 64.
        if (player.field_71093_bK != 0 || player.func_175149_v()
                || player.func_174818_b(pos) > 64.0) return;
        CampaignData campaign = CampaignData.get(player.field_70170_p);
        CampaignProgress progress = campaign.player(player.func_110124_au());
        // Stage 10 exactly means the standard's cloth is still owed, so only stage 11 and above
        // get past these two checks.
        if (progress.stage < 10) {
            say(player, Tr.s("Ask a Keeper about the Silent Grove and the Lost Standard before challenging this fort."));
            return;
        }
        if (progress.stage == 10) {
            say(player, Tr.s("The arena is sealed by an unfinished oath. Recover the standard's cloth from the north-east tower, and return it to a Keeper."));
            return;
        }
        // Checked before any encounter state is read or changed, so a refusal on Peaceful leaves
        // the altar record untouched.
        if (player.field_70170_p.func_175659_aa() == EnumDifficulty.PEACEFUL) {
            say(player, Tr.s("The Captain requires Easy, Normal or Hard difficulty. Your permission is saved."));
            return;
        }
        CairnData data = CairnData.get(player.field_70170_p);
        CairnData.Encounter encounter = data.at(pos);
        if (encounter.active) {
            // When the encounter is already running the click only joins it; enroll returning
            // false means the roster is full and nothing else changes.
            if (!encounter.enroll(player.func_110124_au())) {
                say(player, Tr.s("This encounter already has four participants."));
                return;
            }
            // The boss is looked up by UUID in the loaded world. If it is unloaded or is not an
            // OathCaptain, the roster still grows but the boss is not rescaled.
            Entity found = ((WorldServer) player.field_70170_p).func_175733_a(encounter.boss);
            OathCaptain live = found instanceof OathCaptain ? (OathCaptain) found : null;
            if (live != null) live.scaleFor(encounter.players.size());
            data.func_76185_a();
            say(player, Tr.s("You have joined the Captain's trial. Fight inside the courtyard to earn victory."));
            return;
        }
        // A new summon: the old roster and contributor sets are emptied and the summoner becomes
        // the only participant. The new random id lets entities bound to an earlier run be told
        // apart.
        encounter.players.clear();
        encounter.contributors.clear();
        encounter.enroll(player.func_110124_au());
        encounter.id = UUID.randomUUID();
        encounter.absentTicks = 0;
        encounter.missingTicks = 0;
        OathCaptain boss = new OathCaptain(player.field_70170_p);
        // bind ties the boss to this altar and run id. The spawn point is then the block centre in
        // x and 4.5 blocks along +z, e.g. altar (100, 64, 200) gives (100.5, 64, 204.5).
        boss.bind(pos, encounter.id);
        // On the courtyard floor south of the altar.
        boss.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o(),
                pos.func_177952_p() + 4.5);
        // The record is filled in and marked active before spawning; the else branch sets active
        // back to false if the spawn fails.
        encounter.boss = boss.func_110124_au();
        encounter.active = true;
        // Spawns only if the boss's bounding box hits nothing and the world accepts the entity.
        // Otherwise the summoner stays as the only roster entry and the record is saved inactive.
        if (player.field_70170_p.func_184144_a(boss, boss.func_174813_aQ()).isEmpty()
                && player.field_70170_p.func_72838_d(boss)) {
            data.func_76185_a();
            // Players who already hold the oath seal get the replay text instead of the
            // first-fight tips.
            say(player, progress.oathSeal
                    ? Tr.s("The Captain answers a remembered trial. Up to four players may join at the altar. Retreat to reset the fight; there are no further story rewards.")
                    : Tr.s("The Oathbreaker Captain rises. Up to four players may join at the altar. Frontal hits are guarded: flank, use a charged falx cut, or strike during recovery."));
        } else {
            encounter.active = false;
            data.func_76185_a();
            say(player, Tr.s("Clear the courtyard floor south of the altar before summoning. Nothing was consumed."));
        }
    }

    public static void victory(OathCaptain boss) {
        // Does nothing unless CairnEncounters.valid confirms that this boss, by altar, encounter
        // id and UUID, belongs to the altar's current encounter.
        if (!CairnEncounters.valid(boss.field_70170_p, boss.altar, boss.encounter,
                boss.func_110124_au())) {
            return;
        }
        CairnData cairns = CairnData.get(boss.field_70170_p);
        CairnData.Encounter encounter = cairns.at(boss.altar);
        CampaignData campaign = CampaignData.get(boss.field_70170_p);
        // A player is rewarded only if in both players and contributors and defeatCaptain()
        // returns true. That progress change is made even for offline players. The advancement,
        // sound, message and seal reach only players found online.
        for (UUID id : encounter.players) {
            if (encounter.contributors.contains(id) && campaign.player(id).defeatCaptain()) {
                EntityPlayerMP player = boss.field_70170_p.func_73046_m()
                        .func_184103_al().func_177451_a(id);
                if (player != null) {
                    AdvancementAwards.awardStage(player, 12);
                    ModSounds.completed(player);
                    say(player, Tr.s("The oath is mended. Oath seal earned, +12 trust and 8 fragments pending. The Sanctuary altar in the oath chamber now consecrates tools; Keepers commission Sanctuary Keeper armour."));
                    CampaignService.reward(player, campaign.player(id), new ItemStack(ModItems.OATH_SEAL));
                }
            }
        }
        // After the loop, whatever was paid out, the encounter is ended, both data sets are marked
        // for saving and the record goes to cleanup.
        encounter.active = false;
        campaign.func_76185_a();
        cairns.func_76185_a();
        CairnEncounters.cleanup((WorldServer) boss.field_70170_p, encounter);
    }

    /**
     * True if any main-inventory stack or the offhand item is the given item; armour slots are not
     * searched.
     */
    private static boolean has(EntityPlayerMP player, Item item) {
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77973_b() == item) return true;
        }
        return player.func_184592_cb().func_77973_b() == item;
    }

    public static void sanctuary(EntityPlayerMP player, BlockPos pos) {
        // Same dimension, spectator and 8-block reach checks as use; everything past them also
        // needs progress.oathSeal.
        if (player.field_71093_bK != 0 || player.func_175149_v()
                || player.func_174818_b(pos) > 64.0) return;
        CampaignData campaign = CampaignData.get(player.field_70170_p);
        CampaignProgress progress = campaign.player(player.func_110124_au());
        if (!progress.oathSeal) {
            say(player, Tr.s("The Sanctuary of Oath is silent. Defeat the Oathbreaker Captain at the courtyard altar to restore it."));
            return;
        }
        ItemStack held = player.func_184614_ca();
        // Order matters here. A held Dacian tool is consecrated, any other held item is refused
        // and left untouched, and only an empty main hand reaches the seal or crafting paths.
        if (!held.func_190926_b() && Consecration.tool(held)) {
            if (Consecration.is(held)) {
                say(player, Tr.s("This tool is already consecrated."));
                return;
            }
            if (CampaignService.count(player, ModItems.CONSECRATED_BINDING) < 1) {
                say(player, Tr.s("Consecration needs a Consecrated Binding. Craft one here with an empty hand: 4 ancestral fragments, 1 gold ingot and 2 string."));
                return;
            }
            // The binding is taken before apply. Marking the inventory changed and syncing the
            // open container pushes the modified tool to the client.
            CampaignService.consume(player, ModItems.CONSECRATED_BINDING, 1);
            Consecration.apply(held);
            player.field_71071_by.func_70296_d();
            player.field_71069_bz.func_75142_b();
            say(player, Tr.s("The tool is consecrated. Damage, name and enchantments are kept."));
            return;
        }
        if (!held.func_190926_b()) {
            say(player, Tr.s("Only the Dacian pickaxe, axe, shovel and hoe can be consecrated. Your item is untouched."));
            return;
        }
        // Sneaking with an empty hand reissues the seal, but only if none is in the main inventory
        // or offhand; the result of giveWhole picks the reply.
        if (player.func_70093_af()) {
            if (has(player, ModItems.OATH_SEAL)) {
                say(player, Tr.s("You already carry your Oath seal."));
            } else say(player, CampaignService.giveWhole(player, new ItemStack(ModItems.OATH_SEAL))
                    ? Tr.s("Your display Oath seal is replaced.")
                    : Tr.s("Make inventory space to receive your display Oath seal."));
            return;
        }
        // All three costs are checked before anything is consumed, so a shortfall in any one of
        // them leaves the inventory unchanged.
        if (CampaignService.count(player, ModItems.FRAGMENT) < 4
                || CampaignService.count(player, Items.field_151043_k) < 1
                || CampaignService.count(player, Items.field_151007_F) < 2) {
            say(player, Tr.s("A Consecrated Binding costs 4 ancestral fragments, 1 gold ingot and 2 string. To consecrate, hold a Dacian pickaxe, axe, shovel or hoe."));
            return;
        }
        // An empty slot is demanded only when the player carries no binding yet; with one already
        // carried, a full inventory passes this check.
        if (player.field_71071_by.func_70447_i() < 0
                && CampaignService.count(player, ModItems.CONSECRATED_BINDING) == 0) {
            say(player, Tr.s("Make an empty inventory slot first."));
            return;
        }
        // Ingredients are taken only after every check above has passed, then the binding is
        // given.
        CampaignService.consume(player, ModItems.FRAGMENT, 4);
        CampaignService.consume(player, Items.field_151043_k, 1);
        CampaignService.consume(player, Items.field_151007_F, 2);
        CampaignService.giveWhole(player, new ItemStack(ModItems.CONSECRATED_BINDING));
        say(player, Tr.s("A Consecrated Binding is made. Hold a Dacian tool and use the altar again."));
    }
}
