// Stand-in for the Minecraft class net.minecraft.inventory.Container: holds only what the mod uses.
package net.minecraft.inventory;

/** A player's open inventory view; nothing is synced to a client here, so sending changes does nothing. */
public class Container {
    public void func_75142_b() {}
}
