// Stand-in for the Minecraft class net.minecraft.network.datasync.DataSerializer: holds only what the mod uses.
package net.minecraft.network.datasync;

public interface DataSerializer<T> {
}
