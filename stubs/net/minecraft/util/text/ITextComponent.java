// Stand-in for the Minecraft class net.minecraft.util.text.ITextComponent: holds only what the mod uses.
package net.minecraft.util.text;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface ITextComponent {
    ITextComponent func_150255_a(Style style);

    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent sibling);

    List<ITextComponent> func_150253_a();

    String func_150261_e();

    String func_150260_c();

    String func_150254_d();

    class Serializer {
        public static String func_150696_a(ITextComponent c) {
            return toJson(c).toString();
        }

        public static ITextComponent func_150699_a(String json) {
            return fromJson(JsonParser.parseString(json));
        }

        private static JsonObject toJson(ITextComponent c) {
            JsonObject o = new JsonObject();
            if (c instanceof TextComponentTranslation) {
                TextComponentTranslation t = (TextComponentTranslation) c;
                o.addProperty("translate", t.getKey());
                JsonArray with = new JsonArray();
                for (Object arg : t.getFormatArgs())
                    if (arg instanceof ITextComponent) with.add(toJson((ITextComponent) arg));
                    else with.add(String.valueOf(arg));
                if (with.size() > 0) o.add("with", with);
            } else {
                o.addProperty("text", c.func_150261_e());
            }
            Style s = c.func_150256_b();
            if (s.color != null) o.addProperty("color", s.color.name().toLowerCase(Locale.ROOT));
            if (s.bold != null) o.addProperty("bold", s.bold);
            if (s.italic != null) o.addProperty("italic", s.italic);
            if (s.underlined != null) o.addProperty("underlined", s.underlined);
            if (!c.func_150253_a().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (ITextComponent sib : c.func_150253_a()) extra.add(toJson(sib));
                o.add("extra", extra);
            }
            return o;
        }

        private static ITextComponent fromJson(JsonElement e) {
            if (e.isJsonPrimitive()) return new TextComponentString(e.getAsString());
            if (e.isJsonArray()) {
                ITextComponent first = null;
                for (JsonElement x : e.getAsJsonArray())
                    if (first == null) first = fromJson(x);
                    else first.func_150257_a(fromJson(x));
                return first == null ? new TextComponentString("") : first;
            }
            JsonObject o = e.getAsJsonObject();
            ITextComponent c;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    ITextComponent a = fromJson(with.get(i));
                    args[i] = a instanceof TextComponentString && a.func_150253_a().isEmpty() ? a.func_150261_e() : a;
                }
                c = new TextComponentTranslation(o.get("translate").getAsString(), args);
            } else {
                c = new TextComponentString(o.has("text") ? o.get("text").getAsString() : "");
            }
            Style s = c.func_150256_b();
            for (Map.Entry<String, JsonElement> p : o.entrySet()) {
                switch (p.getKey()) {
                    case "color": s.color = TextFormatting.valueOf(p.getValue().getAsString().toUpperCase(Locale.ROOT)); break;
                    case "bold": s.bold = p.getValue().getAsBoolean(); break;
                    case "italic": s.italic = p.getValue().getAsBoolean(); break;
                    case "underlined": s.underlined = p.getValue().getAsBoolean(); break;
                    case "extra": for (JsonElement x : p.getValue().getAsJsonArray()) c.func_150257_a(fromJson(x)); break;
                    default: break;
                }
            }
            return c;
        }
    }
}
