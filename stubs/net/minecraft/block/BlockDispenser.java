// Stand-in for the Minecraft class net.minecraft.block.BlockDispenser: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.item.Item;
import net.minecraft.util.registry.RegistryDefaulted;

public class BlockDispenser extends Block {
    public static final PropertyDirection field_176441_a = PropertyDirection.create("facing");
    public static final RegistryDefaulted<Item, IBehaviorDispenseItem> field_149943_a =
            new RegistryDefaulted<>(new BehaviorDefaultDispenseItem());

    public BlockDispenser() { super(Material.field_151576_e); }

    /**
     * Lacks the triggered property of the real dispenser state.
     */
    protected BlockStateContainer createBlockState() { return new BlockStateContainer(this, field_176441_a); }
}
