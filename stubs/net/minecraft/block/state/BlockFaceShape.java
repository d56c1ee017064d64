// Stand-in for the Minecraft class net.minecraft.block.state.BlockFaceShape: holds only what the mod uses.
package net.minecraft.block.state;

public enum BlockFaceShape { SOLID, BOWL, CENTER_SMALL, MIDDLE_POLE_THIN, CENTER, MIDDLE_POLE, CENTER_BIG, MIDDLE_POLE_THICK, UNDEFINED }
