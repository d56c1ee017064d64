// Stand-in for the Forge class net.minecraftforge.fml.common.event.FMLPreInitializationEvent: holds only what the mod uses.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modid;

    public FMLPreInitializationEvent(File configDir, String modid) { this.configDir = configDir; this.modid = modid; }

    /** config/<modid>.cfg in the run folder. */
    public File getSuggestedConfigurationFile() { return new File(configDir, modid + ".cfg"); }
}
