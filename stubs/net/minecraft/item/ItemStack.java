// Stand-in for the Minecraft class net.minecraft.item.ItemStack: holds only what the mod uses.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * damageItem here always adds the full amount and only drops the count by one and resets damage
 * when the stack breaks. Vanilla also rolls the Unbreaking enchantment before adding damage, so it
 * may add less, and it plays the break effect when the stack breaks.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count, damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }
    public ItemStack(Item item, int count, int meta) {
        this.item = item; this.count = count; this.damage = Math.max(0, meta);
    }
    public ItemStack(NBTTagCompound nbt) {
        Item air = Items.field_190931_a; // loading Items registers the vanilla items before the lookup
        Item found = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        this.item = found == null ? air : found;
        this.count = nbt.func_74771_c("Count");
        this.damage = Math.max(0, nbt.func_74762_e("Damage"));
        if (nbt.func_74764_b("tag")) this.tag = nbt.func_74775_l("tag").func_74737_b();
    }

    public boolean func_190926_b() {
        // Vanilla also treats a stack as empty when its damage lies outside -32768 to 65535, but
        // this stub does not check damage.
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int size) { count = size; }
    public void func_190917_f(int n) { func_190920_e(count + n); }
    public void func_190918_g(int n) { func_190917_f(-n); }
    public int func_77976_d() { return func_77973_b().maxStackSize; }

    public int func_77952_i() { return damage; }
    public void func_77964_b(int meta) { damage = Math.max(0, meta); }
    public int func_77958_k() { return func_77973_b().maxDamage; }
    public boolean func_77984_f() { return !func_190926_b() && item.maxDamage > 0; }
    public boolean func_77951_h() { return func_77984_f() && damage > 0; }
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (!func_77984_f()) return;
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        damage += amount;
        if (damage > func_77958_k()) { func_190918_g(1); damage = 0; }
    }

    public boolean func_77942_o() { return !func_190926_b() && tag != null; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound nbt) { tag = nbt; }
    public void func_77983_a(String key, NBTBase value) {
        if (tag == null) tag = new NBTTagCompound();
        tag.func_74782_a(key, value);
    }

    public boolean func_82837_s() {
        return tag != null && tag.func_74764_b("display") && tag.func_74775_l("display").func_74764_b("Name");
    }
    public String func_82833_r() {
        return func_82837_s() ? tag.func_74775_l("display").func_74779_i("Name") : func_77973_b().func_77653_i(this);
    }
    public String func_77977_a() { return func_77973_b().func_77667_c(this); }
    public int func_77988_m() { return func_77973_b().func_77626_a(this); }
    public EnumAction func_77975_n() { return func_77973_b().func_77661_b(this); }
    public float func_150997_a(IBlockState state) { return func_77973_b().func_150893_a(this, state); }
    public Multimap<String, AttributeModifier> func_111283_C(EntityEquipmentSlot slot) {
        return func_190926_b() ? HashMultimap.<String, AttributeModifier>create() : item.func_111205_h(slot);
    }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation id = func_77973_b().getRegistryName();
        nbt.func_74778_a("id", id == null ? "minecraft:air" : id.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74768_a("Damage", damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.item == b.item && a.damage == b.damage;
    }
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.tag == null ? b.tag == null : a.tag.equals(b.tag);
    }

    public String toString() { return func_190916_E() + "x" + func_77977_a() + "@" + damage; }
}
