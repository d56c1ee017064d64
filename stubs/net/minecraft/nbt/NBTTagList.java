// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagList: holds only what the mod uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();
    private byte type = 0;

    public void func_74742_a(NBTBase tag) {
        if (type == 0) type = tag.getId();
        if (type == tag.getId()) tags.add(tag);
        else System.err.println("NBT list of type " + type + " cannot take a tag of type " + tag.getId());
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }

    public NBTBase get(int i) {
        // An out-of-range index throws here, but vanilla returns an end tag instead.
        return tags.get(i);
    }

    public int getTagType() {
        return type;
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : type);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    @Override
    public void read(DataInput in) throws IOException {
        tags.clear();
        type = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            NBTBase t = create(type);
            t.read(in);
            tags.add(t);
        }
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList c = new NBTTagList();
        c.type = type;
        for (NBTBase t : tags) c.tags.add(t.func_74737_b());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).type == type && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
