/*
 * Drives the three boss encounters and their reset rules in a live server world. Each test builds
 * a site, retrying at a larger x until the builder returns true, then sets a player's campaign
 * stage and posts right-clicks on site blocks through the event bus. It fights the boss with fight
 * and checks the stage advance and seals. Helpers find the first living entity of a type, count
 * living adds tagged DaciaEncounterAdd, and move a player to a block's centre.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class BossTest {
    static void click(EntityPlayerMP p, BlockPos pos) {
        // Posts a right-click on the UP face of pos, with the hit vector at the block's corner, so
        // the mod's event handlers react as to a player's click.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, EnumHand.MAIN_HAND, pos, EnumFacing.UP, new Vec3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())));
    }
    /**
     * The player's campaign record in the world's CampaignData, looked up by the player's UUID.
     */
    static CampaignProgress progress(EntityPlayerMP p) { return CampaignData.get(p.field_70170_p).player(p.func_110124_au()); }
    static <T> T find(Class<T> type) {
        // Returns the first living entity of the type in the loaded list, or null if there is
        // none.
        for (Entity e : Host.world().field_72996_f) if (type.isInstance(e) && e.func_70089_S()) return type.cast(e);
        return null;
    }
    static long adds() { return Host.world().field_72996_f.stream().filter(e -> e.func_70089_S() && e.getEntityData().func_74767_n("DaciaEncounterAdd")).count(); }
    /**
     * Centres the player on the block's x and z by adding 0.5, at the block's own y.
     */
    static void to(EntityPlayerMP p, BlockPos at) { p.func_70634_a(at.func_177958_n() + .5, at.func_177956_o(), at.func_177952_p() + .5); }

    @Test
    void cairnWarden() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        int x = 600;
        while (!BurialCairns.build(w, x, 600, false)) x += 40;
        CampaignData data = CampaignData.get(w);
        BlockPos altar = data.sitesOfType("cairn").get(0), seal = data.sitesOfType("cairn_seal").get(0);
        // Stage 7 lets the seal click grant funerarySeal and the altar click raise the stage to 8.
        // A second altar click then starts the fight.
        progress(p).stage = 7;
        to(p, seal.func_177984_a());
        click(p, seal);
        assertTrue(progress(p).funerarySeal);
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        assertEquals(8, progress(p).stage);
        click(p, altar);
        CairnWarden warden = find(CairnWarden.class);
        assertNotNull(warden);
        // Damage counts only from enrolled players inside the arena; a fifth player is refused.
        EntityPlayerMP[] others = new EntityPlayerMP[4];
        // Four more players stand at offset (1, 0, 2). Before any of them enrolls, a hit from
        // others[0] is refused.
        for (int i = 0; i < 4; i++) { others[i] = Host.server.login("P" + i); to(others[i], altar.func_177982_a(1, 0, 2)); }
        float hp = warden.func_110143_aJ();
        assertFalse(warden.func_70097_a(new EntityDamageSource("player", others[0], others[0]), 5));
        // All four click at stage 8. With p already enrolled, the encounter holds 4 players, so
        // others[3] is left out.
        for (EntityPlayerMP o : others) { progress(o).stage = 8; click(o, altar); }
        CairnData.Encounter e = CairnData.get(w).at(altar);
        assertEquals(4, e.players.size());
        assertFalse(e.players.contains(others[3].func_110124_au()));
        // others[0] is enrolled but moved to offset (0, 0, 13), and its hit is refused with the
        // boss's health unchanged.
        to(others[0], altar.func_177982_a(0, 0, 13));
        assertFalse(warden.func_70097_a(new EntityDamageSource("player", others[0], others[0]), 5));
        assertEquals(hp, warden.func_110143_aJ());
        // The others are moved 40 blocks out so that only p fights, with a limit of 1200 ticks.
        for (EntityPlayerMP o : others) to(o, altar.func_177982_a(0, 0, 40));
        // The win must set stage 9 and memorySeal and turn the altar block into MEMORY_SANCTUARY.
        Seen seen = fight(warden, p, 1200);
        assertTrue(seen.hurt > 0);
        assertTrue(seen.adds.contains(RestlessAncestor.class) && seen.adds.contains(AncientArcher.class));
        assertEquals(9, progress(p).stage);
        assertTrue(progress(p).memorySeal);
        assertEquals(ModBlocks.MEMORY_SANCTUARY, w.func_180495_p(altar).func_177230_c());
    }

    /**
     * Result of fight. hurt counts ticks that began with p below 20 health, and adds holds the
     * class of each tagged add seen.
     */
    static final class Seen { int hurt; java.util.Set<Class<?>> adds = new java.util.HashSet<>(); }

    /** Hits the boss from behind every 12 ticks; counts the ticks the boss's attacks hurt the player and the adds seen. */
    static Seen fight(net.minecraft.entity.EntityLivingBase boss, EntityPlayerMP p, int limit) {
        // Arms p with the FALX in the main-hand slot for every swing.
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.FALX));
        Seen seen = new Seen();
        for (int i = 0; i < limit && boss.func_70089_S(); i++) {
            // Health is read before being reset to 20 each tick, so hurt counts ticks after which
            // the previous tick's damage had landed.
            if (p.func_110143_aJ() < 20) seen.hurt++;
            for (Entity x : Host.world().field_72996_f) if (x.getEntityData().func_74767_n("DaciaEncounterAdd")) seen.adds.add(x.getClass());
            p.func_70606_j(20);
            // On every 12th tick, starting at 0, p is placed 1.5 blocks behind the boss, opposite
            // its look vector and at the floor of its y, and then swings. A limit of 1200 gives at
            // most 100 swings.
            if (i % 12 == 0) {
                Vec3d look = boss.func_70676_i(1f);
                p.func_70634_a(boss.field_70165_t - look.field_72450_a * 1.5, Math.floor(boss.field_70163_u), boss.field_70161_v - look.field_72449_c * 1.5);
                p.func_71059_n(boss);
            }
            Host.ticks(1);
        }
        return seen;
    }

    @Test
    void hillfortCaptain() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        int x = 2000;
        while (!Hillforts.build(w, x, 600)) x += 64;
        CampaignData data = CampaignData.get(w);
        BlockPos altar = data.sitesOfType("hillfort").get(0);
        progress(p).stage = 11;
        // At stage 11, one altar click from offset (0, 0, 2) summons the boss.
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        OathCaptain boss = find(OathCaptain.class);
        assertNotNull(boss);
        Seen seen = fight(boss, p, 2400);
        assertTrue(seen.hurt > 0);
        assertTrue(seen.adds.contains(Oathbreaker.class));
        assertFalse(boss.func_70089_S());
        assertEquals(12, progress(p).stage);
        assertTrue(progress(p).oathSeal);
        // The Sanctuary altar: a binding from fragments, gold and string, then a held tool consecrated; a lost seal replaced.
        BlockPos sanctuary = data.sitesOfType("hillfort_sanctuary").get(0);
        to(p, sanctuary.func_177982_a(1, 0, 0));
        // The inventory is cleared and given 4 FRAGMENT and two other stacks, and held slot 8 is
        // chosen so the hand stays empty. The click must then yield one CONSECRATED_BINDING.
        java.util.Collections.fill(p.field_71071_by.field_70462_a, ItemStack.field_190927_a);
        p.field_71071_by.func_70441_a(new ItemStack(ModItems.FRAGMENT, 4));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151043_k));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151007_F, 2));
        p.field_71071_by.field_70461_c = 8;
        click(p, sanctuary);
        assertEquals(1, CampaignService.count(p, ModItems.CONSECRATED_BINDING));
        // With a PICKAXE held, the next click must consecrate it and use up the binding.
        ItemStack pick = new ItemStack(ModItems.PICKAXE);
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, pick);
        click(p, sanctuary);
        assertTrue(Consecration.is(p.func_184614_ca()));
        assertEquals(0, CampaignService.count(p, ModItems.CONSECRATED_BINDING));
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
        // With the hand empty and func_70095_a(true) set for that click only, the altar must give
        // one OATH_SEAL.
        p.func_70095_a(true);
        click(p, sanctuary);
        p.func_70095_a(false);
        assertEquals(1, CampaignService.count(p, ModItems.OATH_SEAL));
    }

    @Test
    void skyGuardian() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        int x = 3000;
        while (!SkySanctuaries.build(w, x, 600)) x += 64;
        CampaignData data = CampaignData.get(w);
        BlockPos altar = data.sitesOfType("sky").get(0);
        progress(p).stage = 12;
        // Twenty-four of this block are added before the three pillar clicks, after which pillars
        // must read 7.
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150347_e), 24));
        for (int i = 0; i < 3; i++) {
            BlockPos pillar = data.sitesOfType("sky_pillar_" + i).get(0);
            to(p, pillar.func_177982_a(1, 0, 1));
            click(p, pillar);
        }
        assertEquals(7, progress(p).pillars);
        // The fragments and two other stacks, at stage 12, let the first altar click move the
        // stage to 13. The second click summons the boss.
        p.field_71071_by.func_70441_a(new ItemStack(ModItems.FRAGMENT, 8));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151042_j, 4));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151043_k, 1));
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        assertEquals(13, progress(p).stage);
        click(p, altar);
        StormGuardian boss = find(StormGuardian.class);
        assertNotNull(boss);
        Seen seen = fight(boss, p, 3000);
        assertTrue(seen.hurt > 0);
        assertTrue(seen.adds.contains(StormWisp.class));
        assertFalse(boss.func_70089_S());
        assertEquals(14, progress(p).stage);
    }

    @Test
    void watchdogResets() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        int x = 4000;
        while (!BurialCairns.build(w, x, 600, false)) x += 40;
        BlockPos altar = null;
        // Keeps a cairn at or beyond the final x, which skips sites built by other tests at lower
        // x.
        for (BlockPos a : CampaignData.get(w).sitesOfType("cairn")) if (a.func_177958_n() >= x) altar = a;
        CairnData.Encounter e = CairnData.get(w).at(altar);
        progress(p).stage = 8;
        // Peaceful: the encounter resets and its adds go.
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        CairnWarden warden = find(CairnWarden.class);
        // A 50-point hit makes the encounter spawn adds, which are checked one tick later.
        warden.func_70097_a(new EntityDamageSource("player", p, p), 50);
        Host.ticks(1);
        assertTrue(adds() > 0);
        // One tick on PEACEFUL is enough. Back on NORMAL, the encounter must be inactive, with the
        // warden gone and no adds left.
        w.func_72912_H().setDifficulty(net.minecraft.world.EnumDifficulty.PEACEFUL);
        Host.ticks(1);
        w.func_72912_H().setDifficulty(net.minecraft.world.EnumDifficulty.NORMAL);
        Host.ticks(1);
        assertFalse(e.active);
        assertNull(find(CairnWarden.class));
        assertEquals(0, adds());
        // The players left.
        click(p, altar);
        assertTrue(e.active);
        // Keeping p 60 blocks away for 201 ticks must end the encounter and remove the warden.
        to(p, altar.func_177982_a(0, 0, 60));
        Host.ticks(201);
        assertFalse(e.active);
        assertNull(find(CairnWarden.class));
        // The boss is gone.
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        // Removing the warden directly and waiting 101 ticks must also end the encounter.
        find(CairnWarden.class).func_70106_y();
        Host.ticks(101);
        assertFalse(e.active);
    }

    @Test
    void standaloneBossesFromEggs() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        // The stage is saved so that each egg-spawned boss, fought alone, can be shown to leave it
        // unchanged.
        int stage = progress(p).stage;
        for (String id : new String[] {"cairn_warden", "oath_captain", "storm_guardian"}) {
            // Each egg is used on the UP face of the block below Host.ground(5000, 600), with p
            // placed at offset (2, 1, 0).
            BlockPos at = Host.ground(5000, 600).func_177977_b();
            to(p, at.func_177982_a(2, 1, 0));
            ItemStack egg = new ItemStack(net.minecraft.init.Items.field_151063_bx);
            net.minecraft.item.ItemMonsterPlacer.func_185078_a(egg, new net.minecraft.util.ResourceLocation("dacia", id));
            p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, egg);
            egg.func_77973_b().func_180614_a(p, w, at, EnumHand.MAIN_HAND, EnumFacing.UP, .5f, 1f, .5f);
            net.minecraft.entity.EntityLivingBase boss = null;
            // Takes the living entity whose registry path equals id and that lacks the seen tag,
            // so a boss left from an earlier pass is skipped. The tag is then set on the one
            // found.
            for (Entity e : w.field_72996_f) if (e.func_70089_S() && !e.getEntityData().func_74767_n("seen") && net.minecraft.entity.EntityList.func_191301_a(e) != null
                    && id.equals(net.minecraft.entity.EntityList.func_191301_a(e).func_110623_a())) boss = (net.minecraft.entity.EntityLivingBase) e;
            assertNotNull(boss, id);
            boss.getEntityData().func_74757_a("seen", true);
            // Each boss gets up to 4000 ticks. It must die after having hurt p, and the campaign
            // stage must stay the same.
            Seen seen = fight(boss, p, 4000);
            assertTrue(seen.hurt > 0, id);
            assertFalse(boss.func_70089_S(), id);
            assertEquals(stage, progress(p).stage);
        }
    }
}
