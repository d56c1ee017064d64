// Stand-in for the Minecraft class net.minecraft.util.datafix.FixTypes: holds only what the mod uses.
package net.minecraft.util.datafix;

public enum FixTypes implements IFixType {
    ENTITY
}
