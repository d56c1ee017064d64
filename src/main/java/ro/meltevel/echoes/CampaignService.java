/*
 * Runs the village quest campaign on the server: it counts, takes and gives items in a player's
 * main inventory, answers villager actions and world interactions, and sends the resulting state
 * to the client. A client action goes to act, which checks the villager, throttles repeats and
 * branches by role. The branch may change the player's CampaignProgress, and act then ends in
 * open, which picks a quest target, packs progress, a note and item counts into NBT and sends them
 * on CampaignNetwork. useSite and claimCloth handle memorial, watchpost and hillfort interactions
 * the same way. CampaignData for the world and CampaignProgress for each player UUID are the only
 * state; this class keeps none.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * Static helpers only; the private constructor below keeps it from being instantiated.
 */
public final class CampaignService {
    private CampaignService() {}

    /** A non-empty stack with no NBT tag and no damage value. */
    public static boolean plain(ItemStack stack) {
        return !stack.func_190926_b() && !stack.func_77942_o() && stack.func_77952_i() == 0;
    }

    /** A stack of the item without an NBT tag. Planks, wool and logs match in any variant;
     *  every other item must have damage value 0. */
    private static boolean matches(ItemStack stack, Item item) {
        // Because planks, wool and the two log items ignore damage value here, count(player, wool)
        // adds up wool of every colour. Only countMeta and consumeMeta tell one colour apart.
        return !stack.func_190926_b() && stack.func_77973_b() == item && !stack.func_77942_o()
                && (item == Item.func_150898_a(Blocks.field_150344_f)
                || item == Item.func_150898_a(Blocks.field_150325_L)
                || item == Item.func_150898_a(Blocks.field_150364_r)
                || item == Item.func_150898_a(Blocks.field_150363_s)
                || stack.func_77952_i() == 0);
    }

    /**
     * Sums count() for each listed item, so an item listed twice is counted twice. For example, 3
     * of the first mushroom and 2 of the second give 5.
     */
    public static int countAny(EntityPlayerMP player, Item... items) {
        int total = 0;
        for (Item item : items) total += count(player, item);
        return total;
    }

    /**
     * All or nothing: the total is checked first, so a short player loses nothing. Items are then
     * taken in array order. Asked for 4 with 3 and 2 held, it takes all 3 of the first item and 1
     * of the second.
     */
    public static boolean consumeAny(EntityPlayerMP player, int amount, Item... items) {
        if (amount < 1 || countAny(player, items) < amount) return false;
        int remaining = amount;
        for (Item item : items) {
            int delta = Math.min(remaining, count(player, item));
            // Skips the call when delta is 0, because consume() returns false for amounts below 1.
            if (delta > 0) consume(player, item, delta);
            remaining -= delta;
            if (remaining == 0) return true;
        }
        return true;
    }

    /**
     * Both log items accept every wood variant through matches(), so countAny(LOGS) is the "logs
     * of any wood" that the smith asks for.
     */
    public static final Item[] LOGS = {
            Item.func_150898_a(Blocks.field_150364_r), Item.func_150898_a(Blocks.field_150363_s)};
    public static final Item[] MUSHROOMS = {
            Item.func_150898_a(Blocks.field_150338_P), Item.func_150898_a(Blocks.field_150337_Q)};

    /** Gives the reward if it fits whole; otherwise a copy is stored as pending for a later claim. */
    public static boolean reward(EntityPlayerMP player, CampaignProgress progress, ItemStack stack) {
        // giveWhole receives a copy, so the caller's stack is never shrunk. The pending entry
        // below is a separate copy that keeps the full original count.
        if (giveWhole(player, stack.func_77946_l())) return true;
        progress.pendingItems.add(stack.func_77946_l());
        return false;
    }

    /**
     * In-game day number: 24,000 ticks make one day, so a world time of 50,000 is day 2. The
     * once-per-day checks compare against this value.
     */
    public static long day(World world) { return world.func_72820_D() / 24_000L; }

    /**
     * Only the main inventory list is scanned, so the off hand and armour slots never count toward
     * a delivery. Stacks with an NBT tag are left out through matches().
     */
    public static int count(EntityPlayerMP player, Item item) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (matches(stack, item)) count += stack.func_190916_E();
        }
        return count;
    }

    /**
     * Unlike count(), the damage value must equal meta exactly, so wool of one colour can be told
     * from wool of another.
     */
    public static int countMeta(EntityPlayerMP player, Item item, int meta) {
        int count = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77973_b() == item && !stack.func_77942_o()
                    && stack.func_77952_i() == meta) count += stack.func_190916_E();
        }
        return count;
    }

    /** Consumes stacks without an NBT tag whose damage value equals meta, e.g. one wool colour. */
    public static boolean consumeMeta(EntityPlayerMP player, Item item, int meta, int amount) {
        // The count check comes first, so the stacks are shrunk only when the whole amount is
        // present.
        if (amount < 1 || countMeta(player, item, meta) < amount) return false;
        int left = amount;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (stack.func_190926_b() || stack.func_77973_b() != item || stack.func_77942_o()
                    || stack.func_77952_i() != meta) continue;
            // Takes from stacks in inventory order. Needing 5 with stacks of 3 and 4, it empties
            // the first and leaves 2 in the second.
            int use = Math.min(left, stack.func_190916_E());
            stack.func_190918_g(use);
            left -= use;
            if (left == 0) break;
        }
        // Runs once after the loop, on the inventory and then on the open container, so the client
        // sees the shrunk stacks.
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();
        return true;
    }

    public static boolean consume(EntityPlayerMP player, Item item, int amount) {
        // Stacks with an NBT tag fail matches() and are neither counted nor taken, which is why
        // the Keeper says named items are never consumed.
        if (amount < 1 || count(player, item) < amount) return false;
        int remaining = amount;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!matches(stack, item)) continue;
            // Shrinks each matching stack only by what is still owed. Handing over 16 planks from
            // stacks of 10 and 10 empties the first stack and leaves 4 in the second.
            int delta = Math.min(remaining, stack.func_190916_E());
            stack.func_190918_g(delta);
            remaining -= delta;
            if (remaining == 0) break;
        }
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();
        return true;
    }

    /**
     * Inserts the reward only if the whole count fits, so a refused reward leaves the inventory
     * untouched. The reward stack itself is changed by the insert, so callers pass copies.
     */
    public static boolean giveWhole(EntityPlayerMP player, ItemStack reward) {
        int room = 0;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            // An empty slot holds up to the smaller of the reward's maximum stack size and the
            // inventory's limit. A stack that both ItemStack comparisons treat as the same item
            // and tag adds its remaining space.
            if (stack.func_190926_b()) room += Math.min(reward.func_77976_d(), player.field_71071_by.func_70297_j_());
            else if (ItemStack.func_179545_c(stack, reward) && ItemStack.func_77970_a(stack, reward)) {
                // Example: 16 arrows with a slot holding 60 arrows (maximum 64) and one empty slot
                // give room = 4 + 64 = 68, which is enough.
                room += Math.max(0, Math.min(stack.func_77976_d(), player.field_71071_by.func_70297_j_()) - stack.func_190916_E());
            }
        }
        if (room < reward.func_190916_E()) return false;
        player.field_71071_by.func_70441_a(reward);
        player.field_71071_by.func_70296_d();
        player.field_71069_bz.func_75142_b();
        // The insert shrinks the passed stack by what it placed, so an empty reward afterwards
        // means everything went in.
        return reward.func_190926_b();
    }

    private static boolean hasJournal(EntityPlayerMP player) {
        // Main inventory (hotbar included), then the off hand.
        for (ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == ModItems.JOURNAL) return true;
        return player.func_184592_cb().func_77973_b() == ModItems.JOURNAL;
    }

    /** True only when the satchel item itself is carried in the main inventory or the off hand. */
    private static boolean hasCourierSatchel(EntityPlayerMP player) {
        for (ItemStack s : player.field_71071_by.field_70462_a) {
            if (!s.func_190926_b() && s.func_77973_b() == ModItems.COURIER_SATCHEL) return true;
        }
        return player.func_184592_cb().func_77973_b() == ModItems.COURIER_SATCHEL;
    }

    /** Moves one satchel from the chest at pos into the player's inventory, only if it fits whole.
     *  The chest loses exactly the item that was handed over. */
    private static boolean recoverCourierSatchel(EntityPlayerMP player, BlockPos pos) {
        TileEntity tile = player.field_70170_p.func_175625_s(pos);
        if (!(tile instanceof TileEntityChest)) return false;
        TileEntityChest chest = (TileEntityChest) tile;
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            ItemStack stored = chest.func_70301_a(i);
            if (stored.func_190926_b() || stored.func_77973_b() != ModItems.COURIER_SATCHEL) continue;
            // A copy set to count 1 keeps the stored satchel's tag while handing over exactly one
            // item.
            ItemStack recovered = stored.func_77946_l();
            recovered.func_190920_e(1);
            // Returns at the first satchel found; if it does not fit, the chest is left unchanged.
            if (!giveWhole(player, recovered)) return false;
            // The chest stack is shrunk only after the give has succeeded, so the satchel is
            // neither lost nor duplicated.
            stored.func_190918_g(1);
            chest.func_70296_d();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the client's campaign state and sends it to the player. It first refreshes the
     * quest target for stages that point somewhere in dimension 0, then adds hints, item counts
     * and guardian defence data. Both act and useSite end here; useSite passes -1 as npcId.
     */
    public static void open(EntityPlayerMP player, int npcId, String note) {
        CampaignData data = CampaignData.get(player.field_70170_p);
        CampaignProgress progress = data.player(player.func_110124_au());
        // Stage 4 needs a target only while the satchel is not yet recovered, so the compass turns
        // off once progress.satchel is set.
        if (player.field_71093_bK == 0 && (progress.stage == 3
                || (progress.stage == 4 && !progress.satchel)
                || progress.stage == 7 || progress.stage == 8
                || progress.stage == 10 || progress.stage == 11
                || progress.stage == 12 || progress.stage == 13)) {
            // Maps stage to site type: 3 is memorial, 4 is watchpost, 12 and 13 are sky, 10 and 11
            // are hillfort, and the rest (7 and 8) are cairn. Stage 11 fails the first three tests
            // and passes stage >= 10, so it becomes "hillfort".
            String type = progress.stage == 3 ? "memorial"
                    : progress.stage == 4 ? "watchpost"
                    : progress.stage >= 12 ? "sky"
                    : progress.stage >= 10 ? "hillfort" : "cairn";
            BlockPos destination = data.nearest(type, player.func_180425_c());
            if ("memorial".equals(type)) {
                // A founded trial memorial counts as well; whichever is closer becomes the target.
                BlockPos trial = data.nearest("trial_memorial", player.func_180425_c());
                if (trial != null && (destination == null
                        || trial.func_177951_i(player.func_180425_c()) < destination.func_177951_i(player.func_180425_c())))
                    destination = trial;
            }
            // With no built site known, a site recorded under "plan_" plus the type becomes the
            // target instead.
            if (destination == null) destination = data.nearest("plan_" + type, player.func_180425_c());
            // Cleared before the search so a stale target is not kept when nothing is found.
            // Outside this branch hasTarget keeps its earlier value.
            progress.hasTarget = false;
            if (destination != null) {
                progress.hasTarget = true;
                // The position is stored packed into a long inside progress, and the data is
                // flagged as changed only when a target exists.
                progress.target = destination.func_177986_g();
                data.func_76185_a();
            }
        }
        // Written after the target update, so the sent state carries the new target. Every key
        // below is added to this same compound.
        NBTTagCompound state = progress.write();
        // Without a target, explain when generation of the needed structure is switched off.
        if ((progress.stage == 7 || progress.stage == 8) && !progress.hasTarget
                && (!DaciaConfig.cairns || !player.field_70170_p.func_72912_H().func_76089_r())) {
            note += " " + Tr.s(
                    "Cairn generation is disabled. Enable cairns and structures and explore new Overworld terrain, or craft a Cairn Charter (see the Codex).");
        }
        if ((progress.stage == 12 || progress.stage == 13)
                && !progress.hasTarget
                && (!DaciaConfig.skySanctuaries
                || !player.field_70170_p.func_72912_H().func_76089_r())) {
            note += " " + Tr.s(
                    "Sky sanctuary generation is disabled. Enable sky sanctuaries and structures and explore new Overworld terrain, or craft a Sky Sanctuary Charter (see the Codex).");
        }
        if ((progress.stage == 10 || progress.stage == 11)
                && !progress.hasTarget
                && (!DaciaConfig.hillforts || !player.field_70170_p.func_72912_H().func_76089_r())) {
            note += " " + Tr.s(
                    "Hillfort generation is disabled. Enable hillforts and structures and explore new Overworld terrain, or craft a Hillfort Charter (see the Codex).");
        }
        Entity entity = player.field_70170_p.func_73045_a(npcId);
        // When the id matches no resident (for example -1 from useSite), entity fails instanceof,
        // so Smith is false and Role is empty.
        boolean smith = entity instanceof DacianResident && DacianPeople.smith((DacianResident) entity);
        // Item counts are sent along so the client screens can show what the player can afford.
        state.func_74768_a("Npc", npcId);
        state.func_74757_a("Smith", smith);
        state.func_74778_a("Note", note);
        state.func_74768_a("Dimension", player.field_71093_bK);
        state.func_74768_a("BreadCount", count(player, Items.field_151025_P));
        state.func_74768_a("PlankCount", count(player, Item.func_150898_a(Blocks.field_150344_f)));
        state.func_74768_a("FragmentCount", count(player, ModItems.FRAGMENT));
        String role = entity instanceof DacianResident ? DacianPeople.role(entity) : "";
        state.func_74778_a("Role", role);
        state.func_74772_a("Day", day(player.field_70170_p));
        state.func_74768_a("DarkWoolCount", countMeta(player,
                Item.func_150898_a(Blocks.field_150325_L), EnumDyeColor.BLACK.func_176765_a()));
        state.func_74768_a("GoldCount", count(player, Items.field_151043_k));
        state.func_74768_a("StormCoreCount", count(player, ModItems.STORM_CORE));
        state.func_74768_a("IronCount", count(player, Items.field_151042_j));
        state.func_74768_a("WheatCount", count(player, Items.field_151015_O));
        state.func_74768_a("MushroomCount", countAny(player, MUSHROOMS));
        state.func_74768_a("LogCount", countAny(player, LOGS));
        if ("guardian".equals(role)) {
            // Guardian data is looked up for the settlement around the guardian's position; with
            // none there, only the NoSettlement flag is sent.
            Map.Entry<BlockPos, SettlementKind> settlement = data.settlementAt(entity.func_180425_c());
            if (settlement != null) {
                DefenceData.Event event = DefenceData.get(player.field_70170_p).at(settlement.getKey());
                state.func_74757_a("DefenceActive", event.active);
                // The wave number is sent one-based.
                state.func_74768_a("DefenceWave", event.wave + 1);
                state.func_74768_a("DefenceDefenders", event.participants.size());
                state.func_74757_a("Defending", event.participants.contains(player.func_110124_au()));
                // Remaining cooldown ticks become whole seconds, rounded up: 41 ticks give (41 +
                // 19) / 20 = 3. Past cooldowns come out as 0 through the max.
                state.func_74772_a("DefenceCooldown", Math.max(
                        0L, (event.cooldownUntil - player.field_70170_p.func_82737_E() + 19L) / 20L));
                state.func_74778_a("DefenceResult", event.lastResult);
            } else { state.func_74757_a("NoSettlement", true); }
        }
        CampaignNetwork.CHANNEL.sendTo(new CampaignNetwork.State(state), player);
    }

    /**
     * Handles every role that is neither keeper nor smith, keyed by the role string and an action
     * code: hunter 20 to 24, healer 30 and 31, farmer 40 to 42, guardian 50. Any other pair falls
     * through to the "not available" text.
     */
    private static String service(EntityPlayerMP player, DacianResident npc, String role,
                                  CampaignProgress progress, int action) {
        long day = day(player.field_70170_p);
        switch (role) {
            case "hunter":
                // When acceptDen fails, the explanations are tried in order: den already done,
                // trust below 20, then another commission in progress.
                if (action == 20) return progress.acceptDen() ? Tr.s(
                        "Cleanse the Den: defeat %s Restless Ancestors or Ancient Archers anywhere, then return to a Hunter.", CampaignProgress.DEN_KILLS)
                        : progress.wolfBond ? Tr.s("The den is already cleansed; your bonding permission is saved.")
                        : progress.trust < 20 ? Tr.s("Earn 20 village trust before the Hunter shares the den.")
                        : Tr.s("Finish your current Hunter commission first.");
                if (action == 21) {
                    if (progress.completeDen(day)) {
                        AdvancementAwards.award(player, "wolf_den");
                        // The extra grove text is added only if the stage is 10 after completion,
                        // that is, when completing the den also moved the grove step on.
                        return Tr.s("The den is clean. Sacred Wolves will now accept raw meat from you. Bond with one by offering it; it never needs to be fought.")
                                + (progress.stage == 10 ? " " +
                                Tr.s("The Silent Grove is quiet: +8 trust. A ruined hillfort holds the lost standard.") : "");
                    }
                    return progress.hunterTask == 1 ? Tr.s("Spirits defeated: %s/%s.", progress.hunterKills, CampaignProgress.DEN_KILLS)
                            : Tr.s("You have no den commission to report.");
                }
                if (action == 22) return progress.acceptPatrol(day)
                        ? Tr.s("Spirit Patrol: defeat %s spirits, then report to a Hunter.", CampaignProgress.PATROL_KILLS)
                        : !progress.wolfBond ? Tr.s("Cleanse the den first.")
                        : progress.hunterDay == day ? Tr.s("The paths are quiet today. Return tomorrow.")
                        : Tr.s("Finish your current Hunter commission first.");
                if (action == 23) {
                    if (!progress.completePatrol(day)) return progress.hunterTask == 2
                            ? Tr.s("Spirits defeated: %s/%s.", progress.hunterKills, CampaignProgress.PATROL_KILLS)
                            : Tr.s("You have no patrol to report.");
                    // Rewards that do not fit are kept in pendingItems and can be claimed later
                    // with action 7.
                    reward(player, progress, new ItemStack(Items.field_179557_bn, 6));
                    reward(player, progress, new ItemStack(Items.field_151032_g, 16));
                    return Tr.s("Patrol complete. Six cooked mutton and sixteen arrows. Repeat trust is capped at six per day.");
                }
                if (action == 24) return rumour(player);
                break;
            case "healer":
                if (action == 30) {
                    if (progress.healerDay == day) return Tr.s("The Healer has already tended you today.");
                    progress.healerDay = day;
                    player.func_70606_j(player.func_110138_aP());
                    // The effect list is copied first so that removing effects does not change the
                    // collection being iterated.
                    for (PotionEffect effect
                            : new ArrayList<>(player.func_70651_bq()))
                        if (effect.func_188419_a().func_76398_f()) player.func_184589_d(effect.func_188419_a());
                    return Tr.s("Your wounds are cleaned and bound. Harmful effects are removed. Once per day.");
                }
                if (action == 31) {
                    if (progress.herbDay == day) return Tr.s("The village stores are full today. Return tomorrow.");
                    // Both amounts are checked before anything is taken, so a player short on
                    // wheat keeps their mushrooms.
                    if (countAny(player, MUSHROOMS) >= 4 && count(player, Items.field_151015_O) >= 4) {
                        consumeAny(player, 4, MUSHROOMS);
                        consume(player, Items.field_151015_O, 4);
                        progress.herbDay = day;
                        // repeatTrust returns the trust actually granted, and that number is what
                        // the message shows.
                        int t = progress.repeatTrust(day, 2);
                        reward(player, progress, new ItemStack(Items.field_151150_bK, 2));
                        return Tr.s("Supplies stored. +%s trust and 2 golden carrots.", t);
                    }
                    return Tr.s("Bring 4 mushrooms (brown or red) and 4 wheat.");
                }
                break;
            case "farmer":
                if (action == 40) {
                    if (progress.farmerDay == day) return Tr.s("The granary is full today. Return tomorrow.");
                    if (!consume(player, Items.field_151025_P, 12)) return Tr.s("Bring 12 ordinary bread for the harvest table.");
                    progress.farmerDay = day;
                    int t = progress.repeatTrust(day, 2);
                    reward(player, progress, new ItemStack(Items.field_151034_e, 4));
                    reward(player, progress, new ItemStack(Items.field_151158_bO, 2));
                    return Tr.s("Bread delivered. +%s trust, 4 apples and 2 pumpkin pies.", t);
                }
                if (action == 41) {
                    // The slot check is skipped when the player already holds apples. Either way
                    // reward() stores the apples as pending if they do not fit.
                    if (player.field_71071_by.func_70447_i() < 0 && count(player,
                            Items.field_151034_e) == 0) return Tr.s("Make an empty inventory slot first.");
                    if (!consume(player, Items.field_151015_O, 10)) return Tr.s("Trade 10 wheat for 3 apples.");
                    reward(player, progress, new ItemStack(Items.field_151034_e, 3));
                    return Tr.s("Traded 10 wheat for 3 apples.");
                }
                if (action == 42) {
                    if (!consume(player, Items.field_151015_O, 8)) return Tr.s("Trade 8 wheat for 4 silk hemp seeds.");
                    reward(player, progress, new ItemStack(ModItems.HEMP_SEEDS, 4));
                    return Tr.s("Traded 8 wheat for 4 silk hemp seeds. Plant them on farmland.");
                }
                break;
            case "guardian":
                if (action == 50) return DefenceEvents.start(player, npc);
                break;
            default: break;
        }
        return Tr.s("That action is not available here.");
    }

    /**
     * Finds the closest known site of the listed types at least 64 blocks away horizontally and
     * describes its distance and compass direction. A site type with no entries simply adds
     * nothing.
     */
    private static String rumour(EntityPlayerMP player) {
        CampaignData data = CampaignData.get(player.field_70170_p);
        BlockPos from = player.func_180425_c(), best = null; String label = ""; double bestDistance = Double.MAX_VALUE;
        String[][] types = {
                {"cairn", Tr.s("a burial cairn")}, {"plan_cairn", Tr.s("a burial cairn")},
                {"watchpost", Tr.s("a courier watchpost")}, {"plan_watchpost", Tr.s("a courier watchpost")},
                {"memorial", Tr.s("another Dacian settlement")}, {"plan_memorial", Tr.s("another Dacian settlement")},
                {"trial_memorial", Tr.s("a founded memorial")},
                {"wolf_grove", Tr.s("a sacred wolf grove")},
                {"hillfort", Tr.s("a ruined hillfort")}, {"plan_hillfort", Tr.s("a ruined hillfort")},
                {"sky", Tr.s("a sky sanctuary")}, {"plan_sky", Tr.s("a sky sanctuary")}
        };
        for (String[] type : types) for (BlockPos pos : data.sitesOfType(type[0])) {
            double dx = pos.func_177958_n() - from.func_177958_n(), dz = pos.func_177952_p() - from.func_177952_p(), d = dx * dx + dz * dz;
            // Squared distances avoid a square root: sites nearer than 64 blocks (4096 squared)
            // are skipped, as is any site not strictly closer than the best so far.
            if (d < 64 * 64 || d >= bestDistance) continue;
            bestDistance = d; best = pos; label = type[1];
        }
        if (best == null) return Tr.s("The Hunter knows no trails beyond this place yet. Explore, then ask again.");
        double dx = best.func_177958_n() - from.func_177958_n(), dz = best.func_177952_p() - from.func_177952_p();
        String[] dirs = {Tr.s("south"), Tr.s("south-west"), Tr.s("west"), Tr.s("north-west"),
                Tr.s("north"), Tr.s("north-east"), Tr.s("east"), Tr.s("south-east")};
        // atan2(-dx, dz) is 0 for due south (+z), and each 45-degree sector is one step. A site
        // due east (dx = 100, dz = 0) gives -pi/2, which rounds to -2; floorMod turns that into 6,
        // "east".
        int index = (int) Math.round(Math.atan2(-dx, dz) / (Math.PI / 4.0));
        index = Math.floorMod(index, 8);
        return Tr.s("The Hunter speaks of %s about %s blocks %s (%s, %s).", label,
                (int) Math.sqrt(bestDistance), dirs[index], best.func_177958_n(), best.func_177952_p());
    }

    /**
     * Entry point for a client's request about resident id. A request that fails a check or is
     * throttled returns without a reply. Otherwise the branch runs, stage changes are awarded, and
     * the screen is reopened with the resulting message.
     */
    public static void act(EntityPlayerMP player, int id, int action) {
        if (player.func_175149_v()) return;
        Entity entity = player.field_70170_p.func_73045_a(id);
        // The target must be a living DacianResident within 6 blocks (squared distance 36) that
        // passes the sight check and the last resident check. Any failure ends the request
        // silently.
        if (!(entity instanceof DacianResident) || !entity.func_70089_S() || player.func_70068_e(entity) > 36
                || !player.func_70685_l(entity) || ((DacianResident) entity).func_70631_g_()) return;
        DacianResident npc = (DacianResident) entity; boolean keeper = DacianPeople.keeper(npc), smith = DacianPeople.smith(npc);
        String role = DacianPeople.role(npc);
        if (role.isEmpty()) return;
        CampaignData data = CampaignData.get(player.field_70170_p); CampaignProgress progress = data.player(player.func_110124_au());
        long tick = player.field_70170_p.func_82737_E();
        // Requests less than 4 ticks after the previous one are dropped. The Long.MIN_VALUE test
        // marks a first action and keeps tick - lastActionTick from overflowing.
        if (progress.lastActionTick != Long.MIN_VALUE && tick - progress.lastActionTick < 4) return;
        progress.lastActionTick = tick;
        // Saved so the end of act can tell whether this action moved the quest forward.
        int previousStage = progress.stage;
        String message = Tr.s("That action is not available yet.");
        // Actions 8 and 7 work with a resident of any role, before the keeper, smith and service
        // branches.
        if (action == 8) {
            message = hasJournal(player) ? Tr.s("Your journal already records this progress.")
                    : giveWhole(player, new ItemStack(ModItems.JOURNAL)) ? Tr.s("A Keeper's Journal is yours. Right-click it anywhere.")
                    : Tr.s("Make room in your inventory, then ask again.");
        } else if (action == 7) {
            // The step's fragment need: 4 at stage 3, 8 at stage 12 with all three pillars. In other
            // cases 0, which disables the top-up.
            int need = progress.stage == 3 ? 4 : (progress.stage == 12 && progress.pillars == CampaignProgress.ALL_PILLARS ? StormEncounters.OFFER_FRAGMENTS : 0);
            int have = count(player, ModItems.FRAGMENT) + progress.pendingFragments;
            boolean topUp = need > 0 && have < need;
            if (topUp) progress.pendingFragments += need - have;
            // Recorded before the give attempts, so the message can tell "nothing to claim" apart
            // from "claimed".
            boolean pending = progress.pendingBread > 0 || progress.pendingFragments > 0;
            if (progress.pendingBread > 0 && giveWhole(player,
                    new ItemStack(Items.field_151025_P, progress.pendingBread))) progress.pendingBread = 0;
            if (progress.pendingFragments > 0 && giveWhole(player,
                    new ItemStack(ModItems.FRAGMENT, progress.pendingFragments))) progress.pendingFragments = 0;
            pending |= !progress.pendingItems.isEmpty();
            for (Iterator<ItemStack> it = progress.pendingItems.iterator(); it.hasNext();) {
                // Each pending stack is offered as a copy and removed only when it fits whole; the
                // rest stay for a later claim.
                if (giveWhole(player, it.next().func_77946_l())) it.remove();
            }
            message = !pending ? Tr.s("You have no unclaimed rewards.") :
                    (progress.pendingBread + progress.pendingFragments == 0 && progress.pendingItems.isEmpty()
                            ? topUp ? Tr.s("Rewards claimed. The Keeper has restored the fragments this step needs.")
                            : Tr.s("Rewards claimed.")
                            : Tr.s("Some rewards are still safe here. Make inventory space and claim again."));
        } else if (keeper) {
            if (action == 11 && progress.acceptCairn()) message = Tr.s(
                    "Seek a rare underground burial cairn. Activate the Memory Sanctuary in its side chamber, then prepare the central altar.");
            else if (action == 1 && progress.acceptSupplies()) message = Tr.s("Bring 12 bread OR 16 planks. Choose which to hand over.");
            else if ((action == 2 || action == 3) && progress.stage == 1) {
                // Stage 1 accepts either 12 bread (action 2) or 16 planks (action 3).
                Item item = action == 2 ? Items.field_151025_P : Item.func_150898_a(Blocks.field_150344_f);
                int amount = action == 2 ? 12 : 16;
                if (consume(player, item, amount)) {
                    progress.completeSupplies();
                    message = Tr.s("Supplies accepted. +8 trust. Claim your food below. Next: defeat 3 ancestors.");
                } else message = Tr.s("Not enough ordinary supplies. Named items are never consumed.");
            } else if (action == 4 && progress.completeAncestors()) message = Tr.s(
                    "+8 trust. Four fragments await collection. Visit a marked Dacian Memorial.");
            else if (action == 5 && progress.stage == 4) {
                // Without a satchel, the Keeper hands out a replacement only when no watchpost chest remains.
                if (!hasCourierSatchel(player)) {
                    boolean chestStands = false;
                    for (BlockPos site : data.sitesOfType("watchpost"))
                        // An unloaded watchpost counts as standing; a replacement is issued only when
                        // every known watchpost is loaded and has no chest.
                        chestStands |= !player.field_70170_p.func_175667_e(site)
                                || player.field_70170_p.func_180495_p(site).func_177230_c() == Blocks.field_150486_ae;
                    // When no chest stands but the replacement does not fit, the else branch below
                    // runs and shows the search message.
                    if (!chestStands && giveWhole(player, new ItemStack(ModItems.COURIER_SATCHEL)))
                        message = Tr.s("No watchpost chest is left standing, so the Keeper hands you a replacement Courier Satchel. Return it to complete the quest.");
                    else {
                        // Clearing satchel makes open() target a watchpost again at stage 4.
                        progress.satchel = false;
                        message = Tr.s(
                                "Bring the physical Courier Satchel to complete this quest. Search a courier watchpost.");
                    }
                } else if (consume(player, ModItems.COURIER_SATCHEL, 1)) {
                    progress.satchel = true;
                    if (progress.deliverSatchel()) message = Tr.s(
                            "The courier's notes are safe. +10 trust. Smith commissions are unlocked.");
                }
            }
            else if (action == 6 && progress.stage == 5) {
                // Only checks the main inventory and off hand; nothing is taken, and tagged items
                // count.
                boolean found = false;
                for (ItemStack s : player.field_71071_by.field_70462_a)
                    if (s.func_77973_b() == ModItems.FALX || s.func_77973_b() == ModItems.SICA
                            || s.func_77973_b() == ModItems.SPEAR || s.func_77973_b() == ModItems.SHIELD) found = true;
                if (player.func_184592_cb().func_77973_b() == ModItems.SHIELD) found = true;
                if (found) { progress.presentEquipment(); message = Tr.s(
                        "+6 trust. Keep your equipment. Your smith repair voucher is ready."); }
                else message = Tr.s("Carry a falx, sica, Dacian spear or Dacian Shield. You keep the item.");
            } else if (action == 17 && progress.stage == 9) {
                message = progress.reportGrove() ? Tr.s("The Silent Grove is quiet. +8 trust. A ruined hillfort holds the lost standard: ask for its direction in this journal.")
                        : Tr.s("The grove is not yet quiet. Earn 20 trust, ask a Hunter to cleanse a den (defeat %s spirits), then return.", CampaignProgress.DEN_KILLS);
            } else if (action == 18 && progress.stage == 10) {
                // Carrying the cloth marks it claimed; handing it over completes the return in the same action.
                if (count(player, ModItems.STANDARD_CLOTH) < 1) message = Tr.s(
                        "Claim the standard's cloth from the chest in a ruined hillfort's north-east tower, then carry it back to a Keeper.");
                else {
                    // Carrying the cloth counts as claiming it, so returnStandard can succeed in
                    // this same action.
                    progress.claimCloth();
                    if (consume(player, ModItems.STANDARD_CLOTH, 1) && progress.returnStandard()) {
                        reward(player, progress, new ItemStack(ModItems.BROKEN_STANDARD));
                        message = Tr.s("The standard is mended enough to be remembered. +8 trust. The Broken Standard is yours; the hillfort's courtyard altar is unsealed.");
                    }
                }
            } else if (action == 19 && progress.stage == 14) {
                // A null result means the ward was lit; any other result is the text explaining
                // why not, as used at action 67.
                String ward = VillageWard.restore(player.field_70170_p, npc.func_180425_c());
                if (progress.finishEpilogue()) {
                    reward(player, progress, new ItemStack(ModItems.VILLAGE_STANDARD));
                    message = Tr.s("The pact is restored. The sky has answered and the dead are at rest.")
                            + " " + (ward == null ? Tr.s(
                            "This village's courtyard ward is lit: no spirits will wander within 24 blocks.") + " " : "")
                            + Tr.s("A Village Standard is yours. Storm cores commission endgame gear here.");
                }
            } else if (action == 67 && progress.stage >= 15) {
                String ward = VillageWard.restore(player.field_70170_p, npc.func_180425_c());
                message = ward == null ? Tr.s("The ward of this village is restored: no spirits will spawn within 24 blocks.") : ward;
            } else if (action >= 64 && action <= 66 && progress.stage >= 14) {
                // Storm Core commissions; they leave the quest stage unchanged.
                Item output = action == 64 ? ModItems.STORM_FALX
                        : action == 65 ? ModItems.SKY_SPEAR : ModItems.STORMGUARD_SHIELD;
                // Cost tables by action: 64 is 3 iron and 2 fragments, 65 is 2 iron, 2 fragments
                // and 1 handle, 66 is 5 iron and 2 silk hemp. Each also costs one storm core.
                int iron = action == 64 ? 3 : action == 65 ? 2 : 5;
                int fragments = action == 64 ? 2 : action == 65 ? 2 : 0;
                int hemp = action == 66 ? 2 : 0;
                int handles = action == 65 ? 1 : 0;
                // The empty slot is checked up front because the result of the giveWhole below is
                // not checked.
                if (player.field_71071_by.func_70447_i() < 0) message = Tr.s("Make an empty inventory slot first.");
                else if (count(player, ModItems.STORM_CORE) >= 1
                        && count(player, Items.field_151042_j) >= iron
                        && count(player, ModItems.FRAGMENT) >= fragments
                        && count(player, ModItems.SILK_HEMP) >= hemp
                        && count(player, ModItems.TOOL_HANDLE) >= handles) {
                    consume(player, ModItems.STORM_CORE, 1); consume(player, Items.field_151042_j, iron);
                    if (fragments > 0) consume(player, ModItems.FRAGMENT, fragments);
                    if (hemp > 0) consume(player, ModItems.SILK_HEMP, hemp);
                    if (handles > 0) consume(player, ModItems.TOOL_HANDLE, handles);
                    giveWhole(player, new ItemStack(output));
                    message = Tr.s("Your %s is ready. A boss reward buys one weapon; rematches earn the others.",
                            Tr.name(new ItemStack(output)));
                } else message = Tr.s("This commission costs 1 Storm core, %s iron ingots", iron)
                        + (fragments > 0 ? Tr.s(", %s ancestral fragments", fragments) : "")
                        + (hemp > 0 ? Tr.s(", %s silk hemp", hemp) : "")
                        + (handles > 0 ? " " + Tr.s("and %s tool handle", handles) : "") + ".";
            } else if (action >= 60 && action <= 63 && progress.oathSeal) {
                // Sanctuary Keeper set: each piece costs black wool, gold ingots and ancestral fragments.
                int i = action - 60;
                // Indexed by action - 60. Action 61 (chest) costs 8 black wool, 3 gold and 4
                // fragments.
                int[] wool = {5, 8, 7, 4}, gold = {2, 3, 3, 2}, fragments = {2, 4, 3, 2};
                Item[] pieces = {ModItems.SANCTUARY_HELMET, ModItems.SANCTUARY_CHEST,
                        ModItems.SANCTUARY_LEGS, ModItems.SANCTUARY_BOOTS};
                Item woolItem = Item.func_150898_a(Blocks.field_150325_L);
                int black = EnumDyeColor.BLACK.func_176765_a();
                // Black wool is counted by exact damage value, so other wool colours are ignored.
                if (player.field_71071_by.func_70447_i() < 0)
                    message = Tr.s("Make an empty inventory slot first.");
                else if (countMeta(player, woolItem, black) >= wool[i]
                        && count(player, Items.field_151043_k) >= gold[i]
                        && count(player, ModItems.FRAGMENT) >= fragments[i]) {
                    consumeMeta(player, woolItem, black, wool[i]);
                    consume(player, Items.field_151043_k, gold[i]);
                    consume(player, ModItems.FRAGMENT, fragments[i]);
                    giveWhole(player, new ItemStack(pieces[i]));
                    message = Tr.s("Your Sanctuary Keeper armour piece is ready.");
                } else message = Tr.s(
                        "This Sanctuary Keeper piece costs %s black wool (dark cloth), %s gold ingots (bronze bands) and %s ancestral fragments.",
                        wool[i], gold[i], fragments[i]);
            }
        } else {
            // A resident that is both keeper and smith has already taken the keeper branch. Smith
            // work needs stage 5 and 20 trust; otherwise the default message stays.
            if (!keeper && !smith) message = service(player, npc, role, progress, action);
            else if (smith && progress.stage >= 5 && progress.trust >= 20) {
                if (action == 16 && progress.memorySeal) {
                    if (player.field_71071_by.func_70447_i() < 0) message = Tr.s("Make an empty inventory slot first.");
                    else if (count(player, Items.field_151042_j) >= 4
                            && countAny(player, LOGS) >= 4
                            && count(player, Items.field_151116_aA) >= 2) {
                        consume(player, Items.field_151042_j, 4);
                        consumeAny(player, 4, LOGS);
                        consume(player, Items.field_151116_aA, 2);
                        giveWhole(player, new ItemStack(ModItems.IRONWOOD_SHIELD));
                        message = Tr.s("Your Ironwood Shield is ready: 480 durability, slower while raised.");
                    } else message = Tr.s("An Ironwood Shield costs 4 iron ingots, 4 logs of any wood and 2 leather.");
                } else if (action >= 12 && action <= 15 && progress.memorySeal) {
                    Item wool = Item.func_150898_a(Blocks.field_150325_L);
                    // Action 14 (legs) costs 7 iron, 4 leather and 2 wool. The wool goes through
                    // count(), so any colour is accepted.
                    int iron = action == 12 ? 8 : action == 13 ? 5 : action == 14 ? 7 : 4;
                    int leather = action == 12 || action == 14 ? 4 : 2;
                    Item output = action == 12 ? ModItems.WOLF_GUARD_CHEST
                            : action == 13 ? ModItems.WOLF_GUARD_HELMET
                            : action == 14 ? ModItems.WOLF_GUARD_LEGS : ModItems.WOLF_GUARD_BOOTS;
                    if (player.field_71071_by.func_70447_i() < 0) message = Tr.s("Make an empty inventory slot first.");
                    else if (count(player, Items.field_151042_j) >= iron
                            && count(player, Items.field_151116_aA) >= leather
                            && count(player, wool) >= 2) {
                        consume(player, Items.field_151042_j, iron);
                        consume(player, Items.field_151116_aA, leather);
                        consume(player, wool, 2);
                        giveWhole(player, new ItemStack(output));
                        message = Tr.s("Your Wolf Guard armour is ready.");
                    } else message = Tr.s(
                            "This Wolf Guard piece costs %s iron ingots, %s leather and 2 wool. No wolf pelts.",
                            iron, leather);
                } else if (action == 9) {
                    if (player.field_71071_by.func_70447_i() < 0) message = Tr.s("Make one empty inventory slot first.");
                    else if (count(player, Items.field_151042_j) >= 3 && count(player, ModItems.FRAGMENT) >= 2) {
                        consume(player, Items.field_151042_j, 3); consume(player, ModItems.FRAGMENT, 2);
                        giveWhole(player, new ItemStack(ModItems.FALX)); message = Tr.s("Your falx is ready.");
                    } else message = Tr.s("A falx commission costs 3 iron ingots and 2 ancestral fragments.");
                } else if (action == 10) {
                    // The repair needs the voucher and a damaged mod item in the main hand. It
                    // sets the damage to 0 in place, so the name and enchantments stay, and uses
                    // up the voucher.
                    ItemStack held = player.func_184614_ca();
                    if (!progress.repairVoucher) message = Tr.s("You need the repair voucher from Iron for the Living.");
                    else if (held.func_190926_b() || !ModItems.ALL.contains(held.func_77973_b()) || !held.func_77951_h())
                        message = Tr.s("Hold a damaged Dacian weapon, tool, shield or armour piece.");
                    else { held.func_77964_b(0); progress.repairVoucher = false;
                        player.field_71071_by.func_70296_d(); message = Tr.s(
                                "Equipment repaired. Its name and enchantments are preserved."); }
                }
            }
        }
        // Any stage advance gives the stage award. The sound is skipped for advances from stage 0
        // and for action 11, accepting the cairn step.
        if (progress.stage > previousStage) AdvancementAwards.awardStage(player, progress.stage);
        if (previousStage >= 1 && progress.stage > previousStage && action != 11) {
            ModSounds.completed(player);
        }
        // Runs after every handled request, including failures, so the client screen is always
        // refreshed with the latest message.
        data.func_76185_a(); player.field_71069_bz.func_75142_b(); open(player, id, message);
    }

    /**
     * Grants the hillfort cloth in dimension 0 at stage 10. A player already carrying some cloth
     * is only marked as claimed; otherwise the cloth is given whole or an action-bar hint is
     * shown.
     */
    public static void claimCloth(EntityPlayerMP player) {
        if (player.field_71093_bK != 0 || player.func_175149_v()) return;
        CampaignData data = CampaignData.get(player.field_70170_p);
        CampaignProgress progress = data.player(player.func_110124_au());
        if (progress.stage != 10) return;
        if (count(player, ModItems.STANDARD_CLOTH) > 0) { progress.claimCloth(); data.func_76185_a(); return; }
        // If the cloth does not fit, nothing is recorded, so opening the chest again retries.
        if (!giveWhole(player, new ItemStack(ModItems.STANDARD_CLOTH))) {
            player.func_146105_b(new TextComponentString(
                    Tr.s("Make inventory space, then open the chest again for the standard's cloth.")), true);
            return;
        }
        progress.claimCloth(); data.func_76185_a();
        player.func_146105_b(new TextComponentString(
                Tr.s("The standard's cloth is yours. Carry it to a Keeper.")), true);
    }

    /**
     * Handles a player using a block within 8 blocks (squared distance 64). At stage 3 a memorial
     * stone takes 4 fragments. At stage 4 a watchpost chest yields the satchel.
     */
    public static void useSite(EntityPlayerMP player, BlockPos pos) {
        if (player.field_71093_bK != 0 || player.func_175149_v() || player.func_174818_b(pos) > 64) return;
        CampaignData data = CampaignData.get(player.field_70170_p);
        CampaignProgress progress = data.player(player.func_110124_au());
        Block block = player.field_70170_p.func_180495_p(pos).func_177230_c();
        // The block must be a recorded memorial or trial memorial site and still be a memorial
        // stone.
        if (progress.stage == 3 && (data.isSite("memorial", pos) || data.isSite("trial_memorial", pos))
                && block == ModBlocks.MEMORIAL_STONE) {
            if (consume(player, ModItems.FRAGMENT, 4)) {
                progress.remember(); AdvancementAwards.awardStage(player, progress.stage);
                ModSounds.completed(player);
                data.func_76185_a();
                // npcId -1 matches no resident, so the reopened screen shows no role or smith
                // data.
                open(player, -1, Tr.s("The Dacian Memorial remembers your offering. +10 trust. Find a courier watchpost."));
            }
            else player.func_145747_a(new TextComponentString(Tr.s("The memorial needs 4 ordinary ancestral fragments.")));
        } else if (progress.stage == 4 && data.isSite("watchpost", pos) && block == Blocks.field_150486_ae) {
            // Tried in order: a satchel already carried, then one taken from this chest, then a
            // fresh one. A carried satchel therefore never leads to a second one being handed out.
            if (hasCourierSatchel(player) || recoverCourierSatchel(player, pos)
                    || giveWhole(player, new ItemStack(ModItems.COURIER_SATCHEL))) {
                progress.satchel = true; data.func_76185_a();
                open(player, -1, Tr.s("Courier Satchel recovered. Carry the item back to any Keeper."));
            } else {
                // Clearing satchel keeps the watchpost as open()'s target until the satchel is
                // recovered.
                progress.satchel = false; data.func_76185_a();
                open(player, -1, Tr.s(
                        "Search the watchpost chest for its Courier Satchel, then carry it back to any Keeper."));
            }
        }
    }
}
