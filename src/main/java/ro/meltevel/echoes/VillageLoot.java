/*
 * Fills empty generated chests with weighted random loot. fill seeds a Random from the world seed
 * and the chest position, draws stacks through roll, makes sure hemp seeds appear, and tags the
 * chest so a later call leaves it alone.
 */
package ro.meltevel.echoes;

import java.util.Random;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class VillageLoot {
    private VillageLoot() {}
    // item, min, max, weight
    private static final Object[][] TABLE = {
            {ModItems.HEMP_SEEDS, 2, 6, 7}, {ModItems.SILK_HEMP, 2, 6, 6}, {ModItems.TOOL_HANDLE, 1, 2, 2},
            {Items.field_151015_O, 3, 10, 6}, {Items.field_151025_P, 2, 6, 6}, {Items.field_151172_bF, 3, 9, 5},
            {Items.field_151174_bG, 3, 9, 5}, {Items.field_185164_cV, 2, 6, 3}, {Items.field_151014_N, 4, 12, 5},
            {Items.field_185163_cU, 3, 8, 3}, {Items.field_151081_bc, 2, 5, 2}, {Items.field_151080_bb, 2, 5, 2},
            {Items.field_151110_aK, 2, 6, 2}, {Items.field_151034_e, 1, 4, 2}, {Items.field_151116_aA, 2, 6, 6},
            {Items.field_151042_j, 1, 4, 5}, {Items.field_191525_da, 3, 9, 3}, {Items.field_151055_y, 3, 8, 3},
            {Items.field_151044_h, 2, 6, 3}, {Items.field_151018_J, 1, 1, 2}, {Items.field_151019_K, 1, 1, 1},
            {Items.field_151051_r, 1, 1, 2}, {Items.field_151037_a, 1, 1, 1}, {Items.field_151049_t, 1, 1, 2},
            {Items.field_151036_c, 1, 1, 1}, {Items.field_151050_s, 1, 1, 2}, {Items.field_151035_b, 1, 1, 1},
            {Items.field_151097_aZ, 1, 1, 1}, {Items.field_151133_ar, 1, 1, 1}
    };

    /**
     * The weights total 90, so pick runs from 0 to 89. Values 0 to 6 land on hemp seeds and 7 to
     * 12 on silk hemp, and each later row takes the next span of its weight.
     */
    public static ItemStack roll(Random random) {
        int total = 0;
        for (var row : TABLE) total += (int) row[3];
        int pick = random.nextInt(total);
        for (var row : TABLE) { pick -= (int) row[3]; if (pick < 0) {
            int min = (int) row[1], max = (int) row[2];
            // min + nextInt(max - min + 1) includes both ends, so 2 and 6 give 2 to 6 items.
            return new ItemStack((Item) row[0], min + random.nextInt(max - min + 1));
        } }
        return new ItemStack(Items.field_151025_P);
    }

    public static void fill(World world, BlockPos pos) {
        var tile = world.func_175625_s(pos);
        if (!(tile instanceof TileEntityChest chest) || chest.getTileData().func_74767_n("DaciaStocked")) return;
        // An item in any slot stops the fill, so a chest that holds anything is not changed.
        for (int i = 0; i < chest.func_70302_i_(); i++) if (!chest.func_70301_a(i).func_190926_b()) return;
        // Seeding from the position gives the same contents for the same chest in the same world.
        Random random = new Random(world.func_72905_C() ^ pos.func_177986_g() * -7046029254386353131L ^ 0x7A11A6E);
        int count = 6 + random.nextInt(6);
        // Makes 6 to 11 draws into random slots; a draw that hits a filled slot is dropped, so
        // fewer stacks can result.
        for (int rolls = 0; rolls < count; rolls++) { int slot = random.nextInt(chest.func_70302_i_()); if (chest.func_70301_a(slot).func_190926_b()) chest.func_70299_a(slot, roll(random)); }
        boolean hasSeeds = false;
        for (int i = 0; i < chest.func_70302_i_(); i++) hasSeeds |= chest.func_70301_a(i).func_77973_b() == ModItems.HEMP_SEEDS;
        // Without seeds, tries one random slot per chest slot and puts 2 to 5 hemp seeds in the
        // first empty one it hits.
        if (!hasSeeds) for (int rolls = 0; rolls < chest.func_70302_i_(); rolls++) { int slot = (random.nextInt(chest.func_70302_i_()) + rolls) % chest.func_70302_i_(); if (chest.func_70301_a(slot).func_190926_b()) { chest.func_70299_a(slot, new ItemStack(ModItems.HEMP_SEEDS, 2 + random.nextInt(4))); break; } }
        // The tag is set only after filling, and then func_70296_d is called on the chest.
        chest.getTileData().func_74757_a("DaciaStocked", true);
        chest.func_70296_d();
    }
}
