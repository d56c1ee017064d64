package ro.meltevel.echoes;

import net.minecraft.item.ItemStack;

/** Inline localization for dynamic text: marked strings carry a translation key derived from the
 *  English sentence, the English itself and the arguments. Marked strings look like
 *  START key SEP english SEP arg ... END; decode() resolves them against the installed lookup,
 *  falling back to the English text. */
public final class Tr {
    public static final char START = 1;
    public static final char SEP = 2;
    public static final char END = 3;

    private Tr() {
    }

    /** Lookup: {@code format(key, args)} renders a key in the active language, or null when the
     *  key is not present. */
    public interface Lookup {
        String format(String key, Object... args);
    }

    public static volatile Lookup lookup;

    /** The translation key for an English sentence: namespaced CRC32 of its UTF-8 bytes. */
    public static String key(String english) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(english.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return "dacia.t." + String.format("%08x", crc.getValue());
    }

    /** A marked string: START key SEP english (SEP arg)* END, with each arg escaped. */
    public static String s(String english, Object... args) {
        StringBuilder b = new StringBuilder().append(START).append(key(english)).append(SEP).append(english);
        for (Object arg : args) {
            b.append(SEP).append(esc(String.valueOf(arg)));
        }
        return b.append(END).toString();
    }

    // Args may themselves be marked strings, so the delimiters must never appear literally inside
    // an escaped arg; they are swapped for U+0005, U+0004 and U+0006 and restored on decode.
    private static String esc(String s) {
        return s.replace(START, '\u0005').replace(SEP, '\u0004').replace(END, '\u0006');
    }

    private static String unesc(String s) {
        return s.replace('\u0005', START).replace('\u0004', SEP).replace('\u0006', END);
    }

    /** An "@"-prefixed reference to a stack's translation key, resolved by the lookup when decoded. */
    public static String name(ItemStack stack) {
        return "@" + stack.func_77977_a() + ".name";
    }

    public static boolean marked(String text) {
        return text != null && text.indexOf(START) >= 0;
    }

    /** Strip markers keeping English only. */
    public static String plain(String text) {
        return decode(text, null);
    }

    /** Render a format pattern (%s/%d) at once with the installed lookup, under the key a marked
     *  string of it would carry; the args keep their types. If no lookup is installed (or the key
     *  is missing) the result is {@code String.format(englishPattern, args)}. */
    public static String t(String englishPattern, Object... args) {
        Lookup l = lookup;
        String translated = l == null ? null : l.format(key(englishPattern), args);
        return translated != null ? translated : String.format(englishPattern, args);
    }

    /** Resolve marked segments with the installed lookup. */
    public static String decode(String text) {
        return decode(text, lookup);
    }

    public static String decode(String text, Lookup lookup) {
        if (text == null || text.indexOf(START) < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int start = text.indexOf(START, i);
            if (start < 0) {
                out.append(text, i, text.length());
                break;
            }
            out.append(text, i, start);
            int end = text.indexOf(END, start);
            if (end < 0) {
                out.append(text, start, text.length());
                break;
            }
            out.append(render(text.substring(start + 1, end).split(String.valueOf(SEP), -1), lookup));
            i = end + 1;
        }
        return out.toString();
    }

    private static String render(String[] parts, Lookup lookup) {
        String key = parts[0];
        String english = parts.length > 1 ? parts[1] : "";
        Object[] args = new Object[Math.max(0, parts.length - 2)];
        for (int k = 0; k < args.length; k++) {
            String a = unesc(parts[k + 2]);
            if (a.startsWith("@") && lookup != null) {
                String name = lookup.format(a.substring(1));
                args[k] = name == null ? a.substring(1) : name;
            } else if (marked(a)) {
                args[k] = decode(a, lookup);
            } else {
                args[k] = a;
            }
        }
        String translated = lookup == null ? null : lookup.format(key, args);
        if (translated != null) {
            return translated;
        }
        try {
            return String.format(english, args);
        } catch (RuntimeException e) {
            return english;
        }
    }
}
