// Stand-in for the Minecraft class net.minecraft.util.EnumHand: holds only what the mod uses.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
