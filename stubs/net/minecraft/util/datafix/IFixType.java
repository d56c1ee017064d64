// Stand-in for the Minecraft class net.minecraft.util.datafix.IFixType: holds only what the mod uses.
package net.minecraft.util.datafix;

public interface IFixType {
}
