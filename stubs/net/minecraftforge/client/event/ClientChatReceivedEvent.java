// Stand-in for the Forge class net.minecraftforge.client.event.ClientChatReceivedEvent: holds only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted before a chat or action-bar line is shown; the message can be replaced, cancelling hides it. */
@Cancelable
public class ClientChatReceivedEvent extends Event {
    private final ChatType type;
    private ITextComponent message;

    public ClientChatReceivedEvent(ChatType type, ITextComponent message) {
        this.type = type;
        this.message = message;
    }

    public ITextComponent getMessage() {
        return message;
    }

    public void setMessage(ITextComponent message) {
        this.message = message;
    }

    public ChatType getType() {
        return type;
    }
}
