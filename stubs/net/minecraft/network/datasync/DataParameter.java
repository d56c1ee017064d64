// Stand-in for the Minecraft class net.minecraft.network.datasync.DataParameter: holds only what the mod uses.
package net.minecraft.network.datasync;

/**
 * Equal only to itself here; the game compares ids.
 */
public class DataParameter<T> {
    private final int id;
    private final DataSerializer<T> serializer;

    public DataParameter(int id, DataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public String toString() {
        return "DataParameter#" + id + "/" + serializer;
    }
}
