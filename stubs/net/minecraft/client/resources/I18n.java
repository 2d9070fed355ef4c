/* Stand-in for Minecraft 1.12.2's client I18n: only what Intrinsic Backpack calls, plus loading the lang files. */
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class I18n {

    private static final Map<String, String> ENTRIES = new HashMap<>();

    private I18n() {
    }

    /** The entry formatted with the args, or the key itself when there is none. */
    public static String func_135052_a(String key, Object... args) {
        String entry = ENTRIES.get(key);
        if (entry == null) {
            return key;
        }
        try {
            return String.format(entry, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + entry;
        }
    }

    /** Stand-in: reads assets/<ns>/lang/en_us.lang (lines key=value) of each namespace from the classpath. */
    public static void load(Collection<String> namespaces) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = I18n.class.getClassLoader();
        }
        for (String namespace : namespaces) {
            InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.lang");
            if (in == null) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int equals = line.indexOf('=');
                    if (line.startsWith("#") || equals <= 0) {
                        continue;
                    }
                    ENTRIES.put(line.substring(0, equals), line.substring(equals + 1));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Stand-in: forgets every entry. */
    public static void clear() {
        ENTRIES.clear();
    }
}
