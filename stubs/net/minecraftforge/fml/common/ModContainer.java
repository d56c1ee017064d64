// Stand-in for the Forge class net.minecraftforge.fml.common.ModContainer: holds only what the mod uses.
package net.minecraftforge.fml.common;

/** A loaded mod: its @Mod data and its instance. */
public class ModContainer {
    final Mod info;
    final Object mod;

    ModContainer(Mod info, Object mod) { this.info = info; this.mod = mod; }

    public String getModId() { return info.modid(); }

    public String getVersion() { return info.version(); }
}
