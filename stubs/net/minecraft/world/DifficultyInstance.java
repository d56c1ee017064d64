// Stand-in for the Minecraft class net.minecraft.world.DifficultyInstance: holds only what the mod uses.
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * Stores nothing, unlike Minecraft's.
     */
    public DifficultyInstance(EnumDifficulty difficulty, long worldTime) {
    }
}
