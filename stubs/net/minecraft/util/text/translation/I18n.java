// Stand-in for the Minecraft class net.minecraft.util.text.translation.I18n: holds only what the mod uses.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class I18n {
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            // Loads only en_us files, from every assets folder on the class path.
            for (URL url : findAssets("assets/[^/]+/lang/en_us\\.lang").values()) {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = r.readLine()) != null; ) {
                        int eq = line.indexOf('=');
                        // Values stay as written; Minecraft rewrites %d and %f placeholders to %s
                        // when loading.
                        if (!line.startsWith("#") && eq > 0) table.put(line.substring(0, eq).trim(), line.substring(eq + 1));
                    }
                } catch (IOException e) {
                    System.err.println("Could not read " + url + ": " + e);
                }
            }
        }
        return table;
    }

    public static String func_74838_a(String key) {
        return table().getOrDefault(key, key);
    }

    public static String translateToLocalFormatted(String key, Object... args) {
        String s = func_74838_a(key);
        try {
            return String.format(s, args);
        } catch (RuntimeException e) {
            return s;
        }
    }

    public static Map<String, URL> findAssets(String regex) {
        Pattern p = Pattern.compile(regex);
        Map<String, URL> out = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File f = new File(entry);
            try {
                if (f.isDirectory() && new File(f, "assets").isDirectory()) {
                    Path root = f.toPath();
                    try (Stream<Path> s = Files.walk(root.resolve("assets"))) {
                        for (Path x : (Iterable<Path>) s::iterator) {
                            String rel = root.relativize(x).toString().replace(File.separatorChar, '/');
                            if (p.matcher(rel).matches()) out.putIfAbsent(rel, x.toUri().toURL());
                        }
                    }
                } else if (f.isFile() && entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(f)) {
                        for (JarEntry e : Collections.list(jar.entries()))
                            if (p.matcher(e.getName()).matches()) out.putIfAbsent(e.getName(), new URL("jar:" + f.toURI() + "!/" + e.getName()));
                    }
                }
            } catch (IOException e) {
                System.err.println("Could not scan " + entry + ": " + e);
            }
        }
        return out;
    }
}
