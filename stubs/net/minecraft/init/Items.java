// Stand-in for the Minecraft class net.minecraft.init.Items: holds only what the mod uses.
package net.minecraft.init;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    /**
     * Many of these items are plain Item objects, although Minecraft gives them their own classes
     * (ItemArrow, ItemEgg, ItemBucket, ItemSeeds, ItemShears), so here they have none of those
     * classes' use behaviour; carrot and potato are plain food here rather than Minecraft's
     * plantable ItemSeedFood.
     */
    public static final Item field_190931_a = reg("air", new Item());
    public static final Item field_151007_F = reg("string", new Item());
    public static final Item field_151014_N = reg("wheat_seeds", new Item());
    public static final Item field_151015_O = reg("wheat", new Item());
    public static final Item field_151018_J = reg("stone_hoe", new ItemHoe(Item.ToolMaterial.STONE));
    public static final Item field_151019_K = reg("iron_hoe", new ItemHoe(Item.ToolMaterial.IRON));
    public static final Item field_151025_P = reg("bread", new ItemFood(5, 0.6F, false));
    public static final Item field_151031_f = reg("bow", new ItemBow());
    public static final Item field_151032_g = reg("arrow", new Item());
    public static final Item field_151034_e = reg("apple", new ItemFood(4, 0.3F, false));
    public static final Item field_151035_b = reg("iron_pickaxe", new ItemPickaxe(Item.ToolMaterial.IRON));
    public static final Item field_151036_c = reg("iron_axe", new ItemAxe(Item.ToolMaterial.IRON));
    public static final Item field_151037_a = reg("iron_shovel", new ItemSpade(Item.ToolMaterial.IRON));
    public static final Item field_151042_j = reg("iron_ingot", new Item());
    public static final Item field_151043_k = reg("gold_ingot", new Item());
    public static final Item field_151044_h = reg("coal", new Item());
    public static final Item field_151049_t = reg("stone_axe", new ItemAxe(Item.ToolMaterial.STONE));
    public static final Item field_151050_s = reg("stone_pickaxe", new ItemPickaxe(Item.ToolMaterial.STONE));
    public static final Item field_151051_r = reg("stone_shovel", new ItemSpade(Item.ToolMaterial.STONE));
    public static final Item field_151055_y = reg("stick", new Item());
    public static final Item field_151063_bx = reg("spawn_egg", new ItemMonsterPlacer());
    public static final Item field_151076_bf = reg("chicken", new ItemFood(2, 0.3F, true));
    public static final Item field_151080_bb = reg("pumpkin_seeds", new Item());
    public static final Item field_151081_bc = reg("melon_seeds", new Item());
    public static final Item field_151082_bd = reg("beef", new ItemFood(3, 0.3F, true));
    public static final Item field_151097_aZ = reg("shears", new Item().func_77625_d(1).func_77656_e(238));
    public static final Item field_151110_aK = reg("egg", new Item().func_77625_d(16));
    public static final Item field_151116_aA = reg("leather", new Item());
    public static final Item field_151133_ar = reg("bucket", new Item().func_77625_d(16));
    public static final Item field_151147_al = reg("porkchop", new ItemFood(3, 0.3F, true));
    public static final Item field_151150_bK = reg("golden_carrot", new ItemFood(6, 1.2F, false));
    public static final Item field_151158_bO = reg("pumpkin_pie", new ItemFood(8, 0.3F, false));
    public static final Item field_151172_bF = reg("carrot", new ItemFood(3, 0.6F, false));
    public static final Item field_151174_bG = reg("potato", new ItemFood(1, 0.3F, false));
    public static final Item field_179557_bn = reg("cooked_mutton", new ItemFood(6, 0.8F, true));
    public static final Item field_179558_bo = reg("rabbit", new ItemFood(3, 0.3F, true));
    public static final Item field_179561_bm = reg("mutton", new ItemFood(2, 0.3F, true));
    public static final Item field_185163_cU = reg("beetroot_seeds", new Item());
    public static final Item field_185164_cV = reg("beetroot", new ItemFood(1, 0.6F, false));
    public static final Item field_191525_da = reg("iron_nugget", new Item());

    static {
        // A dispenser hatches the creature of a spawn egg in front of it.
        BlockDispenser.field_149943_a.func_82595_a(field_151063_bx, new BehaviorDefaultDispenseItem() {
            protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
                EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
                double x = source.func_82615_a() + facing.func_82601_c() * 1.125D;
                double y = source.func_180699_d().func_177956_o() + facing.func_96559_d() + 0.2D;
                double z = source.func_82616_c() + facing.func_82599_e() * 1.125D;
                if (ItemMonsterPlacer.func_77840_a(source.func_82618_k(), stack, x, y, z) != null) stack.func_190918_g(1);
                return stack;
            }
        });
    }

    private static Item reg(String name, Item item) {
        item.setRegistryName("minecraft", name);
        // Here the unlocalised name is always the registry name, whereas vanilla gives many items
        // different translation keys, so any lookup by the vanilla key will not match.
        item.func_77655_b(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
