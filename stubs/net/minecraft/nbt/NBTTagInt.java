// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagInt: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int value) {
        super((byte) 3, value);
    }
}
