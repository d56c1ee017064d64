// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagDouble: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTPrimitive {
    public NBTTagDouble(double value) {
        super((byte) 6, value);
    }
}
