// Stand-in for the Minecraft class net.minecraft.block.properties.PropertyHelper: holds only what the mod uses.
package net.minecraft.block.properties;

import java.util.Collection;
import java.util.List;

public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final List<T> values;

    /**
     * Equality is identity here; Minecraft compares properties by name.
     */
    protected PropertyHelper(String name, List<T> values) { this.name = name; this.values = values; }

    public String func_177701_a() { return name; }
    public Collection<T> func_177700_c() { return values; }
    public String toString() { return name; }
}
