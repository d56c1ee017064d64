// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagString: holds only what the mod uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;

    public NBTTagString(String data) {
        // Vanilla throws NullPointerException for a null string, but this stub stores an empty
        // string.
        this.data = data == null ? "" : data;
    }

    public String getString() {
        return data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    public void read(DataInput in) throws IOException {
        data = in.readUTF();
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagString(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return '"' + data + '"';
    }
}
