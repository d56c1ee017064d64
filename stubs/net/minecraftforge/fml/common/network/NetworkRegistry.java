// Stand-in for the Forge class net.minecraftforge.fml.common.network.NetworkRegistry: holds only what the mod uses.
package net.minecraftforge.fml.common.network;

import java.util.*;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();

    public synchronized SimpleNetworkWrapper newSimpleChannel(String name) {
        if (channels.containsKey(name)) throw new IllegalStateException("Channel " + name + " already exists");
        SimpleNetworkWrapper wrapper = new SimpleNetworkWrapper(name);
        channels.put(name, wrapper);
        return wrapper;
    }
}
