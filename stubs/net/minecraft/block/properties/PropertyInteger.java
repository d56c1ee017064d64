// Stand-in for the Minecraft class net.minecraft.block.properties.PropertyInteger: holds only what the mod uses.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.List;

public class PropertyInteger extends PropertyHelper<Integer> {
    protected PropertyInteger(String name, List<Integer> values) { super(name, values); }

    /**
     * No range check; min above max gives an empty list, while Minecraft throws when min < 0 or
     * max <= min.
     */
    public static PropertyInteger create(String name, int min, int max) {
        List<Integer> v = new ArrayList<>();
        for (int i = min; i <= max; i++) v.add(i);
        return new PropertyInteger(name, v);
    }
}
