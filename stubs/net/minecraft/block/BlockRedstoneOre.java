// Stand-in for the Minecraft class net.minecraft.block.BlockRedstoneOre: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockRedstoneOre extends Block {
    public BlockRedstoneOre() { super(Material.field_151576_e); }
}
