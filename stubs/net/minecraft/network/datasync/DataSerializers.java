// Stand-in for the Minecraft class net.minecraft.network.datasync.DataSerializers: holds only what the mod uses.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Byte> field_187191_a = new DataSerializer<Byte>() {
    };
}
