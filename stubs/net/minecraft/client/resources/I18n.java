// Stand-in for the Minecraft class net.minecraft.client.resources.I18n: holds only what the mod uses.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Client translations: every assets/<modid>/lang/en_us.lang on the classpath, read once. */
public class I18n {
    private static Map<String, String> table;

    public static boolean func_188566_a(String key) {
        return table().containsKey(key);
    }

    public static String func_135052_a(String key, Object... args) {
        String text = table().getOrDefault(key, key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }

    /**
     * Only en_us.lang is read, and only once, whatever the chosen game language or resource packs,
     * unlike the real client, which loads the current language.
     */
    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            try {
                Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets/");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if ("file".equals(root.getProtocol())) {
                        try (DirectoryStream<Path> mods = Files.newDirectoryStream(Paths.get(root.toURI()))) {
                            for (Path mod : mods) {
                                Path lang = mod.resolve("lang/en_us.lang");
                                if (Files.isRegularFile(lang)) try (InputStream in = Files.newInputStream(lang)) { read(in); }
                            }
                        }
                    } else if (root.openConnection() instanceof JarURLConnection jar) {
                        JarFile file = jar.getJarFile();
                        for (JarEntry entry : java.util.Collections.list(file.entries()))
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.lang")) try (InputStream in = file.getInputStream(entry)) { read(in); }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("cannot read the language files", e);
            }
        }
        return table;
    }

    private static void read(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            int eq = line.indexOf('=');
            // Values are stored as read, whereas the real locale first rewrites %d and %f style
            // placeholders to %s, so a string given for a numeric placeholder gives a format error
            // here.
            if (!line.startsWith("#") && eq > 0) table.put(line.substring(0, eq), line.substring(eq + 1));
        }
    }
}
