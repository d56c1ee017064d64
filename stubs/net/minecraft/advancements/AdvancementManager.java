// Stand-in for the Minecraft class net.minecraft.advancements.AdvancementManager: holds only what the mod uses.
package net.minecraft.advancements;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

public class AdvancementManager {
    private static final Pattern PATH = Pattern.compile("assets/([^/]+)/advancements/(.+)\\.json");
    private final Map<ResourceLocation, Advancement> loaded = new HashMap<>();

    public AdvancementManager() {
        for (Map.Entry<String, URL> e : I18n.findAssets(PATH.pattern()).entrySet()) {
            Matcher m = PATH.matcher(e.getKey());
            if (!m.matches()) continue;
            ResourceLocation id = new ResourceLocation(m.group(1), m.group(2));
            try (Reader r = new InputStreamReader(e.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                Set<String> criteria = new LinkedHashSet<>();
                // Only the names of the criteria are kept; the real manager also reads parents,
                // display, rewards and requirements.
                if (json.has("criteria")) criteria.addAll(json.getAsJsonObject("criteria").keySet());
                loaded.put(id, new Advancement(id, criteria));
            } catch (Exception ex) {
                System.err.println("Could not load advancement " + id + ": " + ex);
            }
        }
    }

    public Advancement func_192778_a(ResourceLocation id) {
        return loaded.get(id);
    }
}
