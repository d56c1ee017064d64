// Stand-in for the Forge class net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper: holds only what the mod uses.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One channel inside one process: a message is written with toBytes into a buffer after its discriminator byte,
 * read back into a fresh instance with fromBytes and handed to the handler registered for the receiving side.
 * Messages to a client reach the client handlers only when this process runs a client (singleplayer); the
 * last message sent to each player is kept either way.
 */
public class SimpleNetworkWrapper {
    private final String name;
    private final Map<Class<?>, Integer> ids = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);
    private final Map<EntityPlayerMP, IMessage> lastToClient = new WeakHashMap<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public synchronized <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        Class<? extends IMessage> known = types.get(discriminator);
        if (known != null && known != type || ids.containsKey(type) && ids.get(type) != discriminator)
            throw new IllegalArgumentException("Discriminator " + discriminator + " clashes on channel " + name);
        ids.put(type, discriminator);
        types.put(discriminator, type);
        try {
            handlers.computeIfAbsent(side, s -> new HashMap<>())
                    .put(discriminator, (IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make handler " + handler.getName(), e);
        }
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        IMessage received = transfer(message, Side.CLIENT);
        if (received == null) return;
        synchronized (this) { lastToClient.put(player, received); }
        if (FMLCommonHandler.instance().getSide().isClient()) reply(handle(received, new MessageContext(null, Side.CLIENT)), null, player);
    }

    /** From the client player: on the server its player (singleplayer has one) is the sender. */
    public void sendToServer(IMessage message) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        List<EntityPlayerMP> players = server == null ? Collections.emptyList() : server.func_184103_al().func_181057_v();
        if (!players.isEmpty()) toServer(message, players.get(0));
    }

    /** Host: the last message this channel sent to a player, as the client read it. */
    public synchronized IMessage lastSentTo(EntityPlayerMP player) { return lastToClient.get(player); }

    private void toServer(IMessage message, EntityPlayerMP sender) {
        IMessage received = transfer(message, Side.SERVER);
        if (received != null) reply(handle(received, new MessageContext(sender.field_71135_a, Side.SERVER)), sender, null);
    }

    private void reply(IMessage answer, EntityPlayerMP toClient, EntityPlayerMP toServerFrom) {
        if (answer == null) return;
        if (toClient != null) sendTo(answer, toClient);
        else toServer(answer, toServerFrom);
    }

    /** Writes the message, reads it back as a new instance; null when the side has no handler for it. */
    private synchronized IMessage transfer(IMessage message, Side to) {
        Integer id = ids.get(message.getClass());
        if (id == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(id);
        message.toBytes(buf);
        int read = buf.readUnsignedByte();
        if (!handlers.getOrDefault(to, Collections.emptyMap()).containsKey(read)) return null;
        try {
            IMessage copy = types.get(read).getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read message " + types.get(read).getName(), e);
        } finally {
            buf.release();
        }
    }

    private IMessage handle(IMessage message, MessageContext ctx) {
        IMessageHandler<IMessage, IMessage> h;
        synchronized (this) { h = handlers.get(ctx.side).get(ids.get(message.getClass())); }
        // The handler runs at once on the sending thread; Forge runs it on the network thread, so
        // world changes there need scheduling.
        return h.onMessage(message, ctx);
    }
}
