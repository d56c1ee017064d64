// Stand-in for the Minecraft class net.minecraft.dispenser.IBehaviorDispenseItem: holds only what the mod uses.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

public interface IBehaviorDispenseItem {
    ItemStack func_82482_a(IBlockSource source, ItemStack stack);
}
