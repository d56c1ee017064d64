// Stand-in for the Minecraft class net.minecraft.item.EnumAction: holds only what the mod uses.
package net.minecraft.item;

public enum EnumAction { NONE, EAT, DRINK, BLOCK, BOW }
