package ro.meltevel.echoes;

import java.util.Map;

import net.minecraft.block.BlockColored;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Village ward: once restored at a settlement's memorial, it keeps spirits from spawning
 * naturally within {@link #RADIUS} blocks.
 */
@Mod.EventBusSubscriber(modid = "dacia")
public final class VillageWard {

    /** Radius of the protected zone. */
    public static final int RADIUS = 24;

    private VillageWard() {}

    /**
     * Only these four spirit types are kept out by the ward; any other mob spawns near a ward as
     * usual.
     */
    static boolean spirit(Entity e) {
        return e instanceof RestlessAncestor || e instanceof AncientArcher
                || e instanceof Oathbreaker || e instanceof StormWisp;
    }

    /** Whether the point lies within RADIUS (horizontally) of any restored ward. */
    public static boolean warded(CampaignData d, BlockPos pos) {
        for (BlockPos g : d.sitesOfType("village_ward")) {
            // Only X and Z are compared, so the zone is a vertical cylinder; height never matters.
            double dx = g.func_177958_n() - pos.func_177958_n(), dz = g.func_177952_p() - pos.func_177952_p();
            // The squared distance is compared with RADIUS squared, so no square root is needed;
            // with RADIUS 24 the limit is 576.
            if (dx * dx + dz * dz <= (double) RADIUS * RADIUS) return true;
        }
        return false;
    }

    @SubscribeEvent
    public static void checkSpawn(LivingSpawnEvent.CheckSpawn e) {
        // Runs only on the server and only in dimension 0; the client and other dimensions never
        // filter spawns.
        if (e.getWorld().field_72995_K || e.getWorld().field_73011_w.getDimension() != 0) return;
        if (!spirit(e.getEntity())) return;
        // Only natural spawns: those from spawners are deliberate.
        if (e.getSpawner() != null) return;
        // DENY is set only inside a ward; otherwise the result stays as it was, so other handlers
        // still decide.
        if (warded(CampaignData.get(e.getWorld()),
                new BlockPos(e.getX(), e.getY(), e.getZ())))
            e.setResult(Event.Result.DENY);
    }

    // --- restoration ----------------------------------------------------------

    public static String restore(World world,
                                  BlockPos at) {
        CampaignData d = CampaignData.get(world);

        // The ward stands at the memorial of the settlement the Keeper is in.
        Map.Entry<BlockPos, SettlementKind> vill = d.settlementAt(at);
        if (vill == null)
            return Tr.s("This Keeper is not in a recorded settlement.");
        // The first recorded memorial inside the settlement's bounds is taken; if the settlement
        // has several, the later ones are never used.
        BlockPos memorial = null;
        for (BlockPos t : d.sitesOfType("memorial"))
            if (vill.getValue().contains(vill.getKey(), t)) { memorial = t; break; }
        if (memorial == null)
            return Tr.s("This settlement has no recorded memorial.");
        // A second restore on the same memorial is refused, so neither the ward site nor the
        // banner is duplicated. The ward is recorded one block above the memorial, so the
        // memorial keeps its own record (warded compares x and z only).
        if (d.isSite("village_ward", memorial.func_177984_a()))
            return Tr.s("This village's ward is already restored.");

        // The site is recorded even if standard finds no place to build, so the ward works without
        // a visible banner.
        d.site("village_ward", memorial.func_177984_a());
        standard(world, memorial);
        // A null return means success; every failure returns a message for the player.
        return null;
    }

    /**
     * Raises a standard at the memorial: a fence topped with a torch and red and yellow wool
     * beside it, at the first of the candidate spots with solid ground and free space.
     */
    static void standard(World w, BlockPos memorial) {
        // The candidates are tried in this order, each two blocks from the memorial on an axis or
        // a diagonal.
        int[][] spots = {{2, 0}, {-2, 0}, {0, 2}, {0, -2}, {2, 2}, {-2, -2}};
        for (int[] s : spots) {
            BlockPos base = memorial.func_177982_a(s[0], 0, s[1]);
            // The block under the fence needs solid material, so the banner never floats.
            boolean space = w.func_180495_p(base.func_177977_b()).func_185904_a().func_76220_a();
            for (int h = 0; h < 7 && space; h++)
                space = w.func_175623_d(base.func_177981_b(h)) && w.func_175623_d(base.func_177982_a(1, h, 0));
            if (!space) continue;
            for (int h = 0; h < 6; h++)
                w.func_180501_a(base.func_177981_b(h), Blocks.field_180408_aP
                        .func_176223_P(), 2);
            // The torch goes on top of six fence blocks, at height 6; this is why the check above
            // covers seven blocks.
            w.func_180501_a(base.func_177981_b(6), Blocks.field_150478_aa.func_176223_P(), 2);
            // Wool fills heights 2 to 5 beside the fence: red at 2 to 4 and yellow at 5.
            for (int h = 2; h <= 5; h++)
                w.func_180501_a(base.func_177982_a(1, h, 0),
                        Blocks.field_150325_L.func_176223_P()
                                .func_177226_a(BlockColored.field_176581_a,
                                        h >= 5 ? EnumDyeColor.YELLOW
                                               : EnumDyeColor.RED), 2);
            // Only the first spot that fits is built; if none fits, nothing is placed.
            return;
        }
    }
}
