// Stand-in for the Minecraft class net.minecraft.dispenser.BehaviorDefaultDispenseItem: holds only what the mod uses.
package net.minecraft.dispenser;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public class BehaviorDefaultDispenseItem implements IBehaviorDispenseItem {
    public ItemStack func_82482_a(IBlockSource source, ItemStack stack) {
        // Unlike Minecraft, plays no sound or particles, and the item gets no motion.
        return func_82487_b(source, stack);
    }

    // By default one item of the stack is thrown out of the dispenser's face.
    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
        ItemStack one = stack.func_77946_l();
        one.func_190920_e(1);
        stack.func_190918_g(1);
        EntityItem item = new EntityItem(source.func_82618_k(), source.func_82615_a() + facing.func_82601_c() * 0.7D,
                source.func_82617_b() + facing.func_96559_d() * 0.7D - 0.15D, source.func_82616_c() + facing.func_82599_e() * 0.7D, one);
        source.func_82618_k().func_72838_d(item);
        return stack;
    }
}
