// Stand-in for the Minecraft class net.minecraft.util.text.ITextComponent: holds only what the mod uses.
package net.minecraft.util.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public interface ITextComponent {
    ITextComponent func_150255_a(Style style);

    Style func_150256_b();

    String func_150260_c();

    class Serializer {
        public static String func_150696_a(ITextComponent c) {
            return toJson(c).toString();
        }

        /**
         * Writes only text, translate and with; Minecraft's serializer also writes the style and
         * sibling components.
         */
        private static JsonObject toJson(ITextComponent c) {
            JsonObject o = new JsonObject();
            if (c instanceof TextComponentTranslation) {
                TextComponentTranslation t = (TextComponentTranslation) c;
                o.addProperty("translate", t.key);
                JsonArray with = new JsonArray();
                for (Object arg : t.args)
                    if (arg instanceof ITextComponent) with.add(toJson((ITextComponent) arg));
                    else with.add(String.valueOf(arg));
                if (with.size() > 0) o.add("with", with);
            } else {
                o.addProperty("text", c.func_150260_c());
            }
            return o;
        }
    }
}
