// Stand-in for the Forge class net.minecraftforge.fml.common.network.simpleimpl.IMessage: holds only what the mod uses.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
