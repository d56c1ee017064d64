// Stand-in for the Minecraft class net.minecraft.item.Item: holds only what the mod uses.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /**
     * These modifier ids are built from a name here, whereas vanilla uses fixed UUIDs, so code
     * that compares against the vanilla ids will not match them.
     */
    protected static final UUID field_111210_e = UUID.nameUUIDFromBytes("standin:attack_damage".getBytes());
    protected static final UUID field_185050_h = UUID.nameUUIDFromBytes("standin:attack_speed".getBytes());
    static final Map<Block, Item> BLOCK_ITEMS = new HashMap<>();
    int maxStackSize = 64, maxDamage;
    String unlocalizedName = "";
    CreativeTabs tab;
    boolean full3D;
    final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    TileEntityItemStackRenderer teisr;

    public static Item func_150898_a(Block block) {
        Item item = BLOCK_ITEMS.get(block);
        if (item != null) return item;
        ResourceLocation name = block.getRegistryName();
        if (block == Blocks.field_150350_a || name == null || !"minecraft".equals(name.func_110624_b())) return Items.field_190931_a;
        // Vanilla blocks get their ItemBlock when first asked for.
        item = new ItemBlock(block).setRegistryName(name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    public Item func_77625_d(int size) { maxStackSize = size; return this; }
    public Item func_77656_e(int damage) { maxDamage = damage; return this; }
    public Item func_77664_n() { full3D = true; return this; }
    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }
    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) { teisr = renderer; }
    /** Host: the renderer a built-in item model draws with. */
    public TileEntityItemStackRenderer getTileEntityItemStackRenderer() { return teisr; }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }
    public boolean func_77636_d(ItemStack stack) { return stack.func_77942_o() && stack.func_77978_p().func_74764_b("ench"); }
    public boolean func_82789_a(ItemStack stack, ItemStack ingredient) { return false; }
    public String func_77667_c(ItemStack stack) { return "item." + unlocalizedName; }
    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77667_c(stack) + ".name").trim(); }
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hx, float hy, float hz) {
        return EnumActionResult.PASS;
    }
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }
    public int func_77619_b() { return 0; }
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {}
    public int func_77626_a(ItemStack stack) { return 0; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }
    /**
     * Only the item's own tab lists it here; vanilla's check also lists every item that has a tab
     * under the search tab.
     */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) { if (this.tab == tab) items.add(new ItemStack(this)); }

    public static class ToolMaterial {
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);
        final String name;
        final int harvestLevel, maxUses, enchantability;
        final float efficiency, damage;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name; this.harvestLevel = harvestLevel; this.maxUses = maxUses;
            this.efficiency = efficiency; this.damage = damage; this.enchantability = enchantability;
        }

        public int func_77995_e() { return enchantability; }
        boolean repairs(ItemStack stack) {
            Item item = stack.func_77973_b();
            return this == IRON ? item == Items.field_151042_j : this == STONE && item == func_150898_a(Blocks.field_150347_e);
        }
        public String toString() { return name; }
    }
}
