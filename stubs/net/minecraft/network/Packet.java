// Stand-in for the Minecraft class net.minecraft.network.Packet: holds only what the mod uses.
package net.minecraft.network;

public interface Packet<T> {
}
