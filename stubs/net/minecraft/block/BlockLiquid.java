// Stand-in for the Minecraft class net.minecraft.block.BlockLiquid: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No level property is declared, unlike Minecraft's liquids.
 */
public class BlockLiquid extends Block {
    public BlockLiquid(Material material) { super(material); notFullCube(); }
}
