// Stand-in for the Minecraft class net.minecraft.block.BlockLog: holds only what the mod uses.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockLog extends Block {
    public BlockLog() { super(Material.field_151575_d); }
}
