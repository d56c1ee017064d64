// Stand-in for the Forge class net.minecraftforge.fml.relauncher.Side: holds only what the mod uses.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }
}
