// Stand-in for the Minecraft class net.minecraft.world.storage.WorldInfo: holds only what the mod uses.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldType;

public class WorldInfo {
    private long seed, totalTime, dayTime;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
    private boolean mapFeatures = true;
    private WorldType terrainType = WorldType.field_77137_b;
    private String generatorOptions = "";

    /** Host-internal: a new world's info. */
    public WorldInfo(long seed) { this.seed = seed; }

    /** Host-internal: info read back from level.dat's Data compound. */
    public WorldInfo(NBTTagCompound tag) {
        seed = tag.func_74763_f("RandomSeed");
        totalTime = tag.func_74763_f("Time");
        dayTime = tag.func_74763_f("DayTime");
        // The saved byte indexes values() directly, so a byte outside the enum's range throws
        // here, unlike Minecraft, which maps the id through EnumDifficulty.getDifficultyEnum.
        difficulty = EnumDifficulty.values()[tag.func_74771_c("Difficulty")];
        // A missing MapFeatures key reads as false in this stub, unlike Minecraft, which defaults
        // it to true.
        mapFeatures = tag.func_74767_n("MapFeatures");
        terrainType = WorldType.byName(tag.func_74779_i("generatorName"));
        generatorOptions = tag.func_74779_i("generatorOptions");
    }

    /** Host-internal: the Data compound written to level.dat. */
    public NBTTagCompound write() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74772_a("RandomSeed", seed);
        tag.func_74772_a("Time", totalTime);
        tag.func_74772_a("DayTime", dayTime);
        tag.func_74774_a("Difficulty", (byte) difficulty.ordinal());
        tag.func_74757_a("MapFeatures", mapFeatures);
        tag.func_74778_a("generatorName", terrainType.toString());
        tag.func_74778_a("generatorOptions", generatorOptions);
        return tag;
    }

    public long getSeed() { return seed; }
    public long getTotalTime() { return totalTime; }
    public long getDayTime() { return dayTime; }
    public void setTotalTime(long time) { this.totalTime = time; }
    public void setDayTime(long time) { this.dayTime = time; }
    public EnumDifficulty getDifficulty() { return difficulty; }
    public void setDifficulty(EnumDifficulty difficulty) { this.difficulty = difficulty; }
    public boolean func_76089_r() { return mapFeatures; }
    public WorldType func_76067_t() { return terrainType; }
    public String func_82571_y() { return generatorOptions; }
}
