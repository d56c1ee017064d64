// Stand-in for the Forge class net.minecraftforge.fml.common.event.FMLInitializationEvent: holds only what the mod uses.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {}
