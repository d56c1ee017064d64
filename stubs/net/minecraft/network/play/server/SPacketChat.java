// Stand-in for the Minecraft class net.minecraft.network.play.server.SPacketChat: holds only what the mod uses.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet<Object> {
    public final ITextComponent message;
    public final ChatType type;

    public SPacketChat(ITextComponent message, ChatType type) {
        this.message = message;
        this.type = type;
    }
}
