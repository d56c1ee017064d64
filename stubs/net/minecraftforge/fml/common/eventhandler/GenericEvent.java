// Stand-in for the Forge class net.minecraftforge.fml.common.eventhandler.GenericEvent: holds only what the mod uses.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

/** An event whose listeners are picked by the type argument they declare, e.g. Register<Item>. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
