/*
 * Runs the campaign end to end inside a booted singleplayer host, with the player standing near a
 * recorded memorial stone. Most tests start with progress(), which resets the shared progress
 * record in place and empties the inventory. A test then spawns a resident of one role and drives
 * it through act(). act() sends the same Action message a journal button sends and returns the
 * Note from the State the server answers with. Quest sites are recorded in CampaignData and
 * reached by posting right-click events on the Forge bus. Assertions read progress fields,
 * inventory counts, advancements, sound packets and chat sent to the player. The world and player
 * are static and shared by every test, so a test relies only on what it sets itself.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketSoundEffect;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The campaign in singleplayer, the player in a recorded village (memorial at 12,64,12, origin 0,-16). */
class CampaignTest {
    static final BlockPos MEMORIAL = new BlockPos(12, 64, 12);
    /**
     * Set once in recordVillage and used by every test and helper.
     */
    static EntityPlayerMP player;
    static WorldServer world;

    @BeforeAll
    static void village() {
        // Boots the host on the client side; the server world and player used below come from Host
        // afterwards.
        Host.boot(Side.CLIENT);
        recordVillage();
    }

    /** The player at the test village, whose memorial stone is recorded (boots the server if nothing has). */
    static void recordVillage() {
        world = Host.world();
        player = Host.player;
        // Puts the player at (8.5, 64, 8.5), within reach of the memorial at 12,64,12 and of
        // residents spawned at x 11.5.
        player.func_70012_b(8.5, 64, 8.5, 0, 0);
        // The recorded site is what the journal reports as its stage 3 Target and what the
        // memorial click handler checks; placing the block gives that click a block to land on.
        CampaignData.get(world).site("memorial", MEMORIAL);
        world.func_175656_a(MEMORIAL, ModBlocks.MEMORIAL_STONE.func_176223_P());
    }

    /**
     * Resets the record CampaignData already holds instead of replacing it, so the object this
     * returns is the one the server reads. The reset copies every public, non-static, non-final
     * field from a new CampaignProgress.
     */
    static CampaignProgress progress() {
        CampaignProgress p = CampaignData.get(world).player(player.func_110124_au());
        try { // back to a fresh campaign
            CampaignProgress fresh = new CampaignProgress();
            for (Field f : CampaignProgress.class.getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) f.set(p, f.get(fresh));
        } catch (IllegalAccessException e) { throw new AssertionError(e); }
        // The copy loop skips final fields, so pending items are emptied separately.
        p.pendingItems.clear();
        // Every main inventory slot is emptied, so item counts in a test start at zero.
        Collections.fill(player.field_71071_by.field_70462_a, ItemStack.field_190927_a);
        return p;
    }

    static void give(Item item, int n) { player.field_71071_by.func_70441_a(new ItemStack(item, n)); }

    static int count(Item item) { return CampaignService.count(player, item); }

    /**
     * Builds the resident from the registry name "dacian_" + role and spawns it at (11.5, 64,
     * 8.5), three blocks along x from the player; a refused spawn fails the test.
     */
    static DacianResident resident(String role) {
        DacianResident npc = DacianPeople.create("dacian_" + role, world);
        npc.func_70012_b(11.5, 64, 8.5, 0, 0);
        assertTrue(world.func_72838_d(npc));
        return npc;
    }

    /**
     * Reads the last message the channel sent to this player; if that message was not a State, the
     * cast throws.
     */
    static NBTTagCompound state() { return ((CampaignNetwork.State) CampaignNetwork.CHANNEL.lastSentTo(player)).data; }

    /** A journal button: the Action message, answered with a fresh State. */
    static String act(DacianResident npc, int action) {
        // The server takes one journal action every few ticks, so lastActionTick is pushed to
        // Long.MIN_VALUE before each press; without this, back-to-back presses would be rejected.
        CampaignData.get(world).player(player.func_110124_au()).lastActionTick = Long.MIN_VALUE;
        CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.Action(npc.func_145782_y(), action));
        // The answer's Note is passed through Tr.plain so it can be compared with the English
        // strings below.
        return Tr.plain(state().func_74779_i("Note"));
    }

    static boolean made(String path) {
        // True once the player has completed the advancement dacia:story/<path>.
        return player.func_192039_O().isDone(Host.server.func_191949_aK().func_192778_a(new ResourceLocation("dacia", "story/" + path)));
    }

    /**
     * Counts only sound effect packets in the player's connection log; tests compare this count
     * before and after an action.
     */
    static long sounds() { return player.field_71135_a.sent.stream().filter(s -> s instanceof SPacketSoundEffect).count(); }

    static void spawn(net.minecraft.entity.EntityLiving mob, double x, double z) {
        mob.func_70012_b(x, 64, z, 0, 0);
        world.func_72838_d(mob);
    }

    /** The host's part of a right click on a block. */
    static boolean click(BlockPos pos) {
        // Returns the value of post, which is true when a handler cancelled the event; the
        // campaign cancels clicks it consumes, even when the click changes nothing.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos, EnumFacing.UP, new Vec3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())));
    }

    @Test
    void journalOpensWithState() {
        // Stage 3 is the memorial step, so the State's Target should be the memorial site.
        progress().stage = 3;
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, new ItemStack(ModItems.JOURNAL));
        // the host: RightClickItem, then the item's own use
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND)))
            ModItems.JOURNAL.func_77659_a(world, player, EnumHand.MAIN_HAND);
        // The item use has already sent a State with the stage and target before any screen
        // exists.
        assertEquals(3, state().func_74762_e("Stage"));
        assertEquals(MEMORIAL.func_177986_g(), state().func_74763_f("Target"));
        // The journal screen opens only after one tick, when the State reaches the client.
        Host.ticks(1);
        assertInstanceOf(JournalScreen.class, Minecraft.func_71410_x().currentScreen);
    }

    @Test
    void talkingOpensTheResidentsDialog() {
        progress();
        DacianResident keeper = resident("keeper");
        // The interaction itself returns false; the dialog comes from the State it sends, which
        // names the role and the resident's entity id.
        assertFalse(player.func_190775_a(keeper, EnumHand.MAIN_HAND));
        assertEquals("keeper", state().func_74779_i("Role"));
        assertEquals(keeper.func_145782_y(), state().func_74762_e("Npc"));
        // Action 1 accepts the keeper's first quest; its note offers either supply, and the stage
        // becomes 1.
        assertEquals("Bring 12 bread OR 16 planks. Choose which to hand over.", act(keeper, 1));
        assertEquals(1, state().func_74762_e("Stage"));
        // Removed so the shared world does not keep an extra keeper for later tests.
        keeper.func_70106_y();
    }

    @Test
    void keepersChainFromZeroToFifteen() {
        CampaignProgress p = progress();
        DacianResident keeper = resident("keeper");
        act(keeper, 1);
        // Accepting the first quest also grants the first_steps advancement.
        assertTrue(made("first_steps"));
        give(Items.field_151025_P, 5);
        // Five bread is short of the 12 asked for, so action 2 refuses the bread payment.
        assertEquals("Not enough ordinary supplies. Named items are never consumed.", act(keeper, 2));
        give(Item.func_150898_a(Blocks.field_150344_f), 16);
        long sounds = sounds();
        // Action 3 pays with the 16 planks instead: all the planks are taken, the 5 bread stay,
        // and exactly one sound packet is sent.
        act(keeper, 3);
        assertEquals(0, count(Item.func_150898_a(Blocks.field_150344_f)));
        assertEquals(5, count(Items.field_151025_P));
        assertEquals(sounds + 1, sounds());
        assertTrue(made("bread_shared"));
        // Action 4 is refused until kills reaches the quest's 3.
        assertEquals("That action is not available yet.", act(keeper, 4));
        p.kills = 3;
        act(keeper, 4);
        assertEquals(3, p.stage);
        // Claiming pays the pending rewards: bread goes from 5 to 9, and 4 fragments arrive.
        assertEquals("Rewards claimed.", act(keeper, 7));
        assertEquals(9, count(Items.field_151025_P));
        assertEquals(4, count(ModItems.FRAGMENT));
        // Stage 4 is set directly; the memorial click that leads to it is covered by questSites.
        p.stage = 4;
        give(ModItems.COURIER_SATCHEL, 1);
        act(keeper, 5);
        assertEquals(5, p.stage);
        // Without a listed weapon, action 6 names the items that count; once the sica is carried,
        // the step passes and the sica is still there afterwards.
        assertEquals("Carry a falx, sica, Dacian spear or Dacian Shield. You keep the item.", act(keeper, 6));
        give(ModItems.SICA, 1);
        act(keeper, 6);
        assertTrue(p.repairVoucher && p.stage == 6 && count(ModItems.SICA) == 1);
        // Action 11 moves stage 6 to 7 and needs no item.
        act(keeper, 11);
        assertEquals(7, p.stage);
        p.stage = 9; // the Cairn Warden's part
        // At stage 9, action 17 is refused until wolfBond is set, and then it advances to 10.
        act(keeper, 17);
        assertEquals(9, p.stage);
        p.wolfBond = true;
        act(keeper, 17);
        assertEquals(10, p.stage);
        // Action 18 waits for a standard cloth; the cloth is taken and a broken standard comes
        // back.
        act(keeper, 18);
        assertEquals(10, p.stage);
        give(ModItems.STANDARD_CLOTH, 1);
        act(keeper, 18);
        assertEquals(11, p.stage);
        assertEquals(1, count(ModItems.BROKEN_STANDARD));
        p.stage = 14; // the hillfort and sky sanctuary bosses
        // Action 19 at stage 14 finishes the chain: stage 15, the village standard and the
        // pact_restored advancement.
        assertTrue(act(keeper, 19).startsWith("The pact is restored."));
        assertEquals(15, p.stage);
        assertEquals(1, count(ModItems.VILLAGE_STANDARD));
        assertTrue(made("pact_restored"));
        keeper.func_70106_y();
    }

    @Test
    void smithsCommissionsAndVoucher() {
        CampaignProgress p = progress();
        p.stage = 5;
        // The falx commission needs at least 20 trust: at 19 it is unavailable, and at exactly 20
        // it takes the 3 iron ingots and 2 fragments.
        p.trust = 19;
        DacianResident smith = resident("smith");
        give(Items.field_151042_j, 3);
        give(ModItems.FRAGMENT, 2);
        assertEquals("That action is not available yet.", act(smith, 9));
        p.trust = 20;
        assertEquals("Your falx is ready.", act(smith, 9));
        assertEquals(0, count(Items.field_151042_j) + count(ModItems.FRAGMENT));
        // With the materials used up, the same action answers with its cost.
        assertEquals("A falx commission costs 3 iron ingots and 2 ancestral fragments.", act(smith, 9));
        ItemStack falx = new ItemStack(ModItems.FALX);
        // The falx gets a value of 40 that repair must bring back to 0; it sits in the selected
        // slot, which is where action 10 looks.
        falx.func_77964_b(40);
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, falx);
        assertEquals("You need the repair voucher from Iron for the Living.", act(smith, 10));
        p.repairVoucher = true;
        assertEquals("Equipment repaired. Its name and enchantments are preserved.", act(smith, 10));
        assertEquals(0, falx.func_77952_i());
        // The voucher is used up by the repair.
        assertFalse(p.repairVoucher);
        p.memorySeal = true;
        give(Items.field_151042_j, 8);
        give(Items.field_151116_aA, 4);
        give(Item.func_150898_a(Blocks.field_150325_L), 2);
        // Wolf Guard armour needs memorySeal plus 8, 4 and 2 of the three materials given just
        // before.
        assertEquals("Your Wolf Guard armour is ready.", act(smith, 12));
        assertEquals(1, count(ModItems.WOLF_GUARD_CHEST));
        Collections.fill(player.field_71071_by.field_70462_a, new ItemStack(Items.field_151042_j, 64));
        // With every slot filled, the smith asks for one free slot instead of making anything.
        assertEquals("Make one empty inventory slot first.", act(smith, 9));
        smith.func_70106_y();
    }

    @Test
    void huntersDenPatrolAndRumours() {
        CampaignProgress p = progress();
        DacianResident hunter = resident("hunter");
        // The den (action 20) needs 20 trust.
        assertEquals("Earn 20 village trust before the Hunter shares the den.", act(hunter, 20));
        p.trust = 20;
        act(hunter, 20);
        // Action 21 reports hunterKills against the 4 needed.
        assertEquals("Spirits defeated: 0/4.", act(hunter, 21));
        p.hunterKills = 4;
        // Four kills clear the den, which sets wolfBond and grants wolf_den.
        assertTrue(act(hunter, 21).startsWith("The den is clean."));
        assertTrue(p.wolfBond && made("wolf_den"));
        assertEquals("Spirit Patrol: defeat 3 spirits, then report to a Hunter.", act(hunter, 22));
        p.hunterKills = 3;
        // Action 22 starts the patrol, and action 23 reports it once hunterKills reaches 3, paying
        // 6 and 16 of two items.
        act(hunter, 23);
        assertEquals(6, count(Items.field_179557_bn));
        assertEquals(16, count(Items.field_151032_g));
        // A second patrol on the same day is refused.
        assertEquals("The paths are quiet today. Return tomorrow.", act(hunter, 22));
        CampaignData.get(world).site("cairn", new BlockPos(8, 64, 73));
        // The cairn at z 73 lies 73 - 8.5 = 64.5 blocks from z 8.5, where both the player and the
        // hunter stand, which rounds to about 65; a larger z is south.
        assertEquals("The Hunter speaks of a burial cairn about 65 blocks south (8, 73).", act(hunter, 24));
        hunter.func_70106_y();
    }

    @Test
    void healersTendingAndHerbs() {
        progress();
        DacianResident healer = resident("healer");
        // Health is dropped to 5 so the tending can be seen to restore it to the maximum.
        player.func_70606_j(5F);
        assertEquals("Your wounds are cleaned and bound. Harmful effects are removed. Once per day.", act(healer, 30));
        assertEquals(player.func_110138_aP(), player.func_110143_aJ());
        // Tending is allowed once per day.
        assertEquals("The Healer has already tended you today.", act(healer, 30));
        give(Items.field_151015_O, 4);
        give(Item.func_150898_a(Blocks.field_150338_P), 3);
        // Four wheat and three mushrooms fall short; a fourth mushroom of another kind completes
        // the 4, because mushrooms are counted over the whole MUSHROOMS set.
        assertEquals("Bring 4 mushrooms (brown or red) and 4 wheat.", act(healer, 31));
        give(Item.func_150898_a(Blocks.field_150337_Q), 1);
        assertEquals("Supplies stored. +2 trust and 2 golden carrots.", act(healer, 31));
        assertEquals(2, count(Items.field_151150_bK));
        assertEquals(0, count(Items.field_151015_O) + CampaignService.countAny(player, CampaignService.MUSHROOMS));
        // The herb delivery is also limited to once per day.
        assertEquals("The village stores are full today. Return tomorrow.", act(healer, 31));
        healer.func_70106_y();
    }

    @Test
    void farmersTrades() {
        progress();
        DacianResident farmer = resident("farmer");
        assertEquals("Bring 12 ordinary bread for the harvest table.", act(farmer, 40));
        give(Items.field_151025_P, 12);
        // Twelve bread pays 2 trust, 4 apples and 2 pies, and it is taken only once per day.
        assertEquals("Bread delivered. +2 trust, 4 apples and 2 pumpkin pies.", act(farmer, 40));
        assertEquals(2, count(Items.field_151158_bO));
        assertEquals("The granary is full today. Return tomorrow.", act(farmer, 40));
        give(Items.field_151015_O, 18);
        // One trade takes 10 of the 18 wheat for 3 apples, so apples reach 7: the 4 from the bread
        // plus these 3.
        assertEquals("Traded 10 wheat for 3 apples.", act(farmer, 41));
        assertEquals(7, count(Items.field_151034_e));
        // Action 42 takes the remaining 8 wheat for 4 hemp seeds; with no wheat left, the next
        // press only repeats the offer.
        act(farmer, 42);
        assertEquals(4, count(ModItems.HEMP_SEEDS));
        assertEquals("Trade 8 wheat for 4 silk hemp seeds.", act(farmer, 42));
        farmer.func_70106_y();
    }

    @Test
    void guardianRewardsAndJournal() {
        CampaignProgress p = progress();
        DacianResident guardian = resident("guardian");
        act(guardian, 50);
        // Action 50 starts a defence at the settlement that contains the guardian, and the State
        // reports it as DefenceActive.
        assertTrue(DefenceData.get(world).at(CampaignData.get(world).settlementAt(guardian.func_180425_c()).getKey()).active);
        assertTrue(state().func_74767_n("DefenceActive"));
        guardian.func_70106_y();
        DacianResident keeper = resident("keeper");
        // With nothing pending, the keeper's claim action says so.
        assertEquals("You have no unclaimed rewards.", act(keeper, 7));
        p.pendingBread = 4;
        Collections.fill(player.field_71071_by.field_70462_a, new ItemStack(Items.field_151042_j, 64));
        // With every slot full, the pending bread stays stored and the journal request (action 8)
        // is refused.
        assertEquals("Some rewards are still safe here. Make inventory space and claim again.", act(keeper, 7));
        assertEquals("Make room in your inventory, then ask again.", act(keeper, 8));
        player.field_71071_by.field_70462_a.set(0, ItemStack.field_190927_a);
        // Freeing one slot lets the claim through; freeing a second lets the journal be given.
        assertEquals("Rewards claimed.", act(keeper, 7));
        player.field_71071_by.field_70462_a.set(1, ItemStack.field_190927_a);
        assertEquals("A Keeper's Journal is yours. Right-click it anywhere.", act(keeper, 8));
        // While the player holds the journal, asking again gives no second copy.
        assertEquals("Your journal already records this progress.", act(keeper, 8));
        keeper.func_70106_y();
    }

    @Test
    void questSites() {
        CampaignProgress p = progress();
        p.stage = 3;
        // At stage 3 without fragments, the memorial click is still cancelled, but the stage
        // stays.
        assertTrue(click(MEMORIAL));
        assertEquals(3, p.stage);
        give(ModItems.FRAGMENT, 4);
        // With 4 fragments carried, the click takes them all, moves the stage to 4 and grants
        // names_in_stone.
        click(MEMORIAL);
        assertEquals(4, p.stage);
        assertEquals(0, count(ModItems.FRAGMENT));
        assertTrue(made("names_in_stone"));
        BlockPos chest = new BlockPos(6, 64, 6);
        world.func_175656_a(chest, Blocks.field_150486_ae.func_176223_P());
        ((TileEntityChest) world.func_175625_s(chest)).func_70299_a(0, new ItemStack(ModItems.COURIER_SATCHEL));
        // The watchpost site is a chest holding the satchel; one click sets satchel, gives the
        // player the satchel and leaves the chest slot empty.
        CampaignData.get(world).site("watchpost", chest);
        assertTrue(click(chest));
        assertTrue(p.satchel);
        assertEquals(1, count(ModItems.COURIER_SATCHEL));
        assertTrue(((TileEntityChest) world.func_175625_s(chest)).func_70301_a(0).func_190926_b());
        // At stage 10 the cloth site gives one standard cloth; the second click gives nothing more
        // once cloth is set.
        p.stage = 10;
        BlockPos cloth = chest.func_177982_a(0, 0, 2);
        CampaignData.get(world).site("hillfort_cloth", cloth);
        click(cloth);
        assertTrue(p.cloth);
        assertEquals(1, count(ModItems.STANDARD_CLOTH));
        click(cloth);
        assertEquals(1, count(ModItems.STANDARD_CLOTH));
    }

    @Test
    void killCredit() {
        CampaignProgress p = progress();
        // Stage 2 (the ancestor kills) and an active hunter task together let one kill count for
        // both counters.
        p.stage = 2;
        p.hunterTask = 1;
        EntityDamageSource byPlayer = new EntityDamageSource("player", player, player);
        RestlessAncestor ancestor = new RestlessAncestor(world);
        spawn(ancestor, 2.5, 2.5);
        ancestor.func_70097_a(byPlayer, 1000F);
        assertTrue(ancestor.field_70729_aU);
        assertEquals(1, p.kills);
        assertEquals(1, p.hunterKills);
        // The wolf is owned by the player; an archer it kills adds a hunter kill but no ancestor
        // kill.
        SacredWolf wolf = new SacredWolf(world);
        wolf.func_184754_b(player.func_110124_au());
        spawn(wolf, 1.5, 2.5);
        AncientArcher archer = new AncientArcher(world);
        spawn(archer, 2.5, 3.5);
        archer.func_70097_a(new EntityDamageSource("mob", wolf, wolf), 1000F);
        assertEquals(2, p.hunterKills);
        assertEquals(1, p.kills);
        // Spirits tagged as encounter adds or defence enemies give no credit of either kind, and
        // they drop no experience even when the player kills them.
        RestlessAncestor add = new RestlessAncestor(world), enemy = new RestlessAncestor(world);
        add.getEntityData().func_74757_a("DaciaEncounterAdd", true);
        enemy.getEntityData().func_74757_a("DaciaDefenceEnemy", true);
        for (RestlessAncestor spirit : new RestlessAncestor[]{add, enemy}) {
            spawn(spirit, 3.5, 3.5);
            spirit.func_70097_a(byPlayer, 1000F);
            LivingExperienceDropEvent xp = new LivingExperienceDropEvent(spirit, player, 5);
            MinecraftForge.EVENT_BUS.post(xp);
            assertEquals(0, xp.getDroppedExperience());
        }
        assertEquals(1, p.kills);
        assertEquals(2, p.hunterKills);
        // An untagged ancestor keeps its full 5 experience.
        LivingExperienceDropEvent xp = new LivingExperienceDropEvent(ancestor, player, 5);
        MinecraftForge.EVENT_BUS.post(xp);
        assertEquals(5, xp.getDroppedExperience());
        wolf.func_70106_y();
    }

    @Test
    void codexOnLoginOrWhenThereIsRoom() {
        // A player logging in with an empty inventory gets the codex in slot 0.
        EntityPlayerMP fresh = Host.server.login("Fresh");
        assertEquals(ModItems.DOCUMENTATION, fresh.field_71071_by.field_70462_a.get(0).func_77973_b());
        // A player whose every slot is full does not get the codex; documentationReceived stays
        // false and the last chat line asks for space.
        EntityPlayerMP late = new EntityPlayerMP(Host.server, world, "Late");
        Collections.fill(late.field_71071_by.field_70462_a, new ItemStack(Items.field_151025_P, 64));
        Host.server.func_184103_al().login(late);
        assertFalse(CampaignData.get(world).player(late.func_110124_au()).documentationReceived);
        assertEquals("Make inventory space; Dacian Codex will be added automatically.",
                Tr.plain(((net.minecraft.network.play.server.SPacketChat) late.field_71135_a.sent.get(late.field_71135_a.sent.size() - 1)).message.func_150260_c()));
        late.field_71071_by.field_70462_a.set(5, ItemStack.field_190927_a);
        // Within 20 ticks the codex is put into freed slot 5, and the flag is set.
        Host.ticks(20);
        assertEquals(ModItems.DOCUMENTATION, late.field_71071_by.field_70462_a.get(5).func_77973_b());
        assertTrue(CampaignData.get(world).player(late.func_110124_au()).documentationReceived);
        // Both extra players are taken out of the world and the server's player list so they do
        // not stay in the shared host.
        for (EntityPlayerMP other : new EntityPlayerMP[]{fresh, late}) {
            other.func_70106_y();
            Host.server.func_184103_al().func_181057_v().remove(other);
        }
    }
}
