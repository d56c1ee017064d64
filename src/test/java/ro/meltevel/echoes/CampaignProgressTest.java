/*
 * Tests CampaignProgress on its own, with no world involved. One test walks the whole quest chain.
 * Its step methods return false when a step's condition is unmet and true when the step is taken,
 * and the test checks stage, trust and pending rewards along the way. One test checks how the
 * repeat trust allowance runs out and comes back. One test round-trips the record through write
 * and read, including tags holding values the reader must bring back into range.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import org.junit.jupiter.api.Test;

class CampaignProgressTest {
    @Test
    void questChainMovesStageByStage() {
        CampaignProgress p = new CampaignProgress();
        // Completing supplies before accepting them is refused, so acceptSupplies must come first.
        assertFalse(p.completeSupplies());
        assertTrue(p.acceptSupplies());
        assertTrue(p.completeSupplies());
        // Finishing the supplies step leaves stage 2, 8 trust and 4 bread waiting to be claimed.
        assertEquals(2, p.stage); assertEquals(8, p.trust); assertEquals(4, p.pendingBread);
        assertFalse(p.completeAncestors());
        // Five ancestor kills leave kills at 3, so the counter stops at the quest's target instead
        // of counting every kill.
        for (int i = 0; i < 5; i++) p.ancestorKill();
        assertEquals(3, p.kills);
        assertTrue(p.completeAncestors());
        assertTrue(p.remember());
        // deliverSatchel fails until the satchel flag is set; here the flag is set directly rather
        // than through the watchpost chest.
        assertFalse(p.deliverSatchel());
        p.satchel = true;
        assertTrue(p.deliverSatchel());
        assertTrue(p.presentEquipment());
        assertTrue(p.repairVoucher);
        assertTrue(p.acceptCairn());
        // prepareCairn is refused until funerarySeal is set.
        assertFalse(p.prepareCairn());
        p.funerarySeal = true;
        assertTrue(p.prepareCairn());
        assertTrue(p.defeatWarden());
        // A second defeatWarden returns false, so the last step cannot be repeated for more trust.
        assertFalse(p.defeatWarden());
        // The trust total is 8+8+10+10+6+8+12 = 62, and 40 fragments are pending after the warden.
        assertEquals(9, p.stage); assertEquals(8 + 8 + 10 + 10 + 6 + 8 + 12, p.trust); assertEquals(40, p.pendingFragments);
    }

    @Test
    void dailyTrustIsCapped() {
        CampaignProgress p = new CampaignProgress();
        // Three calls with the same first argument give 4, then 2, then 0, so that value is capped
        // at 6 trust in all; with 2 as the first argument the full 4 is given again.
        assertEquals(4, p.repeatTrust(1, 4));
        assertEquals(2, p.repeatTrust(1, 4));
        assertEquals(0, p.repeatTrust(1, 4));
        assertEquals(4, p.repeatTrust(2, 4));
    }

    @Test
    void survivesWriteAndReadWithClamps() {
        CampaignProgress p = new CampaignProgress();
        // Only stage, trust, pillars, wolfBond, hunterDay and the bonded wolf are set; everything
        // else keeps its fresh value.
        p.stage = 12; p.trust = 70; p.pillars = 0b101; p.wolfBond = true; p.hunterDay = 5;
        UUID wolf = UUID.randomUUID(); p.bondedWolves.add(wolf); p.companion = wolf;
        CampaignProgress q = CampaignProgress.read(p.write());
        assertEquals(12, q.stage); assertEquals(70, q.trust); assertEquals(0b101, q.pillars);
        // oathSeal was never set on p yet reads back true, so read fills it in from the other
        // saved values; healerDay, left at its default, reads back as -1.
        assertTrue(q.wolfBond && q.oathSeal); assertEquals(5, q.hunterDay); assertEquals(-1L, q.healerDay);
        assertTrue(q.bondedWolves.contains(wolf)); assertEquals(wolf, q.companion);
        // A second written tag gets out-of-range entries: stage and trust come back clamped to 15
        // and 100, while pillars 7 comes back as 0 even though 0b101 survived.
        NBTTagCompound bad = p.write();
        bad.func_74768_a("Stage", 99); bad.func_74768_a("Trust", 250); bad.func_74768_a("Pillars", 7);
        CampaignProgress r = CampaignProgress.read(bad);
        assertEquals(15, r.stage); assertEquals(100, r.trust); assertEquals(0, r.pillars);
    }
}
