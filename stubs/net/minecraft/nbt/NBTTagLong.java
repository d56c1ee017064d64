// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagLong: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagLong extends NBTPrimitive {
    public NBTTagLong(long value) {
        super((byte) 4, value);
    }
}
