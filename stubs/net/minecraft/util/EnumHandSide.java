// Stand-in for the Minecraft class net.minecraft.util.EnumHandSide: holds only what the mod uses.
package net.minecraft.util;

public enum EnumHandSide {
    LEFT, RIGHT
}
