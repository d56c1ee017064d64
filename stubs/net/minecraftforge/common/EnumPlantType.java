// Stand-in for the Forge class net.minecraftforge.common.EnumPlantType: holds only what the mod uses.
package net.minecraftforge.common;

/** Plains plants grow on grass and dirt; Crop plants need farmland. */
public enum EnumPlantType { Plains, Crop }
