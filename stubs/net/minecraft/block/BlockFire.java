// Stand-in for the Minecraft class net.minecraft.block.BlockFire: holds only what the mod uses.
package net.minecraft.block;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.block.material.Material;

public class BlockFire extends Block {
    private final Map<Block, int[]> flammable = new IdentityHashMap<>();

    /**
     * Minecraft's fire also has age and side properties.
     */
    public BlockFire() { super(Material.field_151581_o); notFullCube(); }

    /** Records how readily a block catches fire (encouragement) and burns away (flammability). */
    public void func_180686_a(Block block, int encouragement, int flammability) {
        flammable.put(block, new int[] {encouragement, flammability});
    }

    /** Host-internal: the encouragement and flammability recorded for a block (0 when none). */
    public int encouragement(Block block) { return flammable.getOrDefault(block, new int[2])[0]; }
    public int flammability(Block block) { return flammable.getOrDefault(block, new int[2])[1]; }
}
