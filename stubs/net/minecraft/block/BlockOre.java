// Stand-in for the Minecraft class net.minecraft.block.BlockOre: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockOre extends Block {
    public BlockOre() { super(Material.field_151576_e); }
}
