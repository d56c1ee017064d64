// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagFloat: holds only what the mod uses.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTPrimitive {
    public NBTTagFloat(float value) {
        super((byte) 5, value);
    }
}
