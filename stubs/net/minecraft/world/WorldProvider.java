// Stand-in for the Minecraft class net.minecraft.world.WorldProvider: holds only what the mod uses.
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) { this.dimension = dimension; }

    public int getDimension() { return dimension; }
}
