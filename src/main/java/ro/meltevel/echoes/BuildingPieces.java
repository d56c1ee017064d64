/*
 * Places village structures into a World one block at a time. The two put overloads write single
 * states, and shell builds a floored, walled, roofed box from a Palette that house and home then
 * furnish. Each builder starts from a corner at (x, y, z), with y as the level creatures stand on,
 * so floors go at y - 1. Blocks are laid in a fixed order, and a later write replaces an earlier
 * one at the same spot, which is how windows and doors cut into walls. field, pen, well, lamp,
 * watchtower and tree are separate helpers that share only put and the block constants.
 */
package ro.meltevel.echoes;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAnvil;
import net.minecraft.block.BlockBed;
import net.minecraft.block.BlockChest;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFarmland;
import net.minecraft.block.BlockFenceGate;
import net.minecraft.block.BlockFurnace;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockOldLeaf;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Reusable building pieces for villages: house shells with material palettes,
 * furniture, fields, pens, wells, lamps, watchtowers and trees.
 */
public final class BuildingPieces {
    /**
     * Private so the class holds only static helpers and is never instantiated.
     */
    private BuildingPieces() {}

    /**
     * Block choices read by shell: floor for the base layer, corner for the four corner columns,
     * lowerWall, band and wall for the wall courses, roof for all three roof layers, window for
     * the openings, and door as a Block because door() builds its own facing and half states.
     */
    public static final class Palette {
        public final IBlockState floor;
        public final IBlockState wall;
        public final IBlockState lowerWall;
        public final IBlockState corner;
        public final IBlockState roof;
        public final IBlockState window;
        public final IBlockState band;
        public final Block door;

        /**
         * Delegates with band set to null, so shell uses wall for the top course as well.
         */
        public Palette(IBlockState floor, IBlockState wall, IBlockState lowerWall, IBlockState corner,
                       IBlockState roof, IBlockState window, Block door) {
            this(floor, wall, lowerWall, corner, roof, window, null, door);
        }

        public Palette(IBlockState floor, IBlockState wall, IBlockState lowerWall, IBlockState corner,
                       IBlockState roof, IBlockState window, IBlockState band, Block door) {
            this.floor = floor;
            this.wall = wall;
            this.lowerWall = lowerWall;
            this.corner = corner;
            this.roof = roof;
            this.window = window;
            this.band = band;
            this.door = door;
        }
    }

    /**
     * Returns the block's default state; a null block throws NullPointerException here.
     */
    private static IBlockState decor(Block block) {
        return block.func_176223_P();
    }

    /**
     * The palettes are built when the class loads, and decor dereferences each ModBlocks field, so
     * those must already be set or class initialisation fails.
     */
    public static final Palette SPRUCE_THATCH = new Palette(SprucePalette.state(Blocks.field_150344_f),
            decor(ModBlocks.WATTLE_WALL), decor(ModBlocks.DACIAN_BRICKS), decor(ModBlocks.CARVED_PILLAR),
            decor(ModBlocks.THATCH), Blocks.field_180408_aP.func_176223_P(), decor(ModBlocks.CARVED_TIMBER), Blocks.field_180414_ap);
    public static final Palette FOREST_TIMBER = new Palette(SprucePalette.state(Blocks.field_150344_f),
            decor(ModBlocks.WATTLE_WALL), decor(ModBlocks.CARVED_TIMBER), decor(ModBlocks.CARVED_PILLAR),
            decor(ModBlocks.THATCH), Blocks.field_180406_aS.func_176223_P(), decor(ModBlocks.CARVED_TIMBER), Blocks.field_180409_at);
    /**
     * Unlike the spruce palettes, this uses DACIAN_BRICKS for the floor and a DARK_OAK planks
     * state instead of THATCH for the roof.
     */
    public static final Palette HILL_STONE = new Palette(decor(ModBlocks.DACIAN_BRICKS), decor(ModBlocks.WATTLE_WALL),
            decor(ModBlocks.DACIAN_BRICKS), decor(ModBlocks.CARVED_PILLAR),
            Blocks.field_150344_f.func_176223_P().func_177226_a(BlockPlanks.field_176383_a, BlockPlanks.EnumType.DARK_OAK),
            Blocks.field_180408_aP.func_176223_P(), decor(ModBlocks.CARVED_TIMBER), Blocks.field_180414_ap);

    /**
     * Passes the Block through SprucePalette.state before writing, while the IBlockState overload
     * below writes its state unchanged; both use flag value 2.
     */
    public static void put(World w, int x, int y, int z, Block block) {
        w.func_180501_a(new BlockPos(x, y, z), SprucePalette.state(block), 2);
    }

    public static void put(World w, int x, int y, int z, IBlockState state) {
        w.func_180501_a(new BlockPos(x, y, z), state, 2);
    }

    /**
     * shell runs first, then the furniture, then VillageLighting.house, so lighting sees the
     * finished interior. For barracks, the loop puts bed pairs at dz 2, 5 and 8 against both side
     * walls, and the fixed offsets x + 4 to x + 6 need width of at least 8 and depth of at least
     * 10 to stay inside.
     */
    public static void house(World w, int x, int y, int z, int width, int depth, boolean barracks) {
        shell(w, x, y, z, width, depth, SPRUCE_THATCH);
        if (barracks) {
            for (int dz = 2; dz <= 8; dz += 3) {
                bed(w, new BlockPos(x + 1, y, z + dz), EnumFacing.EAST);
                bed(w, new BlockPos(x + width - 2, y, z + dz), EnumFacing.WEST);
            }
            put(w, x + 4, y, z + 1, Blocks.field_150462_ai);
            anvil(w, new BlockPos(x + 5, y, z + 1), EnumFacing.NORTH);
            chest(w, new BlockPos(x + 6, y, z + 1), EnumFacing.SOUTH);
            put(w, x + 5, y, z + 6, Blocks.field_180407_aO);
            put(w, x + 5, y + 1, z + 6, Blocks.field_150407_cf);
        } else {
            home(w, x, y, z, width);
        }
        VillageLighting.house(w, new BlockPos(x, y, z), width, depth);
    }

    /**
     * For each column the floor goes at y - 1, then three wall courses at y to y + 2 or interior
     * cells given to w.func_175698_g, then a roof block at y + 3 over the whole footprint. After
     * that come a second roof layer inset by one, a one-block ridge, windows and the door. With
     * width 9 and depth 11, the ridge runs along x + 4 from dz 1 to 9, side windows sit at dz 2, 5
     * and 8, and the door is at x + 4 in the back wall.
     */
    public static void shell(World w, int x, int y, int z, int width, int depth, Palette palette) {
        for (int dx = 0; dx < width; dx++) {
            for (int dz = 0; dz < depth; dz++) {
                put(w, x + dx, y - 1, z + dz, palette.floor);
                boolean wall = dx == 0 || dx == width - 1 || dz == 0 || dz == depth - 1;
                boolean corner = (dx == 0 || dx == width - 1) && (dz == 0 || dz == depth - 1);
                for (int dy = 0; dy < 3; dy++) {
                    // Corner columns take palette.corner at every height. Other wall cells take
                    // lowerWall at dy 0, band at dy 2 when it is not null, and wall otherwise.
                    if (wall) put(w, x + dx, y + dy, z + dz, corner ? palette.corner : (dy == 0 ? palette.lowerWall : (dy == 2
                            && palette.band != null ? palette.band : palette.wall)));
                    else w.func_175698_g(new BlockPos(x + dx, y + dy, z + dz));
                }
                put(w, x + dx, y + 3, z + dz, palette.roof);
            }
        }
        for (int dx = 1; dx < width - 1; dx++) for (int dz = 1; dz < depth - 1; dz++) put(w, x + dx, y + 4, z + dz, palette.roof);
        // For an even width the ridge is off centre: width 8 puts it at x + 4, leaving four cells
        // on the low side and three on the high side.
        for (int dz = 1; dz < depth - 1; dz++) put(w, x + width / 2, y + 5, z + dz, palette.roof);
        // Windows are written after the walls, so they replace the middle course; on the two side
        // walls they start at dz 2 and repeat every three blocks while dz < depth - 1.
        for (int dz = 2; dz < depth - 1; dz += 3) { put(w, x, y + 1, z + dz, palette.window); put(w, x + width - 1, y + 1, z + dz, palette.window); }
        put(w, x + 2, y + 1, z, palette.window); put(w, x + width - 3, y + 1, z, palette.window);
        // The door overwrites two wall blocks, at y and y + 1, in the middle of the far z wall.
        door(w, new BlockPos(x + width / 2, y, z + depth - 1), palette.door, EnumFacing.SOUTH);
    }

    /**
     * The bed head at (x + 1, z + 1) gets its foot one block south at z + 2. The other three
     * pieces form a column along x + width - 2 at z + 1, z + 2 and z + 3, with the furnace and
     * chest both facing west.
     */
    public static void home(World w, int x, int y, int z, int width) {
        bed(w, new BlockPos(x + 1, y, z + 1), EnumFacing.SOUTH);
        put(w, x + width - 2, y, z + 1, Blocks.field_150462_ai);
        furnace(w, new BlockPos(x + width - 2, y, z + 2), EnumFacing.WEST);
        chest(w, new BlockPos(x + width - 2, y, z + 3), EnumFacing.WEST);
    }

    public static void door(World w, BlockPos lower) {
        door(w, lower, Blocks.field_180414_ap, EnumFacing.SOUTH);
    }

    /**
     * Both halves share the facing and differ only in the half property; the upper half goes one
     * block above lower.
     */
    public static void door(World w, BlockPos lower, Block type, EnumFacing facing) {
        IBlockState low = type.func_176223_P().func_177226_a(BlockDoor.field_176520_a, facing);
        w.func_180501_a(lower, low.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
        w.func_180501_a(lower.func_177984_a(), low.func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
    }

    /**
     * The foot goes one block from head toward footDirection. Both halves store the facing
     * returned by func_176734_d and differ only in the part property.
     */
    public static void bed(World w, BlockPos head, EnumFacing footDirection) {
        EnumFacing headDirection = footDirection.func_176734_d();
        IBlockState foot = Blocks.field_150324_C.func_176223_P().func_177226_a(BlockBed.field_185512_D, headDirection)
                .func_177226_a(BlockBed.field_176472_a, BlockBed.EnumPartType.FOOT);
        IBlockState upper = foot.func_177226_a(BlockBed.field_176472_a, BlockBed.EnumPartType.HEAD);
        w.func_180501_a(head.func_177972_a(footDirection), foot, 2);
        w.func_180501_a(head, upper, 2);
    }

    /**
     * VillageLoot.fill is called only after the chest state is in place at pos.
     */
    public static void chest(World w, BlockPos pos, EnumFacing facing) {
        w.func_180501_a(pos, Blocks.field_150486_ae.func_176223_P().func_177226_a(BlockChest.field_176459_a, facing), 2);
        VillageLoot.fill(w, pos);
    }

    public static void furnace(World w, BlockPos pos, EnumFacing facing) {
        w.func_180501_a(pos, Blocks.field_150460_al.func_176223_P().func_177226_a(BlockFurnace.field_176447_a, facing), 2);
    }

    public static void anvil(World w, BlockPos pos, EnumFacing facing) {
        w.func_180501_a(pos, Blocks.field_150467_bQ.func_176223_P().func_177226_a(BlockAnvil.field_176506_a, facing), 2);
    }

    public static void wheat(World w, int x, int y, int z) {
        field(w, x, y, z, Blocks.field_150464_aj);
    }

    /**
     * Covers a 6 by 6 area. The outer ring at y - 1 is Blocks.field_150364_r, and the cells at dx
     * 3, dz 1 to 4 are Blocks.field_150355_j. The other twelve inner cells get farmland with
     * property value 7 and the crop above with its BlockCrops property at 7, so the crop's state
     * must carry that property.
     */
    public static void field(World w, int x, int y, int z, Block crop) {
        for (int dx = 0; dx < 6; dx++) for (int dz = 0; dz < 6; dz++) {
            boolean border = dx == 0 || dx == 5 || dz == 0 || dz == 5;
            if (border) put(w, x + dx, y - 1, z + dz, Blocks.field_150364_r);
            else if (dx == 3) put(w, x + dx, y - 1, z + dz, Blocks.field_150355_j);
            else {
                w.func_180501_a(new BlockPos(x + dx, y - 1, z + dz), Blocks.field_150458_ak.func_176223_P().func_177226_a(BlockFarmland.field_176531_a, 7), 2);
                w.func_180501_a(new BlockPos(x + dx, y, z + dz), crop.func_176223_P().func_177226_a(BlockCrops.field_176488_a, 7), 2);
            }
        }
    }

    /**
     * Fences the border of width by depth at level y, then writes a gate at x + width / 2 on the z
     * edge over the fence already there.
     */
    public static void pen(World w, int x, int y, int z, int width, int depth, int species) {
        for (int dx = 0; dx < width; dx++) for (int dz = 0; dz < depth; dz++) {
            if (dx == 0 || dx == width - 1 || dz == 0 || dz == depth - 1) put(w, x + dx, y, z + dz, Blocks.field_180407_aO);
        }
        w.func_180501_a(new BlockPos(x + width / 2, y, z), Blocks.field_180391_bp.func_176223_P().func_177226_a(BlockFenceGate.field_185512_D, EnumFacing.NORTH), 2);
        // species 0, 1 and 2 choose cow, sheep and pig, and any other value chooses chicken; a new
        // entity is made on each pass, so three separate animals are spawned.
        for (int i = 0; i < 3; i++) {
            EntityAnimal animal = species == 0 ? new EntityCow(w) : species == 1 ? new EntitySheep(w) : species == 2 ? new EntityPig(w) : new EntityChicken(w);
            // Three animals stand at dx 1.5, 2.5 and 3.5 and dz 2.5, the centres of the blocks.
            // This needs width of at least 5 and depth of at least 4, or the last animal ends up
            // on or past the fence.
            animal.func_70012_b(x + 1.5 + i, y, z + 2.5, 0.0F, 0.0F);
            animal.func_180482_a(w.func_175649_E(animal.func_180425_c()), null);
            animal.func_110163_bv();
            w.func_72838_d(animal);
        }
    }

    /**
     * Digs a 4 by 4 shaft three deep: the 2 by 2 centre holds Blocks.field_150355_j and the ring
     * holds Blocks.field_150347_e, over a floor of field_150347_e at y - 4. At y the twelve ring
     * cells get a rim, the four corners get two-high posts, and a 4 by 4 THATCH roof sits at y +
     * 3.
     */
    public static void well(World w, int x, int y, int z) {
        for (int dx = 0; dx < 4; dx++) for (int dz = 0; dz < 4; dz++) {
            boolean inner = dx > 0 && dx < 3 && dz > 0 && dz < 3;
            for (int d = 1; d <= 3; d++) put(w, x + dx, y - d, z + dz, inner ? Blocks.field_150355_j.func_176223_P() : Blocks.field_150347_e.func_176223_P());
            put(w, x + dx, y - 4, z + dz, Blocks.field_150347_e);
            if (!inner) put(w, x + dx, y, z + dz, Blocks.field_150463_bK);
            boolean post = (dx == 0 || dx == 3) && (dz == 0 || dz == 3);
            if (post) { put(w, x + dx, y + 1, z + dz, Blocks.field_180408_aP); put(w, x + dx, y + 2, z + dz, Blocks.field_180408_aP); }
            put(w, x + dx, y + 3, z + dz, ModBlocks.THATCH.func_176223_P());
        }
    }

    /**
     * The lantern sits on top of a one-block post.
     */
    public static void lamp(World w, int x, int y, int z) {
        put(w, x, y, z, Blocks.field_180408_aP);
        put(w, x, y + 1, z, ModBlocks.SUN_LANTERN.func_176223_P());
    }

    /**
     * With h of 7, the 3 by 3 tower has a brick base at y - 1 and walls from y to y + 6 around a
     * central shaft, which is handed to w.func_175698_g. Above that come a brick cap at y + 7 on
     * the eight outer cells and a ring of Blocks.field_180408_aP at y + 8. The doorway is the wall
     * cell beside the shaft on ladderSide, cleared two high, and the ladder fills the shaft from y
     * to y + 7 facing ladderSide. Two Blocks.field_150478_aa blocks sit on opposite corners at y +
     * 9.
     */
    public static void watchtower(World w, int x, int y, int z, EnumFacing ladderSide) {
        int h = 7;
        for (int dx = 0; dx < 3; dx++) for (int dz = 0; dz < 3; dz++) {
            boolean shaft = dx == 1 && dz == 1;
            put(w, x + dx, y - 1, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
            for (int dy = 0; dy < h; dy++) if (!shaft) put(w, x + dx, y + dy, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
            else w.func_175698_g(new BlockPos(x + dx, y + dy, z + dz));
            if (!shaft) put(w, x + dx, y + h, z + dz, ModBlocks.DACIAN_BRICKS.func_176223_P());
            if (!(dx == 1 && dz == 1)) put(w, x + dx, y + h + 1, z + dz, Blocks.field_180408_aP);
        }
        BlockPos doorway = new BlockPos(x + 1, y, z + 1).func_177972_a(ladderSide);
        w.func_175698_g(doorway); w.func_175698_g(doorway.func_177984_a());
        EnumFacing ladder = ladderSide;
        for (int dy = 0; dy <= h; dy++) w.func_180501_a(new BlockPos(x + 1, y + dy, z + 1), Blocks.field_150468_ap.func_176223_P().func_177226_a(BlockLadder.field_176382_a, ladder), 2);
        put(w, x, y + h + 2, z, Blocks.field_150478_aa); put(w, x + 2, y + h + 2, z + 2, Blocks.field_150478_aa);
    }

    /**
     * Leaves fill layers height - 2 to height + 1, with radius 2 for the lower two layers and 1
     * for the upper two. The four cells where both offsets are 2 are skipped, giving 21 blocks on
     * a wide layer and 9 on a narrow one. The trunk is written last, so it replaces the leaves in
     * the centre of the two wide layers. With height 5, logs fill y to y + 4 and leaves reach from
     * y + 3 to y + 6.
     */
    public static void tree(World w, int x, int y, int z, int height) {
        IBlockState log = Blocks.field_150364_r.func_176223_P().func_177226_a(BlockOldLog.field_176301_b, BlockPlanks.EnumType.OAK);
        IBlockState leaves = Blocks.field_150362_t.func_176223_P().func_177226_a(BlockOldLeaf.field_176239_P, BlockPlanks.EnumType.OAK)
                .func_177226_a(BlockLeaves.field_176237_a, false).func_177226_a(BlockLeaves.field_176236_b, false);
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) for (int dy = height - 2; dy <= height + 1; dy++) {
            int r = dy > height - 1 ? 1 : 2;
            if (Math.abs(dx) <= r && Math.abs(dz) <= r && (Math.abs(dx) != 2 || Math.abs(dz) != 2)) put(w, x + dx, y + dy, z + dz, leaves);
        }
        for (int dy = 0; dy < height; dy++) put(w, x, y + dy, z, log);
    }
}
