/*
 * Drives the debug command service on the shared host. An empty argument with the flag set hands
 * out the item kit, whose overflow is checked at the player's feet, and a boss name spawns that
 * boss holding its weapon.
 */
package ro.meltevel.echoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.Test;

class DebugTestServiceTest {
    @Test
    void itemKitOverflowsAtTheFeetAndABossStandsAlone() {
        WorldServer world = Host.world();
        EntityPlayerMP player = Host.player;
        DebugTestService.handle(player, "", true);
        // 56 items and blocks: what the 36 slots cannot hold lies at the player's feet.
        assertTrue(world.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && e.func_180425_c().equals(player.func_180425_c())
                && ((EntityItem) e).func_92059_d().func_77973_b() == ModBlocks.ITEMS.get(0)));
        DebugTestService.handle(player, "cairn_warden", false);
        // Takes the last warden in the entity list, so that an earlier warden does not stand in
        // for the one just spawned.
        CairnWarden warden = (CairnWarden) world.field_72996_f.stream().filter(e -> e instanceof CairnWarden).reduce((a, b) -> b).get();
        assertEquals(ModItems.FALX, warden.func_184614_ca().func_77973_b());
    }
}
