// Stand-in for the Minecraft class net.minecraft.entity.player.EntityPlayerMP: holds only what the mod uses.
package net.minecraft.entity.player;

import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

/**
 * A player on the server: its connection (which records every packet and prints chat and action-bar lines),
 * its advancements and its op level (commands need at least their level).
 */
public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public int opLevel;
    private final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, name);
        this.server = server;
        new NetHandlerPlayServer(this);
    }

    public MinecraftServer func_184102_h() { return server; }
    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    public PlayerAdvancements func_192039_O() { return advancements; }
    /**
     * The command name is ignored in this stub; Minecraft lets anyone use tell, help, me and
     * trigger.
     */
    public boolean func_70003_b(int permLevel, String commandName) { return opLevel >= permLevel; }

    public void func_145747_a(ITextComponent message) { field_71135_a.func_147359_a(new SPacketChat(message, ChatType.SYSTEM)); }
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        field_71135_a.func_147359_a(new SPacketChat(message, actionBar ? ChatType.GAME_INFO : ChatType.SYSTEM));
    }
}
