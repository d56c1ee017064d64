// Stand-in for the Minecraft class net.minecraft.util.CooldownTracker: holds only what the mod uses.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class CooldownTracker {
    private final Map<Item, Integer> left = new HashMap<>();

    public void func_185145_a(Item item, int ticks) {
        if (ticks > 0) left.put(item, ticks);
        else left.remove(item);
    }

    public void tick() {
        left.replaceAll((item, t) -> t - 1);
        left.values().removeIf(t -> t <= 0);
    }
}
