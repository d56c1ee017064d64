// Stand-in for the Minecraft class net.minecraft.tileentity.TileEntitySkull: holds only what the mod uses.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntitySkull extends TileEntity {
    private int skullType, skullRotation;

    public void func_152107_a(int type) { this.skullType = type; }

    public void func_145903_a(int rotation) { this.skullRotation = rotation; }

    /**
     * No owner profile is written, unlike Minecraft, which also stores an Owner tag when a player
     * profile is set.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74778_a("id", "minecraft:skull");
        tag.func_74774_a("SkullType", (byte) (skullType & 255));
        tag.func_74774_a("Rot", (byte) (skullRotation & 255));
        return tag;
    }

    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        skullType = tag.func_74771_c("SkullType");
        skullRotation = tag.func_74771_c("Rot");
    }
}
