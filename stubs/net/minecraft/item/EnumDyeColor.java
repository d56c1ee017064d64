// Stand-in for the Minecraft class net.minecraft.item.EnumDyeColor: holds only what the mod uses.
package net.minecraft.item;

public enum EnumDyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    // The wool metadata of a colour is its place in this list.
    public int func_176765_a() { return ordinal(); }
}
