// Stand-in for the Minecraft class net.minecraft.block.SoundType: holds only what the mod uses.
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType("wood");
    public static final SoundType field_185850_c = new SoundType("plant");
    public static final SoundType field_185851_d = new SoundType("stone");
    public static final SoundType field_185852_e = new SoundType("metal");

    private final String name;

    /**
     * Holds only a name, which toString returns; Minecraft's holds volume, pitch and sound events.
     */
    public SoundType(String name) { this.name = name; }

    public String toString() { return name; }
}
