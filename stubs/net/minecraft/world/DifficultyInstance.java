// Stand-in for the Minecraft class net.minecraft.world.DifficultyInstance: holds only what the mod uses.
package net.minecraft.world;

public class DifficultyInstance {
    private final EnumDifficulty difficulty;
    private final float additional;

    /** The local difficulty grows with world age (up to a day count of 63 days). */
    public DifficultyInstance(EnumDifficulty difficulty, long worldTime) {
        this.difficulty = difficulty;
        float days = Math.min(1.0F, Math.max(0.0F, (worldTime - 72000.0F) / 1440000.0F));
        this.additional = difficulty == EnumDifficulty.PEACEFUL ? 0.0F : (0.75F + days * 0.25F) * difficulty.ordinal();
    }

    public float func_180168_b() { return additional; }
}
