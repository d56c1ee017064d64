// Stand-in for the Minecraft class net.minecraft.init.Blocks: holds only what the mod uses.
package net.minecraft.init;

import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla blocks the mod names; each registers itself as minecraft:<name> when this class initialises. */
public class Blocks {
    public static final Block field_150350_a = reg("air", shape(new Block(Material.field_151579_a)));
    public static final Block field_150348_b = reg("stone", new BlockStone());
    public static final Block field_150349_c = reg("grass", new Block(Material.field_151577_b));
    public static final Block field_150346_d = reg("dirt", new BlockDirt());
    public static final Block field_150347_e = reg("cobblestone", new Block(Material.field_151576_e));
    public static final Block field_150344_f = reg("planks", new BlockPlanks());
    public static final Block field_150357_h = reg("bedrock", new Block(Material.field_151576_e)).func_149722_s();
    public static final BlockLiquid field_150358_i = reg("flowing_water", new BlockLiquid(Material.field_151586_h));
    public static final BlockLiquid field_150355_j = reg("water", new BlockLiquid(Material.field_151586_h));
    public static final Block field_150354_m = reg("sand", new Block(Material.field_151595_p));
    public static final Block field_150351_n = reg("gravel", new Block(Material.field_151595_p));
    public static final Block field_150352_o = reg("gold_ore", new BlockOre());
    public static final Block field_150366_p = reg("iron_ore", new BlockOre());
    public static final Block field_150365_q = reg("coal_ore", new BlockOre());
    public static final Block field_150364_r = reg("log", new BlockOldLog());
    public static final Block field_150363_s = reg("log2", new BlockNewLog());
    public static final BlockLeaves field_150362_t = reg("leaves", new BlockOldLeaf());
    public static final BlockLeaves field_150361_u = reg("leaves2", new BlockLeaves());
    public static final Block field_150369_x = reg("lapis_ore", new BlockOre());
    public static final Block field_150322_A = reg("sandstone", new BlockSandStone());
    public static final BlockBed field_150324_C = reg("bed", new BlockBed());
    public static final Block field_150321_G = reg("web", shape(new Block(Material.field_151569_G)));
    public static final Block field_150325_L = reg("wool", new BlockColored(Material.field_151580_n));
    public static final Block field_150338_P = reg("brown_mushroom", shape(new Block(Material.field_151585_k)));
    public static final Block field_150337_Q = reg("red_mushroom", shape(new Block(Material.field_151585_k)));
    public static final BlockStoneSlab field_150333_U = reg("stone_slab", new BlockStoneSlab());
    public static final Block field_150341_Y = reg("mossy_cobblestone", new Block(Material.field_151576_e));
    public static final Block field_150478_aa = reg("torch", new BlockTorch());
    public static final BlockFire field_150480_ab = reg("fire", new BlockFire());
    public static final BlockChest field_150486_ae = reg("chest", new BlockChest());
    public static final Block field_150482_ag = reg("diamond_ore", new BlockOre());
    public static final Block field_150462_ai = reg("crafting_table", new Block(Material.field_151575_d));
    public static final Block field_150464_aj = reg("wheat", new BlockCrops());
    public static final Block field_150458_ak = reg("farmland", new BlockFarmland());
    public static final Block field_150460_al = reg("furnace", new BlockFurnace());
    public static final Block field_180413_ao = reg("wooden_door", new BlockDoor(Material.field_151575_d));
    public static final Block field_180414_ap = reg("spruce_door", new BlockDoor(Material.field_151575_d));
    public static final Block field_180411_ar = reg("jungle_door", new BlockDoor(Material.field_151575_d));
    public static final Block field_180410_as = reg("acacia_door", new BlockDoor(Material.field_151575_d));
    public static final Block field_180409_at = reg("dark_oak_door", new BlockDoor(Material.field_151575_d));
    public static final Block field_150468_ap = reg("ladder", new BlockLadder());
    public static final Block field_150450_ax = reg("redstone_ore", new BlockRedstoneOre());
    public static final Block field_150431_aC = reg("snow_layer", shape(new Block(Material.field_151597_y)));
    public static final Block field_150432_aD = reg("ice", new Block(Material.field_151588_w));
    public static final Block field_150433_aE = reg("snow", new Block(Material.field_151596_z));
    public static final Block field_150435_aG = reg("clay", new Block(Material.field_151571_B));
    public static final Block field_180407_aO = reg("fence", shape(new Block(Material.field_151575_d)));
    public static final Block field_180408_aP = reg("spruce_fence", shape(new Block(Material.field_151575_d)));
    public static final Block field_180403_aR = reg("jungle_fence", shape(new Block(Material.field_151575_d)));
    public static final Block field_180406_aS = reg("dark_oak_fence", shape(new Block(Material.field_151575_d)));
    public static final Block field_180405_aT = reg("acacia_fence", shape(new Block(Material.field_151575_d)));
    public static final Block field_150425_aM = reg("soul_sand", new Block(Material.field_151595_p));
    public static final Block field_150426_aN = reg("glowstone", new Block(Material.field_151592_s));
    public static final Block field_150415_aT = reg("trapdoor", new BlockTrapDoor(Material.field_151575_d));
    public static final Block field_150418_aU = reg("monster_egg", new Block(Material.field_151571_B));
    public static final Block field_150417_aV = reg("stonebrick", new BlockStoneBrick());
    public static final Block field_150420_aW = reg("brown_mushroom_block", new Block(Material.field_151575_d));
    public static final Block field_150419_aX = reg("red_mushroom_block", new Block(Material.field_151575_d));
    public static final Block field_150410_aZ = reg("glass_pane", shape(new Block(Material.field_151592_s)));
    public static final Block field_180390_bo = reg("fence_gate", new BlockFenceGate());
    public static final Block field_180391_bp = reg("spruce_fence_gate", new BlockFenceGate());
    public static final Block field_150390_bg = reg("stone_brick_stairs", new BlockStairs(field_150417_aV.func_176223_P()) {});
    public static final Block field_150391_bh = reg("mycelium", new Block(Material.field_151577_b));
    public static final Block field_150382_bo = reg("brewing_stand", shape(new Block(Material.field_151573_f)));
    public static final Block field_150383_bp = reg("cauldron", shape(new Block(Material.field_151573_f)));
    public static final Block field_150412_bA = reg("emerald_ore", new BlockOre());
    public static final Block field_150463_bK = reg("cobblestone_wall", new BlockWall(field_150347_e));
    public static final Block field_150457_bL = reg("flower_pot", shape(new Block(Material.field_151594_q)));
    public static final Block field_150459_bM = reg("carrots", new BlockCrops());
    public static final Block field_150469_bN = reg("potatoes", new BlockCrops());
    public static final BlockSkull field_150465_bP = reg("skull", new BlockSkull());
    public static final Block field_150467_bQ = reg("anvil", new BlockAnvil());
    public static final Block field_150449_bY = reg("quartz_ore", new BlockOre());
    public static final Block field_150406_ce = reg("stained_hardened_clay", new BlockColored(Material.field_151576_e));
    public static final Block field_150407_cf = reg("hay_block", new Block(Material.field_151577_b));
    public static final Block field_150405_ch = reg("hardened_clay", new Block(Material.field_151576_e));
    public static final Block field_150403_cj = reg("packed_ice", new Block(Material.field_151598_x));
    public static final Block field_180398_cJ = reg("sea_lantern", new Block(Material.field_151592_s));
    public static final Block field_180395_cM = reg("red_sandstone", new BlockRedSandstone());
    public static final Block field_185774_da = reg("grass_path", shape(new Block(Material.field_151578_c)));
    public static final BlockDispenser field_150367_z = reg("dispenser", new BlockDispenser());

    /** Marks a vanilla block that is not a full opaque cube. */
    private static Block shape(Block block) { return block.notFullCube(); }

    private static <B extends Block> B reg(String name, B block) {
        // Plants, torches, crops and the like break at once; the rest take some digging.
        Material m = block.func_149688_o(block.func_176223_P());
        boolean instant = m == Material.field_151579_a || m == Material.field_151585_k || m == Material.field_151594_q
                || m == Material.field_151581_o || m == Material.field_151582_l;
        // Hardness comes from the material alone, as 0, 0.5 or 1.5, and replaces any value the
        // block's constructor set, while Minecraft gives each block its own, such as 2.0 for
        // cobblestone and planks and 3.0 for ores.
        block.func_149711_c(instant ? 0.0F : m == Material.field_151578_c || m == Material.field_151595_p ? 0.5F : 1.5F);
        block.setRegistryName("minecraft:" + name);
        // The translation key is always the registry path here, while Minecraft gives many blocks
        // other keys, such as wood for planks and workbench for the crafting table.
        block.func_149663_c(name);
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
