// Stand-in for the Minecraft class net.minecraft.nbt.NBTBase: holds only what the mod uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte getId();

    public abstract void write(DataOutput out) throws IOException;

    public abstract void read(DataInput in) throws IOException;

    public abstract NBTBase func_74737_b();

    public static NBTBase create(byte id) {
        switch (id) {
            case 1: return new NBTTagByte((byte) 0);
            case 3: return new NBTTagInt(0);
            case 4: return new NBTTagLong(0);
            case 5: return new NBTTagFloat(0);
            case 6: return new NBTTagDouble(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            case 11: return new NBTTagIntArray(new int[0]);
            // Vanilla also makes short, byte-array and long-array tags, and returns null instead
            // of throwing for unknown ids.
            default: throw new IllegalArgumentException("unknown NBT type " + id);
        }
    }
}
