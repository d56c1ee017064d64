/*
 * Sets up the mod's packet channel and its three messages. A client sends a dialogue action to the
 * server, the server sends campaign state back as an NBT tag for the journal, and a debug request
 * goes to the server. init must run before CHANNEL is used, and both sides must register the same
 * discriminators 0, 1 and 2 for the same classes. Server handlers run on the network thread, so
 * they pass their work to the server world's task queue and send no reply.
 */
package ro.meltevel.echoes;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class CampaignNetwork {
    /**
     * Null until init creates the channel.
     */
    public static SimpleNetworkWrapper CHANNEL;

    public static final class DebugAction implements IMessage {
        public String mob = ""; public boolean giveAll;
        /**
         * The empty constructor lets the channel build a message before fromBytes fills it;
         * fromBytes must read fields in the same order toBytes writes them.
         */
        public DebugAction() {} public DebugAction(String mob, boolean giveAll) { this.mob = mob; this.giveAll = giveAll; }
        public void fromBytes(ByteBuf b) { mob = ByteBufUtils.readUTF8String(b); giveAll = b.readBoolean(); }
        public void toBytes(ByteBuf b) { ByteBufUtils.writeUTF8String(b, mob); b.writeBoolean(giveAll); }
    }

    public static final class DebugHandler implements IMessageHandler<DebugAction, IMessage> {
        @Override public IMessage onMessage(DebugAction message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // The debug work runs later on the main server thread, where touching the world is
            // allowed.
            player.func_71121_q().func_152344_a(() -> DebugTestService.handle(player, message.mob, message.giveAll));
            return null;
        }
    }

    public static void init() {
        CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("dacia_quests");
        CHANNEL.registerMessage(ActionHandler.class, Action.class, 0, Side.SERVER);
        CHANNEL.registerMessage(StateHandler.class, State.class, 1, Side.CLIENT);
        CHANNEL.registerMessage(DebugHandler.class, DebugAction.class, 2, Side.SERVER);
    }

    public static final class Action implements IMessage {
        public int npcId, action; public Action() {}
        public Action(int npcId, int action) { this.npcId = npcId; this.action = action; }
        public void fromBytes(ByteBuf b) { npcId = b.readInt(); action = b.readInt(); }
        public void toBytes(ByteBuf b) { b.writeInt(npcId); b.writeInt(action); }
    }

    public static final class ActionHandler implements IMessageHandler<Action, IMessage> {
        @Override public IMessage onMessage(Action m, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The player may have disconnected or died by the time the task runs, so the action is
            // skipped unless the connection is still set and the player is alive.
            player.func_71121_q().func_152344_a(() -> { if (player.field_71135_a != null && !player.field_70128_L) CampaignService.act(player, m.npcId, m.action); });
            return null;
        }
    }

    public static final class State implements IMessage {
        public NBTTagCompound data = new NBTTagCompound(); public State() {}
        public State(NBTTagCompound data) { this.data = data; }
        public void fromBytes(ByteBuf b) { data = ByteBufUtils.readTag(b); }
        public void toBytes(ByteBuf b) { ByteBufUtils.writeTag(b, data); }
    }

    public static final class StateHandler implements IMessageHandler<State, IMessage> {
        @Override public IMessage onMessage(State m, MessageContext ctx) {
            // A null tag from the buffer is ignored rather than handed to the journal.
            if (m.data != null) DaciaMod.proxy.showJournal(m.data);
            return null;
        }
    }
}
