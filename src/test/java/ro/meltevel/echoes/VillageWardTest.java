/*
 * Tests, inside the village that CampaignTest.recordVillage sets up, how the ward, resident
 * joining and healing, spawn eggs and the horn behave. All tests share CampaignTest's world and
 * player. Several tests remove the entities they add, and the horn test starts by clearing every
 * resident in range. check posts a spawn check and returns its result. use replays the server's
 * part of a right click. actionBar reads the last packet sent to the player as chat.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.state.IBlockState;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The village ward, residents joining and healing, eggs and the horn; a recorded village around 0..31, -16..15. */
class VillageWardTest {
    /**
     * The recorded village's memorial, which the ward test reads blocks around.
     */
    static final BlockPos MEMORIAL = new BlockPos(12, 64, 12);
    static EntityPlayerMP player;
    static WorldServer world;

    @BeforeAll
    static void village() {
        CampaignTest.recordVillage();
        world = CampaignTest.world;
        player = CampaignTest.player;
    }

    /**
     * Only sets position and angles. The caller decides whether and when the entity joins the
     * world.
     */
    static <T extends DacianResident> T at(T npc, double x, double y, double z) {
        npc.func_70012_b(x, y, z, 0, 0);
        return npc;
    }

    static List<DacianResident> residents() {
        // Residents inside the player's block box grown by 96 blocks horizontally and 40
        // vertically.
        return world.func_72872_a(DacianResident.class, new AxisAlignedBB(player.func_180425_c()).func_72314_b(96, 40, 96));
    }

    static String actionBar() {
        // Reads only the newest packet sent to the player and casts it to SPacketChat. It must
        // therefore be called straight after the action whose message is wanted.
        return Tr.plain(((SPacketChat) player.field_71135_a.sent.get(player.field_71135_a.sent.size() - 1)).message.func_150260_c());
    }

    static ItemStack egg(String id) {
        // A stack of 3 eggs bound to dacia:<id>; the egg test spends one per placement route, from
        // 3 down to 0.
        ItemStack egg = new ItemStack(Items.field_151063_bx, 3);
        ItemMonsterPlacer.func_185078_a(egg, new ResourceLocation("dacia", id));
        return egg;
    }

    /** The host's part of a right click in the air with the held stack. */
    static void use(ItemStack stack) {
        // Puts the stack in the selected hotbar slot, then posts RightClickItem. The item's own
        // use runs only if no handler cancels the event.
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, stack);
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND)))
            stack.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
    }

    static Event.Result check(EntityLiving mob, int x, int z) {
        // The check is posted at y 64 for the given column. Its result stays DEFAULT unless a
        // handler sets one.
        LivingSpawnEvent.CheckSpawn event = new LivingSpawnEvent.CheckSpawn(mob, world, x, 64, z);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    @Test
    void wardLitTwiceKeepsTheMemorial() {
        CampaignProgress p = CampaignData.get(world).player(player.func_110124_au());
        // The player's progress stage is set before the keeper is asked. The same CampaignTest.act
        // call then lights the ward the first time and is refused the second time.
        p.stage = 15;
        DacianKeeper keeper = at(new DacianKeeper(world), 11.5, 64, 8.5);
        assertTrue(world.func_72838_d(keeper));
        assertEquals("The ward of this village is restored: no spirits will spawn within 24 blocks.", CampaignTest.act(keeper, 67));
        // The ward adds blocks beside the memorial: checked 2 east at memorial height and 2 east,
        // 6 up.
        assertEquals(Blocks.field_180408_aP, world.func_180495_p(MEMORIAL.func_177982_a(2, 0, 0)).func_177230_c());
        assertEquals(Blocks.field_150478_aa, world.func_180495_p(MEMORIAL.func_177982_a(2, 6, 0)).func_177230_c());
        assertEquals("This village's ward is already restored.", CampaignTest.act(keeper, 67));
        assertTrue(CampaignData.get(world).isSite("memorial", MEMORIAL));
        assertTrue(CampaignData.get(world).inVillage(keeper.func_180425_c()));
        // The memorial is at (12, 12). At (28, 20) the distance is about 17.9, inside 24, so a
        // RestlessAncestor is denied. At (40, 30) it is about 33.3, so it stays DEFAULT. A
        // WildBoar at the memorial column itself is also left at DEFAULT.
        assertEquals(Event.Result.DENY, check(new RestlessAncestor(world), 28, 20));
        assertEquals(Event.Result.DEFAULT, check(new RestlessAncestor(world), 40, 30));
        assertEquals(Event.Result.DEFAULT, check(new WildBoar(world), 12, 12));
        keeper.func_70106_y();
    }

    @Test
    void residentsJoinOnlyWhereAdmitted() {
        // A smith at (100.5, 100.5), outside the recorded village, is refused. One at (4.5, 4.5)
        // is admitted, and the custom name it had before joining is cleared to an empty string.
        assertFalse(world.func_72838_d(at(new DacianSmith(world), 100.5, 64, 100.5)));
        DacianSmith inside = at(new DacianSmith(world), 4.5, 64, 4.5);
        inside.func_96094_a("Dacian Smith");
        assertTrue(world.func_72838_d(inside));
        assertEquals("", inside.func_95999_t());
        // A smith saved to NBT at the refused position and recreated through EntityList is
        // admitted there. Joining from saved data is therefore not limited the way a new smith is.
        NBTTagCompound saved = at(new DacianSmith(world), 100.5, 64, 100.5).func_189511_e(new NBTTagCompound());
        saved.func_74778_a("id", "dacia:dacian_smith");
        DacianResident restored = (DacianResident) EntityList.func_75615_a(saved, world);
        assertTrue(world.func_72838_d(restored));
        // A vanilla villager tagged with the keeper role joins at (6.5, 2.5). After the ticks it
        // must be dead, and a DacianKeeper whose func_180486_cf() equals the villager's block must
        // exist.
        EntityVillager old = new EntityVillager(world);
        old.func_70012_b(6.5, 64, 2.5, 0, 0);
        old.getEntityData().func_74778_a("DaciaRole", "keeper");
        world.func_72838_d(old);
        // The smith and a plain villager each take 5 damage from the same source before 100 ticks
        // run.
        inside.func_70097_a(DamageSource.field_76376_m, 5F);
        EntityVillager plain = new EntityVillager(world);
        plain.func_70012_b(2.5, 64, 6.5, 0, 0);
        world.func_72838_d(plain);
        plain.func_70097_a(DamageSource.field_76376_m, 5F);
        Host.ticks(100);
        assertTrue(old.field_70128_L);
        assertTrue(world.field_72996_f.stream().anyMatch(e -> e instanceof DacianKeeper && ((DacianKeeper) e).func_180486_cf().equals(old.func_180425_c())));
        // The smith must end at exactly 16, and the plain villager exactly 4 below its maximum, 1
        // above where the 5 damage left it.
        assertEquals(16F, inside.func_110143_aJ());
        assertEquals(plain.func_110138_aP() - 4F, plain.func_110143_aJ());
        restored.func_70106_y();
        inside.func_70106_y();
        plain.func_70106_y();
    }

    @Test
    void eggsPlaceResidents() {
        // Three placement routes each spend one egg from the stack of 3, and the final count must
        // be 3 residents more than before.
        ItemStack egg = egg("dacian_healer");
        int before = residents().size();
        player.field_71071_by.field_70462_a.set(player.field_71071_by.field_70461_c, egg);
        // post returns true when the event is cancelled, so a handler must cancel the block click
        // and still leave a healer standing at (50, 64, 50).
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND,
                new BlockPos(50, 63, 50), EnumFacing.UP, new Vec3d(50, 64, 50))));
        assertEquals(2, egg.func_190916_E());
        assertTrue(world.field_72996_f.stream().anyMatch(e -> e instanceof DacianHealer && e.func_180425_c().equals(new BlockPos(50, 64, 50))));
        // Water goes one block below and one south of the player, who is turned to pitch 60 so the
        // use in the air looks down toward it. The block is replaced again at the end of the test.
        BlockPos water = new BlockPos(8, 63, 9);
        world.func_175656_a(water, Blocks.field_150355_j.func_176223_P());
        player.func_70012_b(8.5, 64, 8.5, 0, 60);
        use(egg);
        assertEquals(1, egg.func_190916_E());
        BlockPos source = new BlockPos(60, 64, 60);
        IBlockState facing = Blocks.field_150367_z.func_176223_P().func_177226_a(BlockDispenser.field_176441_a, EnumFacing.EAST);
        // Runs the dispenser behaviour registered for spawn eggs against a hand-made block source
        // at (60, 64, 60) facing east, with the last egg. The returned stack must be empty.
        ItemStack left = BlockDispenser.field_149943_a.func_82594_a(Items.field_151063_bx).func_82482_a(new IBlockSource() {
            public double func_82615_a() { return 60.5; }
            public double func_82617_b() { return 64.5; }
            public double func_82616_c() { return 60.5; }
            public BlockPos func_180699_d() { return source; }
            public IBlockState func_189992_e() { return facing; }
            public World func_82618_k() { return world; }
        }, egg);
        assertEquals(0, left.func_190916_E());
        assertEquals(before + 3, residents().size());
        world.func_175656_a(water, Blocks.field_150349_c.func_176223_P());
    }

    @Test
    void hornCallsTheFirstMissingRole() {
        // Removes every resident in range and ticks once so the removals are processed before the
        // first sound.
        for (DacianResident r : residents()) r.func_70106_y();
        Host.ticks(1);
        ItemStack horn = new ItemStack(ModItems.WAYFARERS_HORN);
        // With no residents left, each sound must call the next role in WayfarersHorn.ROLES. The
        // action bar names that role through its entity name key.
        for (String role : WayfarersHorn.ROLES) {
            use(horn);
            assertEquals("The horn is answered: " + Tr.plain(Tr.s("@entity.dacia.dacian_" + role + ".name")) + " joins you.", actionBar());
            assertTrue(residents().stream().anyMatch(r -> role.equals(DacianPeople.role(r))));
        }
        // With every role present, a further sound only reports that they are all within earshot.
        use(horn);
        assertEquals("A Keeper, a Smith, a Hunter, a Healer and a Farmer are already within earshot.", actionBar());
        // Only the keeper is removed and the player is moved to y 30. The horn must then report
        // that there is no room, and no keeper may appear.
        for (DacianResident r : residents()) if (DacianPeople.keeper(r)) r.func_70106_y();
        Host.ticks(1);
        player.func_70012_b(8.5, 30, 8.5, 0, 0);
        use(horn);
        assertEquals("There is no room to stand. Move to open ground and sound the horn again.", actionBar());
        assertFalse(residents().stream().anyMatch(DacianPeople::keeper));
        // Puts the player back at y 64 for the later tests.
        player.func_70012_b(8.5, 64, 8.5, 0, 0);
    }
}
