// Stand-in for the Minecraft class net.minecraft.util.SoundCategory: holds only what the mod uses.
package net.minecraft.util;

public enum SoundCategory {
    BLOCKS, HOSTILE, PLAYERS
}
