// Stand-in for the Minecraft class net.minecraft.network.NetHandlerPlayServer: holds only what the mod uses.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.text.ChatType;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final List<Packet<?>> sent = new ArrayList<>();
    public Consumer<Packet<?>> client;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        field_147369_b = player;
        player.field_71135_a = this;
    }

    /**
     * Nothing is sent over a network: each packet is kept in sent and handed to client, or else
     * chat is printed.
     */
    public void func_147359_a(Packet<?> packet) {
        sent.add(packet);
        if (client != null) client.accept(packet);
        else if (packet instanceof SPacketChat) {
            SPacketChat chat = (SPacketChat) packet;
            System.out.println((chat.type == ChatType.GAME_INFO ? "[action bar] " : "[chat] ") + chat.message.func_150260_c());
        }
    }
}
