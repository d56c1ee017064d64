// Stand-in for the Forge class net.minecraftforge.common.config.Configuration: holds only what the mod uses.
package net.minecraftforge.common.config;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

/**
 * A .cfg file of categories, each "name {" ... "}" holding "T:key=value" lines with "#" comments above them.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean fileChanged;

    public Configuration(File file) { this.file = file; }

    public void load() {
        categories.clear();
        fileChanged = !file.isFile();
        if (fileChanged) return;
        try {
            String category = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    category = line.substring(0, line.length() - 1).trim();
                    categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 2) {
                    int eq = line.indexOf('=');
                    String key = line.substring(2, eq).trim();
                    categories.get(category).put(key, new Property(key, line.charAt(0), line.substring(eq + 1), false));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read config " + file, e);
        }
    }

    private Property get(String category, String key, char type, String def) {
        Map<String, Property> cat = categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
        Property p = cat.get(key);
        if (p == null || p.type != type) cat.put(key, p = new Property(key, type, def, true));
        return p;
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, 'I', Integer.toString(defaultValue));
    }

    /** The stored value clamped into [minValue, maxValue]; a missing or unreadable value gives the default. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property p = get(category, name, defaultValue);
        // The range and default go on separate comment lines here, while Forge appends them to the
        // comment as " [range: min ~ max, default: value]".
        p.comment = comment + "\nMin: " + minValue + "\nMax: " + maxValue + "\nDefault: " + defaultValue;
        return Math.max(minValue, Math.min(maxValue, p.getInt(defaultValue)));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property p = get(category, name, 'B', Boolean.toString(defaultValue));
        // Forge appends the default to the comment as " [default: value]" instead.
        p.comment = comment + "\nDefault: " + defaultValue;
        return p.getBoolean(defaultValue);
    }

    public boolean hasChanged() {
        if (fileChanged) return true;
        for (Map<String, Property> cat : categories.values())
            for (Property p : cat.values()) if (p.changed) return true;
        return false;
    }

    public void save() {
        List<String> out = new ArrayList<>();
        out.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
            out.add("");
            out.add(cat.getKey() + " {");
            boolean first = true;
            for (Property p : cat.getValue().values()) {
                if (!first) out.add("");
                first = false;
                if (!p.comment.isEmpty()) for (String c : p.comment.split("\n")) out.add("    # " + c);
                out.add("    " + p.type + ":" + p.name + "=" + p.value);
                p.changed = false;
            }
            out.add("}");
        }
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write config " + file, e);
        }
        fileChanged = false;
    }
}
