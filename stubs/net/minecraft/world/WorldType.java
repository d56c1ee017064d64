// Stand-in for the Minecraft class net.minecraft.world.WorldType: holds only what the mod uses.
package net.minecraft.world;

public class WorldType {
    public static final WorldType field_77137_b = new WorldType("default");
    public static final WorldType field_77138_c = new WorldType("flat");
    public static final WorldType field_77135_d = new WorldType("largeBiomes");
    public static final WorldType field_151360_e = new WorldType("amplified");
    public static final WorldType field_180271_f = new WorldType("customized");

    private final String name;

    private WorldType(String name) { this.name = name; }

    /** Host-internal: the type saved under this name, or default. */
    public static WorldType byName(String name) {
        for (WorldType t : new WorldType[] {field_77137_b, field_77138_c, field_77135_d, field_151360_e, field_180271_f})
            if (t.name.equalsIgnoreCase(name)) return t;
        // A name that matches no type gives default here, where the real byName gives null.
        return field_77137_b;
    }

    public String toString() { return name; }
}
