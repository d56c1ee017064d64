package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketChat;
import org.junit.jupiter.api.Test;

class DebugTestServiceTest {
    private static long count(EntityPlayerMP player, Item item) {
        return player.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).count();
    }

    private static long mobs(Class<?> type) {
        return Host.world().field_72996_f.stream().filter(type::isInstance).count();
    }

    @Test
    void requestsThroughTheChannel() {
        Host.world();
        EntityPlayerMP player = Host.player;
        java.util.Collections.fill(player.field_71071_by.field_70462_a, ItemStack.field_190927_a);
        CampaignNetwork.CHANNEL.sendToServer(new CampaignNetwork.DebugAction("eggs", true));
        Host.ticks(1);
        assertEquals(ModItems.MOBS.length, count(player, net.minecraft.init.Items.field_151063_bx));
        java.util.Collections.fill(player.field_71071_by.field_70462_a, ItemStack.field_190927_a);
        DebugTestService.handle(player, "", true);
        assertEquals(1, count(player, ModItems.FALX));
        // 56 items and blocks: what the 36 slots cannot hold lies at the player's feet.
        assertTrue(Host.world().field_72996_f.stream().anyMatch(e -> e instanceof net.minecraft.entity.item.EntityItem
                && ((net.minecraft.entity.item.EntityItem) e).func_92059_d().func_77973_b() == ModBlocks.ITEMS.get(0)));
        long keepers = mobs(DacianKeeper.class), wardens = mobs(CairnWarden.class);
        DebugTestService.handle(player, "dacian_keeper", false);
        DebugTestService.handle(player, "cairn_warden", false);
        assertEquals(keepers + 1, mobs(DacianKeeper.class));
        assertEquals(wardens + 1, mobs(CairnWarden.class));
    }

    @Test
    void refusedWithoutPermission() {
        Host.world();
        EntityPlayerMP player = Host.player;
        player.opLevel = 0;
        long wardens = mobs(CairnWarden.class);
        DebugTestService.handle(player, "cairn_warden", false);
        assertEquals(wardens, mobs(CairnWarden.class));
        SPacketChat last = (SPacketChat) player.field_71135_a.sent.get(player.field_71135_a.sent.size() - 1);
        assertEquals("Test tools need cheats or operator commands.", Tr.plain(last.message.func_150260_c()));
        player.opLevel = 4;
    }
}
