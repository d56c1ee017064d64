/*
 * Holds one player's campaign state as a linear stage machine from 0 to 15, plus hunter side
 * tasks. Each transition method checks the required stage and flags and returns false without
 * changing anything when they fail. Otherwise it advances the stage, grants trust and queues
 * rewards such as bread or fragments for later pickup. Repeatable tasks grant trust through
 * repeatTrust, which limits the total per day value supplied by the caller. write and read convert
 * the state to and from NBT, and read clamps numbers and drops flags that do not fit the loaded
 * stage.
 */
package ro.meltevel.echoes;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public final class CampaignProgress {
    /**
     * pendingBread and pendingFragments are counts owed to the player, added by stage rewards and
     * clamped to 0 to 64 when loaded.
     */
    public int stage, trust, kills, pendingBread, pendingFragments; public boolean satchel, repairVoucher, documentationReceived, funerarySeal, memorySeal, cloth, oathSeal;
    public int pillars;
    /**
     * pillars is a bit mask with bit i set once pillar i is repaired, so all three repaired gives
     * 0b111.
     */
    public static final int ALL_PILLARS = 0b111;
    public long target; public boolean hasTarget;
    /**
     * hunterTask is 0 for none, 1 for the den and 2 for the patrol; hunterKills counts toward
     * whichever is active.
     */
    public int hunterTask, hunterKills; public boolean wolfBond;
    /**
     * -1 marks a day that was never set, so a fresh player never looks finished for day 0.
     */
    public long trustDay = -1L, hunterDay = -1L, healerDay = -1L, herbDay = -1L, farmerDay = -1L;
    public int trustToday, defencesWon; public UUID companion;
    public final Set<UUID> bondedWolves = new LinkedHashSet<>();
    public final List<ItemStack> pendingItems = new ArrayList<>();
    public long lastActionTick = Long.MIN_VALUE;

    public static final int MAX_STAGE = 15, DAILY_REPEAT_TRUST = 6, DEN_KILLS = 4, PATROL_KILLS = 3;

    /**
     * The den needs no active task, no wolf bond yet and at least 20 trust; once the bond exists
     * it can't be taken again.
     */
    public boolean acceptDen() {
        if (hunterTask != 0 || wolfBond || trust < 20) return false;
        hunterTask = 1; hunterKills = 0; return true;
    }

    /**
     * The patrol needs the bond and is refused on the same day value as the last completed patrol.
     */
    public boolean acceptPatrol(long day) {
        if (hunterTask != 0 || !wolfBond || hunterDay == day) return false;
        hunterTask = 2; hunterKills = 0; return true;
    }

    /**
     * Each kill adds one up to the active task's target, so kills after the goal change nothing.
     */
    public void spiritKill() {
        if (hunterTask == 1) hunterKills = Math.min(DEN_KILLS, hunterKills + 1);
        else if (hunterTask == 2) hunterKills = Math.min(PATROL_KILLS, hunterKills + 1);
    }

    /**
     * Finishing the den forms the wolf bond and, in stage 9, also moves to stage 10 like
     * reportGrove; stage 9 with trust 40 on a fresh day gains 4 repeat trust then 8 more, ending
     * at 52.
     */
    public boolean completeDen(long day) {
        if (hunterTask != 1 || hunterKills < DEN_KILLS) return false;
        hunterTask = 0; hunterKills = 0; wolfBond = true; repeatTrust(day, 4);
        if (stage == 9) { stage = 10; trust = Math.min(100, trust + 8); hasTarget = false; }
        return true;
    }

    public boolean completePatrol(long day) {
        if (hunterTask != 2 || hunterKills < PATROL_KILLS) return false;
        hunterTask = 0; hunterKills = 0; hunterDay = day; repeatTrust(day, 2); return true;
    }

    /**
     * The main line is acceptSupplies, completeSupplies and completeAncestors (0 to 3), remember,
     * deliverSatchel and presentEquipment (3 to 6), acceptCairn, prepareCairn and defeatWarden (6
     * to 9), reportGrove or completeDen and returnStandard (9 to 11), defeatCaptain (11 to 12),
     * offerStorm and defeatGuardian (12 to 14), then finishEpilogue.
     */
    public boolean acceptSupplies() {
        if (stage != 0) return false;
        stage = 1; return true;
    }

    public boolean completeSupplies() {
        if (stage != 1) return false;
        stage = 2; trust += 8; pendingBread += 4; return true;
    }

    /**
     * Kills outside stage 2 are ignored and the count stops at 3.
     */
    public void ancestorKill() { if (stage == 2) kills = Math.min(3, kills + 1); }

    public boolean completeAncestors() {
        if (stage != 2 || kills < 3) return false;
        stage = 3; trust += 8; pendingFragments += 4; return true;
    }

    public boolean remember() {
        if (stage != 3) return false;
        stage = 4; trust += 10; hasTarget = false; return true;
    }

    public boolean deliverSatchel() {
        if (stage != 4 || !satchel) return false;
        stage = 5; trust += 10; satchel = false; hasTarget = false; return true;
    }

    public boolean presentEquipment() {
        if (stage != 5) return false;
        stage = 6; trust += 6; repairVoucher = true; return true;
    }

    public boolean acceptCairn() {
        if (stage != 6) return false;
        stage = 7; hasTarget = false; return true;
    }

    public boolean prepareCairn() {
        if (stage != 7 || !funerarySeal) return false;
        stage = 8; trust += 8; return true;
    }

    /**
     * The memorySeal check keeps the warden's 36 fragments from being granted twice.
     */
    public boolean defeatWarden() {
        if (stage != 8 || memorySeal) return false;
        stage = 9; memorySeal = true; trust += 12; pendingFragments += 36; hasTarget = false; return true;
    }

    /**
     * With pillars 0b101, index 1 sets the bit of value 2 and gives 0b111; the same index again,
     * an index outside 0 to 2 or any stage but 12 returns false.
     */
    public boolean repairPillar(int index) {
        if (stage != 12 || index < 0 || index > 2 || (pillars & (1 << index)) != 0) return false;
        pillars |= 1 << index; return true;
    }

    /**
     * The storm offering needs all three pillar bits set.
     */
    public boolean offerStorm() {
        if (stage != 12 || pillars != ALL_PILLARS) return false;
        stage = 13; trust = Math.min(100, trust + 4); hasTarget = false; return true;
    }

    public boolean defeatGuardian() {
        if (stage != 13) return false;
        // Trust is capped at 100 and fragments at 64 here.
        stage = 14; trust = Math.min(100, trust + 6); pendingFragments = Math.min(64, pendingFragments + 12); hasTarget = false;
        return true;
    }

    public boolean finishEpilogue() {
        if (stage != 14) return false;
        stage = 15; return true;
    }

    public boolean reportGrove() {
        if (stage != 9 || !wolfBond) return false;
        stage = 10; trust = Math.min(100, trust + 8); hasTarget = false; return true;
    }

    /**
     * The cloth can be claimed only in stage 10, and returnStandard consumes it to reach stage 11.
     */
    public boolean claimCloth() {
        if (stage != 10) return false;
        cloth = true; return true;
    }

    public boolean returnStandard() {
        if (stage != 10 || !cloth) return false;
        stage = 11; cloth = false; trust = Math.min(100, trust + 8); hasTarget = false; return true;
    }

    public boolean defeatCaptain() {
        // oathSeal both marks the win and blocks a repeat grant.
        if (stage != 11 || oathSeal) return false;
        stage = 12; oathSeal = true; trust = Math.min(100, trust + 12); pendingFragments = Math.min(64, pendingFragments + 8); hasTarget = false;
        return true;
    }

    // Grants up to the daily cap of repeatable trust, never past 100
    public int repeatTrust(long day, int amount) {
        if (trustDay != day) { trustDay = day; trustToday = 0; }
        // With DAILY_REPEAT_TRUST 6 and trust 50, a den grant of 4 adds 4, a patrol grant of 2
        // that day adds 2, and further grants add 0 until the day changes; at trust 99 the den
        // grant adds 1. Math.max keeps add from going negative when trust is already above 100.
        int add = Math.max(0, Math.min(amount, Math.min(DAILY_REPEAT_TRUST - trustToday, 100 - trust)));
        trustToday += add; trust += add; return add;
    }

    public NBTTagCompound write() {
        NBTTagCompound tag = new NBTTagCompound();
        // QuestOnlyFragments is always written true, so read never credits the legacy stage
        // fragments to a save made here.
        tag.func_74768_a("Stage", stage); tag.func_74768_a("Trust", trust); tag.func_74768_a("Kills", kills); tag.func_74757_a("QuestOnlyFragments", true);
        tag.func_74768_a("Bread", pendingBread); tag.func_74768_a("Fragments", pendingFragments); tag.func_74757_a("Satchel", satchel);
        tag.func_74757_a("Voucher", repairVoucher); tag.func_74757_a("FunerarySeal", funerarySeal);
        tag.func_74757_a("MemorySeal", memorySeal); tag.func_74757_a("StandardCloth", cloth); tag.func_74768_a("Pillars", pillars); tag.func_74757_a("OathSeal", oathSeal); tag.func_74757_a("DocumentationReceived", documentationReceived); tag.func_74757_a("HasTarget", hasTarget);
        tag.func_74772_a("Target", target); tag.func_74768_a("HunterTask", hunterTask); tag.func_74768_a("HunterKills", hunterKills);
        tag.func_74757_a("WolfBond", wolfBond); tag.func_74772_a("TrustDay", trustDay); tag.func_74768_a("TrustToday", trustToday);
        tag.func_74772_a("HunterDay", hunterDay); tag.func_74772_a("HealerDay", healerDay); tag.func_74772_a("HerbDay", herbDay); tag.func_74772_a("FarmerDay", farmerDay);
        // Companion is written only when set, and read restores it only when the key is present.
        tag.func_74768_a("DefencesWon", defencesWon); if (companion != null) tag.func_186854_a("Companion", companion);
        NBTTagList wolves = new NBTTagList(); for (UUID id : bondedWolves) { NBTTagCompound w = new NBTTagCompound(); w.func_186854_a("Id", id); wolves.func_74742_a(w); } tag.func_74782_a("BondedWolves", wolves);
        // Empty stacks are skipped; each other stack is saved as its own compound.
        NBTTagList items = new NBTTagList(); for (ItemStack stack : pendingItems) if (!stack.func_190926_b()) items.func_74742_a(stack.func_77955_b(new NBTTagCompound()));
        tag.func_74782_a("PendingItems", items);
        return tag;
    }

    public static CampaignProgress read(NBTTagCompound tag) {
        CampaignProgress p = new CampaignProgress();
        // Missing keys read as 0 or false, so an empty tag loads as a fresh player at stage 0.
        p.stage = Math.max(0, Math.min(CampaignProgress.MAX_STAGE, tag.func_74762_e("Stage")));
        // cloth survives only in stage 10, the one stage where claimCloth can set it.
        p.funerarySeal = tag.func_74767_n("FunerarySeal"); p.memorySeal = tag.func_74767_n("MemorySeal"); p.cloth = tag.func_74767_n("StandardCloth") && p.stage == 10;
        // Pillar bits are kept only in stage 12 and clamped to 0 to 7.
        p.pillars = p.stage == 12 ? Math.max(0, Math.min(ALL_PILLARS, tag.func_74762_e("Pillars"))) : 0;
        // Any stage from 12 on means defeatCaptain has run, so oathSeal is forced true there.
        p.oathSeal = tag.func_74767_n("OathSeal") || p.stage >= 12; p.documentationReceived = tag.func_74767_n("DocumentationReceived");
        p.trust = Math.max(0, Math.min(100, tag.func_74762_e("Trust"))); p.kills = Math.max(0, Math.min(3, tag.func_74762_e("Kills")));
        // A stage 9 save with memorySeal, 40 fragments and no QuestOnlyFragments gains 1 plus 30
        // in the next step and is cut to 64.
        p.pendingBread = Math.max(0, Math.min(64, tag.func_74762_e("Bread"))); p.pendingFragments = Math.max(0, Math.min(64, tag.func_74762_e("Fragments")));
        // Saves without the QuestOnlyFragments flag get their stage fragments credited once
        if (!tag.func_74767_n("QuestOnlyFragments")) p.pendingFragments = Math.min(64, p.pendingFragments + (p.stage >= 3 ? 1 : 0) + (p.memorySeal ? 30 : 0));
        p.satchel = tag.func_74767_n("Satchel");
        p.repairVoucher = tag.func_74767_n("Voucher"); p.hasTarget = tag.func_74767_n("HasTarget"); p.target = tag.func_74763_f("Target");
        // hunterKills is clamped to 4, the den target and the larger of the two goals.
        p.hunterTask = Math.max(0, Math.min(2, tag.func_74762_e("HunterTask"))); p.hunterKills = Math.max(0, Math.min(4, tag.func_74762_e("HunterKills")));
        p.wolfBond = tag.func_74767_n("WolfBond");
        // Absent day keys become -1 rather than 0, matching a fresh player.
        p.trustDay = tag.func_74764_b("TrustDay") ? tag.func_74763_f("TrustDay") : -1L; p.trustToday = Math.max(0, Math.min(DAILY_REPEAT_TRUST, tag.func_74762_e("TrustToday")));
        p.hunterDay = tag.func_74764_b("HunterDay") ? tag.func_74763_f("HunterDay") : -1L;
        p.healerDay = tag.func_74764_b("HealerDay") ? tag.func_74763_f("HealerDay") : -1L;
        p.herbDay = tag.func_74764_b("HerbDay") ? tag.func_74763_f("HerbDay") : -1L;
        p.farmerDay = tag.func_74764_b("FarmerDay") ? tag.func_74763_f("FarmerDay") : -1L;
        p.defencesWon = Math.max(0, tag.func_74762_e("DefencesWon"));
        if (tag.func_186855_b("Companion")) p.companion = tag.func_186857_a("Companion");
        NBTTagList wolves = tag.func_150295_c("BondedWolves", 10); for (int i = 0; i < wolves.func_74745_c(); i++) if (wolves.func_150305_b(i).func_186855_b("Id")) p.bondedWolves.add(wolves.func_150305_b(i).func_186857_a("Id"));
        // At most the first 36 entries are read, and empty stacks are dropped.
        NBTTagList items = tag.func_150295_c("PendingItems", 10); for (int i = 0; i < items.func_74745_c() && i < 36; i++) { ItemStack stack = new ItemStack(items.func_150305_b(i)); if (!stack.func_190926_b()) p.pendingItems.add(stack); }
        return p;
    }
}
