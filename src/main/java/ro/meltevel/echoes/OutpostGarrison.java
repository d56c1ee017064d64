/*
 * Puts one courier satchel in a watchpost chest and places a single Dacian soldier beside it, each
 * at most once. populate is the entry point. stockSatchel records its work as a flag in the chest
 * tile's data, and the guard is recorded as a CampaignData site at the block above the chest.
 * existing walks every saved watchpost, clears the leftover quest-site chest name, and runs
 * populate on each.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Stocks the watchpost chest and spawns its guard once per site. */
public final class OutpostGarrison {
    public static void populate(World world, BlockPos chest) {
        // Needs the server side, dimension 0, a loaded position and a chest block. The satchel
        // step runs before the guard check, so it is retried even after the guard exists.
        if (world.field_72995_K || world.field_73011_w.getDimension() != 0
                || !world.func_175667_e(chest)
                || world.func_180495_p(chest).func_177230_c() != Blocks.field_150486_ae) return;
        stockSatchel(world, chest);
        CampaignData data = CampaignData.get(world);
        BlockPos marker = chest.func_177984_a();
        // Once the marker site is set, no more soldiers are placed at this chest.
        if (data.isSite("outpost_guard", marker)) return;
        // A single soldier on the first free, solid spot in front of the chest.
        for (int dz = 1; dz <= 3; dz++) for (int dx = -2; dx <= 2; dx++) {
            BlockPos pos = chest.func_177982_a(dx, 0, dz);
            if (world.func_175667_e(pos) && world.func_180495_p(pos.func_177977_b())
                    .func_185896_q()) {
                DacianSoldier soldier = new DacianSoldier(world);
                soldier.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(),
                        pos.func_177952_p() + 0.5D, 180.0F, 0.0F);
                // A blocked box or a refused spawn moves on to the next spot. The site is marked
                // only after the world accepts the soldier, so a failed scan is retried on a later
                // call; the soldier's home is the chest, range 12.
                if (world.func_184144_a(soldier, soldier.func_174813_aQ()).isEmpty()) {
                    soldier.func_180482_a(world.func_175649_E(pos), null);
                    soldier.func_175449_a(chest, 12);
                    if (world.func_72838_d(soldier)) {
                        data.site("outpost_guard", marker);
                        return;
                    }
                }
            }
        }
    }

    /** Clears the old quest-site chest name and populates every known watchpost. */
    public static void existing(WorldServer world) {
        // Every saved watchpost is processed, even chests that are unloaded or missing; populate
        // then skips those itself.
        for (BlockPos chest : CampaignData.get(world).sitesOfType("watchpost")) {
            if (world.func_175667_e(chest) && world.func_180495_p(chest).func_177230_c()
                    == Blocks.field_150486_ae && world.func_175625_s(chest) instanceof TileEntityChest) {
                TileEntityChest tile = (TileEntityChest) world.func_175625_s(chest);
                if ("Courier's satchel - quest site".equals(tile.func_70005_c_())) {
                    tile.func_190575_a("");
                    tile.func_70296_d();
                }
            }
            populate(world, chest);
        }
    }

    private static void stockSatchel(World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileEntityChest)) return;
        TileEntityChest chest = (TileEntityChest) tile;
        NBTTagCompound data = chest.getTileData();
        // A flagged chest, or one already holding a satchel, is left alone; in the second case the
        // flag is set so later calls stop early.
        if (data.func_74767_n("DaciaSatchelStocked")) return;
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            ItemStack stack = chest.func_70301_a(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == ModItems.COURIER_SATCHEL) {
                data.func_74757_a("DaciaSatchelStocked", true);
                chest.func_70296_d();
                return;
            }
        }
        // Seeded from the world seed, the packed position and a fixed constant, so a given chest
        // always picks the same start slot. The search wraps: with 27 slots and start 25 it tries
        // 25, 26, 0, 1 and so on. A full chest stays unflagged and is tried again later.
        Random random = new Random(world.func_72905_C()
                ^ pos.func_177986_g() ^ 0x5A7C4E1L);
        int start = random.nextInt(chest.func_70302_i_());
        for (int offset = 0; offset < chest.func_70302_i_(); offset++) {
            int slot = (start + offset) % chest.func_70302_i_();
            if (chest.func_70301_a(slot).func_190926_b()) {
                chest.func_70299_a(slot, new ItemStack(ModItems.COURIER_SATCHEL));
                data.func_74757_a("DaciaSatchelStocked", true);
                chest.func_70296_d();
                return;
            }
        }
    }
}
