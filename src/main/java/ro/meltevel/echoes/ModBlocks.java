/*
 * Creates every block and block item of the mod as static constants when the class initialises,
 * then registers them from the Forge registry events. Three helpers build the blocks: block for
 * six unbreakable altar-like blocks, plain for full cubes, and stairs for BlockStairs over a base.
 * Two dedicated classes add HEMP and SUN_LANTERN. ALL lists the fourteen blocks that get items,
 * ITEMS wraps them one to one in the same order, and HEMP is registered separately. Forge fires
 * the block registry event before the item one, so each ItemBlock's block is already registered.
 */
package ro.meltevel.echoes;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Mod blocks and their block items. */
@Mod.EventBusSubscriber(modid = "dacia")
public final class ModBlocks {
    private ModBlocks() {}

    public static final Block CAIRN_ALTAR = block("cairn_altar", 3.0F, 12.0F);
    public static final Block MEMORY_SANCTUARY = block("memory_sanctuary", 3.0F, 12.0F);
    public static final Block MEMORIAL_STONE = block("memorial_stone", 2.5F, 10.0F);
    public static final Block OATH_ALTAR = block("oath_altar", 3.0F, 12.0F);
    public static final Block SANCTUARY_ALTAR = block("sanctuary_altar", 3.0F, 12.0F);
    public static final Block STORM_ALTAR = block("storm_altar", 3.0F, 12.0F);

    /** Hemp crop; registered as a block only, without a block item. */
    public static final Block HEMP = new BlockSilkHemp();

    public static final Block DACIAN_BRICKS = plain("dacian_bricks", Material.field_151576_e, 2.0F, 8.0F, SoundType.field_185851_d);
    /**
     * Static fields initialise in textual order. DACIAN_BRICKS must stay above the stairs that
     * read its default state, and the lists below must stay after all blocks or they would hold
     * null.
     */
    public static final Block DACIAN_BRICK_STAIRS = stairs("dacian_brick_stairs", DACIAN_BRICKS, 2.0F, 8.0F, SoundType.field_185851_d);
    public static final Block CARVED_TIMBER = plain("carved_timber", Material.field_151575_d, 2.0F, 6.0F, SoundType.field_185848_a);
    public static final Block TIMBER_STAIRS = stairs("timber_stairs", CARVED_TIMBER, 2.0F, 6.0F, SoundType.field_185848_a);
    public static final Block CARVED_PILLAR = plain("carved_pillar", Material.field_151575_d, 2.0F, 6.0F, SoundType.field_185848_a);
    public static final Block WATTLE_WALL = plain("wattle_wall", Material.field_151575_d, 0.8F, 3.0F, SoundType.field_185848_a);
    public static final Block THATCH = plain("thatch", Material.field_151577_b, 0.5F, 1.0F, SoundType.field_185850_c);
    public static final Block SUN_LANTERN = new SunLantern();

    /** Decorative building blocks. */
    public static final List<Block> DECOR = Arrays.asList(new Block[]{
            DACIAN_BRICKS, DACIAN_BRICK_STAIRS, CARVED_TIMBER, TIMBER_STAIRS, CARVED_PILLAR, WATTLE_WALL, THATCH, SUN_LANTERN
    });
    public static final List<Block> ALL = Arrays.asList(new Block[]{
            CAIRN_ALTAR, MEMORY_SANCTUARY, MEMORIAL_STONE, OATH_ALTAR, SANCTUARY_ALTAR, STORM_ALTAR,
            DACIAN_BRICKS, DACIAN_BRICK_STAIRS, CARVED_TIMBER, TIMBER_STAIRS, CARVED_PILLAR, WATTLE_WALL, THATCH, SUN_LANTERN
    });
    /**
     * Each ItemBlock is created here, once, at class initialisation. Each one takes its registry
     * name from its own block, so the pairing does not depend on list positions.
     */
    public static final List<Item> ITEMS = Arrays.asList(new Item[]{
            item(CAIRN_ALTAR), item(MEMORY_SANCTUARY), item(MEMORIAL_STONE), item(OATH_ALTAR),
            item(SANCTUARY_ALTAR), item(STORM_ALTAR), item(DACIAN_BRICKS), item(DACIAN_BRICK_STAIRS),
            item(CARVED_TIMBER), item(TIMBER_STAIRS), item(CARVED_PILLAR), item(WATTLE_WALL), item(THATCH),
            item(SUN_LANTERN)
    });

    /** Unbreakable, non-full altar block; hardness and resistance are not used. */
    private static Block block(String path, float hardness, float resistance) {
        // Both names come from path: "oath_altar" gives registry name dacia:oath_altar and
        // unlocalised name "dacia.oath_altar".
        return new Shaped().func_149722_s().func_149752_b(6E06F).func_149647_a(ModItems.TAB)
                .setRegistryName("dacia", path).func_149663_c("dacia." + path);
    }

    /**
     * Shared class of the six altar-like blocks. Both boolean state checks return false, only the
     * top face reports BlockFaceShape.SOLID, and func_185481_k always returns true.
     */
    private static final class Shaped extends Block {
        Shaped() { super(Material.field_151576_e); }
        @Override public boolean func_149662_c(IBlockState state) { return false; }
        @Override public boolean func_149686_d(IBlockState state) { return false; }
        @Override public BlockFaceShape func_193383_a(IBlockAccess world,
                                                      IBlockState state, BlockPos pos, EnumFacing face) {
            return face == EnumFacing.UP
                    ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
        }
        public boolean func_185481_k(IBlockState state) { return true; }
    }

    /** Ordinary block with the given material and sound. */
    private static Block plain(String path, Material material, float hardness, float resistance, SoundType sound) {
        return new Plain(material, sound).func_149663_c("dacia." + path).func_149711_c(hardness)
                .func_149752_b(resistance).func_149647_a(ModItems.TAB).setRegistryName("dacia", path);
    }

    /** Vanilla stairs modelled on the given base block. */
    private static Block stairs(String path, Block base, float hardness, float resistance, SoundType sound) {
        // The stairs take the base block's func_176223_P as their model state but set their own
        // hardness, resistance and sound, so these need not match the base.
        return new DacianStairs(base.func_176223_P(), sound).func_149663_c("dacia." + path)
                .func_149711_c(hardness).func_149752_b(resistance).func_149647_a(ModItems.TAB)
                .setRegistryName("dacia", path);
    }

    private static final class DacianStairs extends BlockStairs {
        DacianStairs(IBlockState base, SoundType sound) {
            super(base);
            func_149672_a(sound);
        }
    }

    private static final class Plain extends Block {
        Plain(Material material, SoundType sound) { super(material); func_149672_a(sound); }
    }

    /** Light-emitting lantern with a smaller, non-full-cube bounding box. */
    private static final class SunLantern extends Block {
        /**
         * Half a block wide and three quarters high, centred on x and z: 0.25 to 0.75 on x and z,
         * 0 to 0.75 on y.
         */
        private static final AxisAlignedBB BOX = new AxisAlignedBB(0.25D, 0.0D, 0.25D, 0.75D, 0.75D, 0.75D);

        SunLantern() {
            super(Material.field_151573_f);
            func_149663_c("dacia.sun_lantern");
            func_149711_c(1.0F);
            func_149752_b(4.0F);
            func_149715_a(0.94F);
            func_149672_a(SoundType.field_185852_e);
            func_149647_a(ModItems.TAB);
            setRegistryName("dacia", "sun_lantern");
        }

        /**
         * Reports non-full on both boolean checks and an undefined shape on every face, so no face
         * counts as solid.
         */
        @Override public boolean func_149662_c(IBlockState state) { return false; }
        @Override public boolean func_149686_d(IBlockState state) { return false; }
        @Override public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
            return BOX;
        }
        @Override public BlockFaceShape func_193383_a(IBlockAccess world,
                                                      IBlockState state, BlockPos pos, EnumFacing face) {
            return BlockFaceShape.UNDEFINED;
        }
    }

    private static Item item(Block block) {
        // Copies the block's registry name and the value of func_149739_a, so each item shares its
        // block's names.
        return new ItemBlock(block).setRegistryName(block.getRegistryName())
                .func_77655_b(block.func_149739_a()).func_77637_a(ModItems.TAB);
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // HEMP is kept out of ALL so it gets no ItemBlock, but it must still be registered here.
        for (Block block : ALL) event.getRegistry().register(block);
        event.getRegistry().register(HEMP);
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        for (Item item : ITEMS) event.getRegistry().register(item);
    }
}
