// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagShort: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short value) {
        super((byte) 2, value);
    }
}
