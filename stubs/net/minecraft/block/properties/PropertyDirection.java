// Stand-in for the Minecraft class net.minecraft.block.properties.PropertyDirection: holds only what the mod uses.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.List;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, List<EnumFacing> values) { super(name, values); }

    /**
     * The game builds these from a predicate or a collection; here the facings are arguments, and
     * none means all of EnumFacing.
     */
    public static PropertyDirection create(String name, EnumFacing... allowed) {
        return new PropertyDirection(name, Arrays.asList(allowed.length == 0 ? EnumFacing.values() : allowed));
    }

    public static PropertyDirection horizontal(String name) {
        return create(name, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST);
    }
}
