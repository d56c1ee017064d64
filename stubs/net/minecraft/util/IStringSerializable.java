// Stand-in for the Minecraft class net.minecraft.util.IStringSerializable: holds only what the mod uses.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
