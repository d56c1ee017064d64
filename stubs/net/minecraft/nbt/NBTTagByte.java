// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagByte: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte value) {
        super((byte) 1, value);
    }
}
