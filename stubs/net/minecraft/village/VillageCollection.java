// Stand-in for the Minecraft class net.minecraft.village.VillageCollection: holds only what the mod uses.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

/** The vanilla villages of a world; the stand-in generates none, so the list stays empty. */
public class VillageCollection {
    private final List<Village> villages = new ArrayList<>();

    public List<Village> func_75540_b() { return villages; }
}
