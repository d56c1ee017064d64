// Stand-in for the Forge class net.minecraftforge.common.util.ModFixs: holds only what the mod uses.
package net.minecraftforge.common.util;

import java.util.*;
import net.minecraft.util.datafix.IFixType;
import net.minecraft.util.datafix.IFixableData;

/** One mod's data fixes and its current data version. */
public class ModFixs {
    final String modid;
    final int version;
    final Map<IFixType, List<IFixableData>> fixes = new HashMap<>();

    ModFixs(String modid, int version) { this.modid = modid; this.version = version; }

    public void registerFix(IFixType type, IFixableData fix) {
        if (fix.func_188216_a() > version) throw new IllegalArgumentException("Fix version above " + modid + "'s data version " + version);
        List<IFixableData> list = fixes.computeIfAbsent(type, t -> new ArrayList<>());
        list.add(fix);
        list.sort(Comparator.comparingInt(IFixableData::func_188216_a));
    }
}
