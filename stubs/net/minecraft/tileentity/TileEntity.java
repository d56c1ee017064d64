// Stand-in for the Minecraft class net.minecraft.tileentity.TileEntity: holds only what the mod uses.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    private NBTTagCompound customTileData;

    /** Host-internal: called by the world when the tile entity is placed. */
    public void setWorldAndPos(World world, BlockPos pos) { this.field_145850_b = world; this.field_174879_c = pos; }

    public NBTTagCompound getTileData() {
        if (customTileData == null) customTileData = new NBTTagCompound();
        return customTileData;
    }

    public void func_70296_d() {}

    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        tag.func_74768_a("x", field_174879_c.func_177958_n());
        tag.func_74768_a("y", field_174879_c.func_177956_o());
        tag.func_74768_a("z", field_174879_c.func_177952_p());
        if (customTileData != null) tag.func_74782_a("ForgeData", customTileData.func_74737_b());
        return tag;
    }

    /** Host-internal (loading a save): reads back what func_189515_b wrote. */
    public void func_145839_a(NBTTagCompound tag) {
        // Unlike Minecraft, the position is not read back from x, y and z.
        if (tag.func_74764_b("ForgeData")) customTileData = tag.func_74775_l("ForgeData").func_74737_b();
    }
}
