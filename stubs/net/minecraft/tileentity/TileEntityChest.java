// Stand-in for the Minecraft class net.minecraft.tileentity.TileEntityChest: holds only what the mod uses.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class TileEntityChest extends TileEntity implements IInventory {
    private final ItemStack[] items = new ItemStack[27];
    private String customName;

    public TileEntityChest() { java.util.Arrays.fill(items, ItemStack.field_190927_a); }

    public int func_70302_i_() { return items.length; }

    public ItemStack func_70301_a(int slot) { return items[slot]; }

    public void func_70299_a(int slot, ItemStack stack) {
        items[slot] = stack;
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    public String func_70005_c_() { return func_145818_k_() ? customName : "container.chest"; }

    public boolean func_145818_k_() { return customName != null && !customName.isEmpty(); }

    public void func_190575_a(String name) { this.customName = name; }

    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74778_a("id", "minecraft:chest");
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.length; i++) {
            if (items[i].func_190926_b()) continue;
            NBTTagCompound item = items[i].func_77955_b(new NBTTagCompound());
            item.func_74774_a("Slot", (byte) i);
            list.func_74742_a(item);
        }
        tag.func_74782_a("Items", list);
        if (func_145818_k_()) tag.func_74778_a("CustomName", customName);
        return tag;
    }

    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        java.util.Arrays.fill(items, ItemStack.field_190927_a);
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound item = list.func_150305_b(i);
            int slot = item.func_74771_c("Slot") & 255;
            if (slot < items.length) items[slot] = new ItemStack(item);
        }
        customName = tag.func_74764_b("CustomName") ? tag.func_74779_i("CustomName") : null;
    }
}
