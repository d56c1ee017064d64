// Stand-in for the Minecraft class net.minecraft.block.properties.PropertyEnum: holds only what the mod uses.
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game also requires T to be IStringSerializable; this stub takes any enum.
 */
public class PropertyEnum<T extends Enum<T>> extends PropertyHelper<T> {
    protected PropertyEnum(String name, List<T> values) { super(name, values); }

    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> type) {
        return new PropertyEnum<>(name, Arrays.asList(type.getEnumConstants()));
    }

    @SafeVarargs
    public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> type, T... allowed) {
        // Duplicates stay in this list; the game keeps the allowed values as a set.
        return new PropertyEnum<>(name, new ArrayList<>(Arrays.asList(allowed)));
    }
}
