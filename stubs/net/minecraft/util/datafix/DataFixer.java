// Stand-in for the Minecraft class net.minecraft.util.datafix.DataFixer: holds only what the mod uses.
package net.minecraft.util.datafix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class DataFixer {
    private static final String VERSIONS = "ForgeDataVersion";

    private final Map<String, Integer> versions = new LinkedHashMap<>();
    private final List<Object[]> fixes = new ArrayList<>();

    public synchronized void registerFix(String owner, int ownerVersion, IFixType type, IFixableData fix) {
        versions.merge(owner, ownerVersion, Math::max);
        fixes.add(new Object[] {owner, type, fix});
        fixes.sort(Comparator.comparingInt(f -> ((IFixableData) f[2]).func_188216_a()));
    }

    public synchronized NBTTagCompound process(IFixType type, NBTTagCompound tag) {
        NBTTagCompound saved = tag.func_74775_l(VERSIONS);
        for (Object[] f : fixes) {
            String owner = (String) f[0];
            int was = saved.func_74764_b(owner) ? saved.func_74762_e(owner) : -1;
            IFixableData fix = (IFixableData) f[2];
            if (f[1] == type && fix.func_188216_a() > was) tag = fix.func_188217_a(tag);
        }
        return stamp(tag);
    }

    public synchronized NBTTagCompound stamp(NBTTagCompound tag) {
        NBTTagCompound now = new NBTTagCompound();
        versions.forEach(now::func_74768_a);
        tag.func_74782_a(VERSIONS, now);
        return tag;
    }
}
