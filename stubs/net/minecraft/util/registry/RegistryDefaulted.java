// Stand-in for the Minecraft class net.minecraft.util.registry.RegistryDefaulted: holds only what the mod uses.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

public class RegistryDefaulted<K, V> {
    private final Map<K, V> map = new HashMap<>();
    private final V defaultObject;

    public RegistryDefaulted(V defaultObject) {
        this.defaultObject = defaultObject;
    }

    public V func_82594_a(K key) {
        V v = map.get(key);
        return v == null ? defaultObject : v;
    }

    public void func_82595_a(K key, V value) {
        map.put(key, value);
    }
}
