/*
 * Exercises the mod's gear on the shared host: weapon and tool attributes, melee roles, storm
 * powers, shields, armour sets, bows, consecrated tools, the hemp crop with its smelting and fire
 * values, and the creative tab. The helpers reset the one logged-in player on a fresh column,
 * place mobs a set distance along z in front of it and equip items. The tests tick the server so
 * that attack cooldowns, shield raises and bow draws run between steps. State shared between tests
 * is nextX, the chat packets that said reads, and DaciaConfig.pvpEffects, which its test restores.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockCrops;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.GameRegistry;
import org.junit.jupiter.api.Test;

class GearTest {
    /**
     * Starts at 3000 and only grows, by 40 per player() call and once more in the hemp test, so
     * each test and each bow shot uses ground untouched by earlier ones.
     */
    static int nextX = 3000;

    /** The player, emptied and healed, at a fresh spot facing +z (so mobs placed at +z are in front). */
    static EntityPlayerMP player() {
        // Booting first makes sure Host.player is set.
        Host.world();
        EntityPlayerMP p = Host.player;
        // Every equipment slot and main inventory slot is emptied, so items from earlier tests
        // cannot add attributes or ammunition.
        for (EntityEquipmentSlot s : EntityEquipmentSlot.values()) p.func_184201_a(s, ItemStack.field_190927_a);
        p.field_71071_by.field_70462_a.replaceAll(s -> ItemStack.field_190927_a);
        p.func_184602_cy();
        p.func_70606_j(20);
        // Zeroed here and again before each deliberate hit below, so that every measured hit
        // starts from the same state.
        p.field_70172_ad = 0;
        nextX += 40;
        BlockPos g = Host.ground(nextX, 0);
        p.func_70012_b(nextX + 0.5, g.func_177956_o(), 0.5, 0, 0);
        return p;
    }

    /**
     * Puts the entity at the player's x and y and dz further along z, then adds it to the world.
     * Yaw 180 means that for a positive dz it faces back at the player.
     */
    static <T extends Entity> T spawn(T e, EntityPlayerMP p, double dz) {
        e.func_70012_b(p.field_70165_t, p.field_70163_u, p.field_70161_v + dz, 180, 0);
        Host.world().func_72838_d(e);
        return e;
    }

    /**
     * Returns the same stack, so a test can read what the item writes to it, such as stored
     * energy, damage or consecration.
     */
    static ItemStack hold(EntityPlayerMP p, Item item) {
        ItemStack stack = new ItemStack(item);
        p.func_184201_a(EntityEquipmentSlot.MAINHAND, stack);
        return stack;
    }

    static double attr(EntityLivingBase e, net.minecraft.entity.ai.attributes.IAttribute a) {
        return e.func_110148_a(a).func_111126_e();
    }

    /**
     * Nothing clears the sent list, so the text holds every chat message the player has received
     * in this process; tests only check that it contains a phrase.
     */
    static String said(EntityPlayerMP p) {
        StringBuilder b = new StringBuilder();
        p.field_71135_a.sent.forEach(k -> { if (k instanceof SPacketChat) b.append(Tr.plain(((SPacketChat) k).message.func_150260_c())).append('\n'); });
        return b.toString();
    }

    /**
     * The ticks run after the offhand use starts and before the caller attacks; callers pass 6 or
     * 20.
     */
    static void raise(EntityLivingBase e, Item shield, int ticks) {
        e.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(shield));
        e.func_184598_c(EnumHand.OFF_HAND);
        Host.ticks(ticks);
    }

    @Test
    void weaponsAndToolsGiveDamageAndSpeedToTheHolder() {
        EntityPlayerMP p = player();
        // Each row holds an item, the expected attack damage and the expected attack speed on the
        // holder, compared within 1e-6.
        Object[][] cases = {{ModItems.FALX, 7.0, 1.2}, {ModItems.STORM_FALX, 7.0, 1.2}, {ModItems.SICA, 4.0, 2.2},
                {ModItems.SPEAR, 5.0, 1.3}, {ModItems.SKY_SPEAR, 5.0, 1.3}, {ModItems.ANCESTRAL_SWORD, 7.0, 1.6},
                {ModItems.ANCESTRAL_AXE, 9.0, 1.0}, {ModItems.AXE, 9.0, 0.9}};
        for (Object[] c : cases) {
            hold(p, (Item) c[0]);
            assertEquals((double) c[1], attr(p, SharedMonsterAttributes.field_111264_e), 1e-6, c[0].toString());
            assertEquals((double) c[2], attr(p, SharedMonsterAttributes.field_188790_f), 1e-6, c[0].toString());
        }
        for (Item tool : new Item[] {ModItems.PICKAXE, ModItems.SHOVEL, ModItems.HOE}) {
            hold(p, tool);
            // 4.0 is the player's attack speed with an empty hand, so a different value shows that
            // the tool sets its own.
            assertNotEquals(4.0, attr(p, SharedMonsterAttributes.field_188790_f), tool.toString());
        }
    }

    @Test
    void combatRolesSicaReachSpearThrustAndFalxGuardBreak() {
        EntityPlayerMP p = player();
        hold(p, ModItems.SICA);
        // An attack recharges in 20 divided by attack speed ticks: 20 / 2.2 is about 9.1, so 12
        // ticks give a full charge. The spear at 1.3 needs about 15.4 ticks and the falx at 1.2
        // about 16.7, hence the 20-tick waits below.
        Host.ticks(12);
        EntityZombie far = spawn(new EntityZombie(Host.world()), p, 4.0);
        p.func_71059_n(far);
        // At 4 blocks the zombie keeps full health, while at 1.2 it is hurt.
        assertEquals(far.func_110138_aP(), far.func_110143_aJ());
        EntityZombie near = spawn(new EntityZombie(Host.world()), p, 1.2);
        p.func_71059_n(near);
        assertTrue(near.func_110143_aJ() < near.func_110138_aP());

        hold(p, ModItems.SPEAR);
        Host.ticks(20);
        EntityZombie thrust = spawn(new EntityZombie(Host.world()), p, 1.2), poke = spawn(new EntityZombie(Host.world()), p, 1.2);
        p.func_71059_n(thrust);
        p.func_71059_n(poke);
        // The first spear hit, fully charged, gives a horizontal motion of 1.2; the second, struck
        // at once with no recharge, gives only 0.4.
        assertEquals(1.2, Math.hypot(thrust.field_70159_w, thrust.field_70179_y), 1e-6);
        assertEquals(0.4, Math.hypot(poke.field_70159_w, poke.field_70179_y), 1e-6);

        hold(p, ModItems.FALX);
        EntityZombie guard = spawn(new EntityZombie(Host.world()), p, 1.2);
        raise(guard, ModItems.SHIELD, 6);
        // The first falx hit lands on the raised shield without breaking the guard; after a full
        // recharge, the second breaks it and the shield comes down.
        p.func_71059_n(guard);
        assertTrue(guard.func_184585_cz());
        assertFalse(CombatRoles.guardBroken(guard));
        Host.ticks(20);
        p.func_71059_n(guard);
        assertTrue(CombatRoles.guardBroken(guard));
        assertFalse(guard.func_184587_cr());
    }

    @Test
    void pvpEffectsKeepGuardBreaksOffPlayersUnlessSet() {
        EntityPlayerMP p = player();
        EntityPlayerMP rival = Host.server.login("Rival");
        rival.func_70012_b(p.field_70165_t, p.field_70163_u, p.field_70161_v + 1.2, 180, 0);
        hold(p, ModItems.FALX);
        raise(rival, ModItems.SHIELD, 20);
        p.func_71059_n(rival);
        // Against a player the guard holds by default; with pvpEffects set, the recharged hit
        // breaks it.
        assertFalse(CombatRoles.guardBroken(rival));
        DaciaConfig.pvpEffects = true;
        try {
            Host.ticks(20);
            p.func_71059_n(rival);
            assertTrue(CombatRoles.guardBroken(rival));
        } finally {
            // Puts the static flag back even if an assertion fails, so other tests see the
            // default.
            DaciaConfig.pvpEffects = false;
        }
    }

    @Test
    void stormPowersGatherSpendSlowAndParry() {
        EntityPlayerMP p = player();
        ItemStack falx = hold(p, ModItems.STORM_FALX);
        Host.ticks(20);
        p.func_71059_n(spawn(new EntityZombie(Host.world()), p, 1.2));
        // A zombie hit stores one energy in the held stack. The next hit, on a RestlessAncestor,
        // spends it and reports the release in chat, after which ready(p) is false.
        assertEquals(1, StormPowers.energy(falx));
        Host.ticks(20);
        p.func_71059_n(spawn(new RestlessAncestor(Host.world()), p, 1.2));
        assertEquals(0, StormPowers.energy(falx));
        assertFalse(StormPowers.ready(p));
        assertTrue(said(p).contains("Storm Falx released 1 energy"), said(p));

        // Resets the READY value to 0 before the sky spear's hit, which must slow its target.
        p.getEntityData().func_74772_a(StormPowers.READY, 0L);
        hold(p, ModItems.SKY_SPEAR);
        Host.ticks(20);
        RestlessAncestor slowed = spawn(new RestlessAncestor(Host.world()), p, 1.2);
        p.func_71059_n(slowed);
        assertTrue(slowed.func_70651_bq().stream().anyMatch(e -> e.func_188419_a() == MobEffects.field_76421_d));

        // Turning to yaw 180 makes the player face -z, so the bolt at z - 1 meets the front of the
        // shield and the next target is spawned at dz -1.2.
        p.func_70012_b(p.field_70165_t, p.field_70163_u, p.field_70161_v, 180, 0);
        raise(p, ModItems.STORMGUARD_SHIELD, 6);
        // An absorbed bolt stores a positive CHARGED value, which the next sica hit spends,
        // setting it to 0 and announcing the release.
        assertTrue(StormPowers.absorb(p, StormBolts.at(p.field_70165_t, p.field_70163_u + 1, p.field_70161_v - 1)));
        assertTrue(p.getEntityData().func_74763_f(StormPowers.CHARGED) > 0);
        p.func_184602_cy();
        hold(p, ModItems.SICA);
        Host.ticks(12);
        p.func_71059_n(spawn(new RestlessAncestor(Host.world()), p, -1.2));
        assertEquals(0L, p.getEntityData().func_74763_f(StormPowers.CHARGED));
        assertTrue(said(p).contains("Stormguard charge released"));
    }

    @Test
    void shieldsBlockAndWolfGuardRewardsTheBlock() {
        EntityPlayerMP p = player();
        EntityZombie z = spawn(new EntityZombie(Host.world()), p, 1.2);
        String[] names = {"Draco Shield", "Ironwood Shield", "Stormguard Shield"};
        Item[] shields = {ModItems.SHIELD, ModItems.IRONWOOD_SHIELD, ModItems.STORMGUARD_SHIELD};
        // For each shield, checks its display name, then checks that a 5-damage mob hit on the
        // raised shield is refused with health unchanged. Only the Ironwood Shield adds its SLOW
        // modifier to movement speed while raised.
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], shields[i].func_77653_i(new ItemStack(shields[i])));
            p.func_184602_cy();
            p.func_184201_a(EntityEquipmentSlot.OFFHAND, new ItemStack(shields[i]));
            shields[i].func_77659_a(Host.world(), p, EnumHand.OFF_HAND);
            Host.ticks(6);
            p.field_70172_ad = 0;
            float health = p.func_110143_aJ();
            assertFalse(p.func_70097_a(DamageSource.func_76358_a(z), 5), names[i]);
            assertEquals(health, p.func_110143_aJ(), names[i]);
            boolean slowed = p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(IronwoodShield.SLOW) != null;
            assertEquals(shields[i] == ModItems.IRONWOOD_SHIELD, slowed);
        }
        // One tick after the shield is lowered, the SLOW modifier is gone.
        p.func_184602_cy();
        Host.ticks(1);
        assertNull(p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(IronwoodShield.SLOW));

        // Wearing all four Wolf Guard pieces and blocking a hit adds the SPEED modifier by the
        // next tick.
        p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.WOLF_GUARD_HELMET));
        p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.WOLF_GUARD_CHEST));
        p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.WOLF_GUARD_LEGS));
        p.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.WOLF_GUARD_BOOTS));
        raise(p, ModItems.SHIELD, 6);
        p.field_70172_ad = 0;
        p.func_70097_a(DamageSource.func_76358_a(z), 5);
        Host.ticks(1);
        assertNotNull(p.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111127_a(WolfGuardBonus.SPEED));
    }

    @Test
    void dacianArmourProtectsPerSlotWithItsTextureAndRepair() {
        EntityPlayerMP p = player();
        p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.CHEST));
        // The chest alone gives 7 armour; with the full set the total is 19, so helmet, legs and
        // boots add 12 between them.
        assertEquals(7.0, attr(p, SharedMonsterAttributes.field_188791_g), 1e-6);
        p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.HELMET));
        p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.LEGS));
        p.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.BOOTS));
        assertEquals(19.0, attr(p, SharedMonsterAttributes.field_188791_g), 1e-6);
        // Legs use the second texture layer, and other slots use the first.
        assertEquals("dacia:textures/models/armor/dacian_layer_2.png",
                ModItems.LEGS.getArmorTexture(new ItemStack(ModItems.LEGS), p, EntityEquipmentSlot.LEGS, null));
        assertEquals("dacia:textures/models/armor/wolf_guard_layer_1.png",
                ModItems.WOLF_GUARD_HELMET.getArmorTexture(new ItemStack(ModItems.WOLF_GUARD_HELMET), p, EntityEquipmentSlot.HEAD, null));
        // The Dacian chest repairs with the first ingot item but not the second, which the
        // Sanctuary chest does accept.
        assertTrue(ModItems.CHEST.func_82789_a(new ItemStack(ModItems.CHEST), new ItemStack(Items.field_151042_j)));
        assertFalse(ModItems.CHEST.func_82789_a(new ItemStack(ModItems.CHEST), new ItemStack(Items.field_151043_k)));
        assertTrue(ModItems.SANCTUARY_CHEST.func_82789_a(new ItemStack(ModItems.SANCTUARY_CHEST), new ItemStack(Items.field_151043_k)));
    }

    /**
     * player() resets Host.player, the p every caller passes, so each shot starts emptied on a new
     * column. Eight arrows go into slot 5, and the bow is drawn for draw ticks and released. The
     * new arrow is the one that was absent from the entity list before the release.
     */
    static EntityArrow shoot(EntityPlayerMP p, Item bow, int draw) {
        player();
        hold(p, bow);
        p.field_71071_by.field_70462_a.set(5, new ItemStack(Items.field_151032_g, 8));
        bow.func_77659_a(Host.world(), p, EnumHand.MAIN_HAND);
        Host.ticks(draw);
        List<Entity> before = new ArrayList<>(Host.world().field_72996_f);
        p.func_184597_cx();
        for (Entity e : Host.world().field_72996_f) if (e instanceof EntityArrow && !before.contains(e)) return (EntityArrow) e;
        throw new AssertionError("no arrow from " + bow);
    }

    @Test
    void ancestralArrowsHitHarderAndTheHuntersBowDrawsSooner() {
        EntityPlayerMP p = player();
        // At a full 20-tick draw, the ancestral bow's arrow carries exactly 1 more damage than the
        // plain bow's.
        assertEquals(shoot(p, Items.field_151031_f, 20).func_70242_d() + 1, shoot(p, ModItems.ANCESTRAL_BOW, 20).func_70242_d(), 1e-9);
        EntityArrow plain = shoot(p, Items.field_151031_f, 10), hunters = shoot(p, ModItems.HUNTERS_BOW, 10);
        // After only 10 ticks of draw, the hunter's bow arrow leaves more than 0.2 faster along z
        // than the plain one.
        assertTrue(Math.abs(hunters.field_70179_y) > Math.abs(plain.field_70179_y) + 0.2);
    }

    @Test
    void consecratedToolsDigFasterTillFreeGlintAndSanctuaryShields() {
        EntityPlayerMP p = player();
        IBlockState stone = Blocks.field_150348_b.func_176223_P();
        ItemStack pick = hold(p, ModItems.PICKAXE);
        // Dig speed on stone is measured at the origin before and after consecration, which must
        // make it 15% faster, so a speed of 8.0 would become 9.2, and must turn on the glint.
        float plain = p.digSpeed(stone, BlockPos.field_177992_a);
        assertFalse(ModItems.PICKAXE.func_77636_d(pick));
        assertTrue(Consecration.apply(pick));
        assertEquals(plain * 1.15F, p.digSpeed(stone, BlockPos.field_177992_a), 1e-4);
        assertTrue(ModItems.PICKAXE.func_77636_d(pick));

        ItemStack hoe = hold(p, ModItems.HOE);
        Consecration.apply(hoe);
        WorldServer w = Host.world();
        // Four tills on neighbouring columns all make farmland, yet the hoe's damage ends at 3, so
        // one of the four uses cost no durability.
        for (int i = 0; i < 4; i++) {
            BlockPos soil = Host.ground(nextX + i, 10).func_177977_b();
            ModItems.HOE.func_180614_a(p, w, soil, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
            assertEquals(Blocks.field_150458_ak, w.func_180495_p(soil).func_177230_c());
        }
        assertEquals(3, hoe.func_77952_i());

        p.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.SANCTUARY_HELMET));
        p.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(ModItems.SANCTUARY_CHEST));
        p.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(ModItems.SANCTUARY_LEGS));
        p.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(ModItems.SANCTUARY_BOOTS));
        // The full Sanctuary set is expected to bring this attribute to 8.
        assertEquals(8.0, attr(p, SharedMonsterAttributes.field_189429_h), 1e-6);
        // Health lost to a RestlessAncestor's 10-damage hit must be above 0 and below the health
        // lost to an equal zombie hit taken after healing.
        p.func_70097_a(DamageSource.func_76358_a(new RestlessAncestor(w)), 10);
        float spirit = 20 - p.func_110143_aJ();
        p.func_70606_j(20);
        p.field_70172_ad = 0;
        p.func_70097_a(DamageSource.func_76358_a(new EntityZombie(w)), 10);
        assertTrue(spirit > 0 && spirit < 20 - p.func_110143_aJ());
    }

    @Test
    void silkHempGrowsAndDropsSmeltingAndFire() {
        WorldServer w = Host.world();
        // Uses a fresh column at z 20, with farmland under the hemp block.
        BlockPos soil = Host.ground(nextX += 40, 20).func_177977_b();
        w.func_175656_a(soil, Blocks.field_150458_ak.func_176223_P());
        BlockPos at = soil.func_177984_a();
        w.func_175656_a(at, ModBlocks.HEMP.func_176223_P());
        int age = 0;
        // Drives random ticks by hand, up to 500 of them. Each tick may keep the age or raise it
        // by exactly one, and the loop stops once age 7 is reached.
        for (int i = 0; i < 500 && age < 7; i++) {
            IBlockState s = w.func_180495_p(at);
            s.func_177230_c().randomTick(w, at, s, w.field_73012_v);
            int now = w.func_180495_p(at).func_177229_b(BlockCrops.field_176488_a);
            assertTrue(now == age || now == age + 1);
            age = now;
        }
        assertEquals(7, age);
        w.breakBlock(at);
        List<Item> drops = new ArrayList<>();
        // Collects the item entities within one block of the broken crop; both SILK_HEMP and
        // HEMP_SEEDS must be among them.
        for (EntityItem e : w.func_72872_a(EntityItem.class, new net.minecraft.util.math.AxisAlignedBB(at).func_186662_g(1))) drops.add(e.func_92059_d().func_77973_b());
        assertTrue(drops.contains(ModItems.SILK_HEMP) && drops.contains(ModItems.HEMP_SEEDS), drops.toString());

        // The raw boar steak must smelt into BOAR_STEAK, and fire must report the listed
        // flammability and encouragement values for the building blocks.
        assertEquals(ModItems.BOAR_STEAK, GameRegistry.getSmeltingResult(new ItemStack(ModItems.RAW_BOAR_STEAK)).func_77973_b());
        assertEquals(80, Blocks.field_150480_ab.flammability(ModBlocks.THATCH));
        assertEquals(60, Blocks.field_150480_ab.encouragement(ModBlocks.THATCH));
        assertEquals(30, Blocks.field_150480_ab.flammability(ModBlocks.WATTLE_WALL));
        assertEquals(20, Blocks.field_150480_ab.flammability(ModBlocks.CARVED_TIMBER));
    }

    @Test
    void creativeTabListsTheItemsThenAnEggPerCreature() {
        Host.world();
        // A growable list receives everything the tab shows, in order.
        NonNullList<ItemStack> tab = NonNullList.growable();
        ModItems.TAB.func_78018_a(tab);
        List<Item> items = new ArrayList<>();
        tab.forEach(s -> items.add(s.func_77973_b()));
        // From FALX onward, the items must match ModItems.ALL in order and length.
        assertEquals(ModItems.ALL, items.subList(items.indexOf(ModItems.FALX), items.indexOf(ModItems.FALX) + ModItems.ALL.size()));
        // The last 16 entries must be spawn eggs in MOBS order; each must name dacia: plus the mob
        // name and must create an entity in the world.
        for (int i = 0; i < 16; i++) {
            ItemStack egg = tab.get(tab.size() - 16 + i);
            assertEquals("dacia:" + ModItems.MOBS[i], ItemMonsterPlacer.func_190908_h(egg).toString());
            assertNotNull(EntityList.func_188429_b(ItemMonsterPlacer.func_190908_h(egg), Host.world()), ModItems.MOBS[i]);
        }
    }
}
