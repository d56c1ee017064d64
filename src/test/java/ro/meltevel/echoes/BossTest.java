package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class BossTest {
    static void click(EntityPlayerMP p, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, EnumHand.MAIN_HAND, pos, EnumFacing.UP, new Vec3d(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())));
    }
    static CampaignProgress progress(EntityPlayerMP p) { return CampaignData.get(p.field_70170_p).player(p.func_110124_au()); }
    static <T> T find(Class<T> type) {
        for (Entity e : Host.world().field_72996_f) if (type.isInstance(e) && e.func_70089_S()) return type.cast(e);
        return null;
    }
    static void to(EntityPlayerMP p, BlockPos at) { p.func_70634_a(at.func_177958_n() + .5, at.func_177956_o(), at.func_177952_p() + .5); }

    @Test
    void cairnWarden() {
        WorldServer w = Host.world();
        EntityPlayerMP p = Host.player;
        int x = 600;
        while (!BurialCairns.build(w, x, 600, false)) x += 40;
        CampaignData data = CampaignData.get(w);
        BlockPos altar = data.sitesOfType("cairn").get(0), seal = data.sitesOfType("cairn_seal").get(0);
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
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.FALX));
        boolean adds = false;
        for (int i = 0; i < 1200 && warden.func_70089_S(); i++) {
            p.func_70606_j(20);
            if (i % 12 == 0) p.func_71059_n(warden);
            Host.ticks(1);
            adds |= find(RestlessAncestor.class) != null;
            if (i % 50 == 0) System.out.println("DBG " + i + " " + warden.func_110143_aJ() + " " + p.field_70165_t + "," + p.field_70161_v + " " + warden.field_70165_t + "," + warden.field_70161_v);
        }
        assertTrue(adds);
        assertEquals(9, progress(p).stage);
    }

    static int fight(net.minecraft.entity.EntityLivingBase boss, EntityPlayerMP p, int limit) {
        p.func_184201_a(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.FALX));
        int hurt = 0;
        for (int i = 0; i < limit && boss.func_70089_S(); i++) {
            if (p.func_110143_aJ() < 20) hurt++;
            p.func_70606_j(20);
            if (i % 12 == 0) {
                Vec3d look = boss.func_70676_i(1f);
                p.func_70634_a(boss.field_70165_t - look.field_72450_a * 1.5, Math.floor(boss.field_70163_u), boss.field_70161_v - look.field_72449_c * 1.5);
                p.func_71059_n(boss);
            }
            Host.ticks(1);
        }
        return hurt;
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
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        OathCaptain boss = find(OathCaptain.class);
        assertNotNull(boss);
        assertTrue(fight(boss, p, 2400) > 0);
        assertFalse(boss.func_70089_S());
        assertEquals(12, progress(p).stage);
        assertTrue(progress(p).oathSeal);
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
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.item.Item.func_150898_a(net.minecraft.init.Blocks.field_150347_e), 24));
        for (int i = 0; i < 3; i++) {
            BlockPos pillar = data.sitesOfType("sky_pillar_" + i).get(0);
            to(p, pillar.func_177982_a(1, 0, 1));
            click(p, pillar);
        }
        assertEquals(7, progress(p).pillars);
        p.field_71071_by.func_70441_a(new ItemStack(ModItems.FRAGMENT, 8));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151042_j, 4));
        p.field_71071_by.func_70441_a(new ItemStack(net.minecraft.init.Items.field_151043_k, 1));
        to(p, altar.func_177982_a(0, 0, 2));
        click(p, altar);
        assertEquals(13, progress(p).stage);
        click(p, altar);
        StormGuardian boss = find(StormGuardian.class);
        assertNotNull(boss);
        assertTrue(fight(boss, p, 3000) > 0);
        assertFalse(boss.func_70089_S());
        assertEquals(14, progress(p).stage);
    }
}
