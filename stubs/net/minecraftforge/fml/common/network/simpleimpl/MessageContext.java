// Stand-in for the Forge class net.minecraftforge.fml.common.network.simpleimpl.MessageContext: holds only what the mod uses.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

/** The receiving side, and on the server the connection of the player who sent the message. */
public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) { this.serverHandler = serverHandler; this.side = side; }

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
