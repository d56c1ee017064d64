// Stand-in for the Forge class net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler: holds only what the mod uses.
package net.minecraftforge.fml.common.network.simpleimpl;

/** Handles a received message; a non-null reply is sent back to the sender. */
public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
