// Stand-in for the Forge class net.minecraftforge.fml.common.eventhandler.EventPriority: holds only what the mod uses.
package net.minecraftforge.fml.common.eventhandler;

/** Listeners run from HIGHEST to LOWEST. */
public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
