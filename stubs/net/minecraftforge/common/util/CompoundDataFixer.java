// Stand-in for the Forge class net.minecraftforge.common.util.CompoundDataFixer: holds only what the mod uses.
package net.minecraftforge.common.util;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.datafix.IFixType;
import net.minecraft.util.datafix.IFixableData;

/**
 * Keeps every mod's data fixes. Saved data carries the mod versions it was written with; data older than a
 * mod's version passes through that mod's newer fixes when it is loaded.
 */
public class CompoundDataFixer {
    private static final String VERSIONS = "ForgeDataVersion";
    private final Map<String, ModFixs> mods = new LinkedHashMap<>();

    public synchronized ModFixs init(String modid, int version) {
        if (mods.containsKey(modid)) throw new IllegalStateException("Data fixer already set up for " + modid);
        ModFixs fixs = new ModFixs(modid, version);
        mods.put(modid, fixs);
        return fixs;
    }

    /** Host: runs the fixes newer than the tag's recorded mod versions (none recorded: -1), then stamps it. */
    public synchronized NBTTagCompound process(IFixType type, NBTTagCompound tag) {
        NBTTagCompound versions = tag.func_74775_l(VERSIONS);
        for (ModFixs mod : mods.values()) {
            int saved = versions.func_74764_b(mod.modid) ? versions.func_74762_e(mod.modid) : -1;
            for (IFixableData fix : mod.fixes.getOrDefault(type, Collections.emptyList()))
                if (fix.func_188216_a() > saved) tag = fix.func_188217_a(tag);
        }
        stamp(tag);
        return tag;
    }

    /** Host: records the current mod data versions on data about to be saved. */
    public synchronized void stamp(NBTTagCompound tag) {
        NBTTagCompound versions = new NBTTagCompound();
        for (ModFixs mod : mods.values()) versions.func_74768_a(mod.modid, mod.version);
        tag.func_74782_a(VERSIONS, versions);
    }
}
