// Stand-in for the Minecraft class net.minecraft.block.BlockFenceGate: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFenceGate extends BlockHorizontal {
    /**
     * Minecraft's gate also has open, powered and in_wall properties.
     */
    public BlockFenceGate() { super(Material.field_151575_d); notFullCube(); }
}
