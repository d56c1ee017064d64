// Stand-in for the Minecraft class net.minecraft.entity.item.EntityItem: holds only what the mod uses.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A dropped stack lying in the world; after 10 ticks a player within reach picks it up; it despawns after 5 minutes. */
public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;
    private int age;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        item = stack;
    }

    protected void func_70088_a() {}

    public ItemStack func_92059_d() { return item; }

    /**
     * This stub never moves the item or merges it with nearby stacks, unlike Minecraft, where
     * dropped items fall, slide and combine.
     */
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        if (item.func_190926_b() || ++age >= 6000) { func_70106_y(); return; }
        if (age < 10) return;
        for (EntityPlayer p : field_70170_p.field_73010_i) {
            if (p.field_70128_L || p.func_175149_v() || !p.func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D).func_72326_a(func_174813_aQ())) continue;
            p.field_71071_by.func_70441_a(item);
            if (item.func_190926_b()) { func_70106_y(); return; }
        }
    }

    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
        tag.func_74768_a("Age", age);
    }

    public void func_70037_a(NBTTagCompound tag) {
        item = new ItemStack(tag.func_74775_l("Item"));
        age = tag.func_74762_e("Age");
        if (item.func_190926_b()) func_70106_y();
    }
}
