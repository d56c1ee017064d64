// Stand-in for the Minecraft class net.minecraft.nbt.NBTTagCompound: holds only what the mod uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public void func_74782_a(String key, NBTBase tag) {
        // Vanilla throws IllegalArgumentException for a null tag. This stub stores the null, and a
        // later write or copy of this compound then fails on it.
        map.put(key, tag);
    }

    public Set<String> func_150296_c() {
        return map.keySet();
    }

    public boolean func_74764_b(String key) {
        return map.containsKey(key);
    }

    public boolean func_150297_b(String key, int type) {
        NBTBase t = map.get(key);
        return t != null && (t.getId() == type || type == 99 && t instanceof NBTPrimitive);
    }

    private Number num(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTPrimitive ? ((NBTPrimitive) t).value() : 0;
    }

    public void func_74774_a(String key, byte v) {
        map.put(key, new NBTTagByte(v));
    }

    public byte func_74771_c(String key) {
        return num(key).byteValue();
    }

    public void func_74768_a(String key, int v) {
        map.put(key, new NBTTagInt(v));
    }

    public int func_74762_e(String key) {
        return num(key).intValue();
    }

    public void func_74772_a(String key, long v) {
        map.put(key, new NBTTagLong(v));
    }

    public long func_74763_f(String key) {
        return num(key).longValue();
    }

    public void setFloat(String key, float v) {
        map.put(key, new NBTTagFloat(v));
    }

    public float getFloat(String key) {
        return num(key).floatValue();
    }

    public void setDouble(String key, double v) {
        map.put(key, new NBTTagDouble(v));
    }

    public double getDouble(String key) {
        return num(key).doubleValue();
    }

    public void func_74757_a(String key, boolean v) {
        func_74774_a(key, (byte) (v ? 1 : 0));
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public void func_74778_a(String key, String v) {
        map.put(key, new NBTTagString(v));
    }

    public String func_74779_i(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).getString() : "";
    }

    public void setIntArray(String key, int[] v) {
        map.put(key, new NBTTagIntArray(v));
    }

    public int[] func_74759_k(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTTagIntArray ? ((NBTTagIntArray) t).getIntArray() : new int[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = map.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = map.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList l = (NBTTagList) t;
            if (l.func_74745_c() == 0 || l.getTagType() == type) return l;
        }
        return new NBTTagList();
    }

    public void func_186854_a(String key, UUID id) {
        func_74772_a(key + "Most", id.getMostSignificantBits());
        func_74772_a(key + "Least", id.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) {
        return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least"));
    }

    public boolean func_186855_b(String key) {
        return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99);
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public void read(DataInput in) throws IOException {
        map.clear();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            NBTBase t = create(id);
            t.read(in);
            map.put(key, t);
        }
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) c.map.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
