// Stand-in for the Minecraft class net.minecraft.entity.player.InventoryPlayer: holds only what the mod uses.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

/** 36 main slots (0-8 the hotbar), 4 armour slots (36-39, feet first) and the off hand (40). */
public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) { field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /** Merges into matching stacks, then fills empty slots; the given stack shrinks by what was stored. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int before = stack.func_190916_E();
        int limit = Math.min(stack.func_77976_d(), func_70297_j_());
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            // Only the main slots are searched, starting at slot 0, while Minecraft first tries to
            // top up the selected hotbar stack and then the off-hand stack.
            for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
                ItemStack slot = field_70462_a.get(i);
                if (pass == 0 && !slot.func_190926_b() && limit > 1 && ItemStack.func_179545_c(slot, stack) && ItemStack.func_77970_a(slot, stack)) {
                    int move = Math.min(stack.func_190916_E(), limit - slot.func_190916_E());
                    if (move <= 0) continue;
                    slot.func_190920_e(slot.func_190916_E() + move);
                    stack.func_190920_e(stack.func_190916_E() - move);
                } else if (pass == 1 && slot.func_190926_b()) {
                    ItemStack put = stack.func_77946_l();
                    put.func_190920_e(Math.min(stack.func_190916_E(), limit));
                    field_70462_a.set(i, put);
                    stack.func_190920_e(stack.func_190916_E() - put.func_190916_E());
                }
            }
        }
        return stack.func_190916_E() < before;
    }

    public int func_70302_i_() { return 41; }

    private NonNullList<ItemStack> part(int index) { return index < 36 ? field_70462_a : index < 40 ? field_70460_b : field_184439_c; }
    private int offset(int index) { return index < 36 ? index : index < 40 ? index - 36 : index - 40; }

    public ItemStack func_70301_a(int index) { return index < 0 || index > 40 ? ItemStack.field_190927_a : part(index).get(offset(index)); }
    public void func_70299_a(int index, ItemStack stack) { if (index >= 0 && index <= 40) part(index).set(offset(index), stack); }

    public NBTTagList func_70442_a(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) {
            if (func_70301_a(i).func_190926_b()) continue;
            NBTTagCompound tag = func_70301_a(i).func_77955_b(new NBTTagCompound());
            // Armour and off-hand stacks are saved under their flat slot numbers 36-40 here, while
            // Minecraft saves them as slots 100-103 and 150.
            tag.func_74774_a("Slot", (byte) i);
            list.func_74742_a(tag);
        }
        return list;
    }

    public void func_70443_b(NBTTagList list) {
        for (int i = 0; i < func_70302_i_(); i++) func_70299_a(i, ItemStack.field_190927_a);
        for (int k = 0; k < list.func_74745_c(); k++) {
            NBTTagCompound tag = list.func_150305_b(k);
            func_70299_a(tag.func_74771_c("Slot") & 255, new ItemStack(tag));
        }
    }
}
