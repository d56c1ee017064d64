// Stand-in for the Forge class net.minecraftforge.fml.common.FMLCommonHandler: holds only what the mod uses.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.util.CompoundDataFixer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final CompoundDataFixer dataFixer = new CompoundDataFixer();
    private volatile MinecraftServer server;
    /**
     * Stays SERVER until Loader.loadMods sets it; Forge fixes it at launch.
     */
    private volatile Side side = Side.SERVER;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    /** Host: set by the launcher when the server starts (null when it stops). */
    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }

    /** The physical side: CLIENT for singleplayer, SERVER for a dedicated server. */
    public Side getSide() { return side; }

    void setSide(Side side) { this.side = side; }

    public CompoundDataFixer getDataFixer() { return dataFixer; }
}
