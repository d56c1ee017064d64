// Stand-in for the Minecraft class net.minecraft.block.properties.PropertyBool: holds only what the mod uses.
package net.minecraft.block.properties;

import java.util.Arrays;

public class PropertyBool extends PropertyHelper<Boolean> {
    protected PropertyBool(String name) { super(name, Arrays.asList(false, true)); }

    public static PropertyBool create(String name) { return new PropertyBool(name); }
}
