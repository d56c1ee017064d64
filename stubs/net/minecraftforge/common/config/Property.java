// Stand-in for the Forge class net.minecraftforge.common.config.Property: holds only what the mod uses.
package net.minecraftforge.common.config;

/** One config value, kept as the text written to the file after its type letter (I:, B:). */
public class Property {
    final String name;
    final char type;
    String value;
    String comment = "";
    boolean changed;

    Property(String name, char type, String value, boolean isNew) {
        this.name = name; this.type = type; this.value = value; this.changed = isNew;
    }

    public void set(int v) { setValue(Integer.toString(v)); }

    void setValue(String v) {
        if (!v.equals(value)) changed = true;
        value = v;
    }

    int getInt(int fallback) {
        try { return Integer.parseInt(value.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    boolean getBoolean(boolean fallback) {
        String v = value.trim();
        return "true".equalsIgnoreCase(v) ? true : "false".equalsIgnoreCase(v) ? false : fallback;
    }
}
