/* Stand-in for Forge 1.12.2's ConfigManager: reads <configDir>/<name>.cfg, one key=value a line, into @Config classes. */
package net.minecraftforge.common.config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads flat key=value lines, skipping blank and # lines, instead of Forge's categorised .cfg
 * format with typed keys, and never creates or writes the file, so a missing file leaves every
 * field at its recorded default.
 */
public final class ConfigManager {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    private static Path configDir = Paths.get("config");
    private static final Set<Class<?>> registered = new LinkedHashSet<>();
    /** The true (initial) value of each config field, recorded the first time its class is registered in this JVM, before any sync. */
    private static final Map<Field, Object> defaults = new HashMap<>();

    private ConfigManager() {
    }

    /** Stand-in: the folder the .cfg files are in. */
    public static void setConfigDir(Path dir) {
        configDir = dir;
    }

    /** Stand-in: makes a @Config class known to sync, recording its field defaults once per JVM. */
    public static void register(Class<?> configClass) {
        if (configClass.getAnnotation(Config.class) == null) {
            throw new IllegalArgumentException(configClass + " has no @Config");
        }
        if (registered.add(configClass)) {
            for (Field field : configFields(configClass).values()) {
                defaults.putIfAbsent(field, copy(get(field)));
            }
        }
    }

    /** Re-reads the file of each registered class of that mod; a key missing from the file takes the field's default. */
    public static void sync(String modid, Config.Type type) {
        for (Class<?> configClass : registered) {
            Config config = configClass.getAnnotation(Config.class);
            if (!config.modid().equals(modid) || config.type() != type) {
                continue;
            }
            Path file = configDir.resolve((config.name().isEmpty() ? modid : config.name()) + ".cfg");
            Map<String, String> values = read(file);
            for (Map.Entry<String, Field> entry : configFields(configClass).entrySet()) {
                Field field = entry.getValue();
                String value = values.get(entry.getKey());
                Object parsed = value == null ? null : parse(field, value, file, entry.getKey());
                set(field, parsed == null ? copy(defaults.get(field)) : parsed);
            }
        }
    }

    /** The public static non-final fields of a config class by key (@Config.Name, else the field name). */
    private static Map<String, Field> configFields(Class<?> configClass) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Field field : configClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                continue;
            }
            Config.Name name = field.getAnnotation(Config.Name.class);
            field.setAccessible(true);
            fields.put(name == null ? field.getName() : name.value(), field);
        }
        return fields;
    }

    private static Map<String, String> read(Path file) {
        Map<String, String> values = new HashMap<>();
        if (!Files.isRegularFile(file)) {
            return values;
        }
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String text = line.trim();
                int equals = text.indexOf('=');
                if (text.isEmpty() || text.startsWith("#") || equals < 0) {
                    continue;
                }
                values.put(text.substring(0, equals).trim(), text.substring(equals + 1).trim());
            }
        } catch (IOException failure) {
            LOG.warn("Could not read config file {}: {}", file, failure.toString());
        }
        return values;
    }

    /** The value for the field's type (int, boolean, String, String[] comma-separated), or null when unreadable. */
    private static Object parse(Field field, String value, Path file, String key) {
        // Only int, boolean, String and String[] fields are read here; Forge also reads other
        // field types such as double and enum.
        Class<?> type = field.getType();
        if (type == int.class) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException notANumber) {
                LOG.warn("{} in {}: \"{}\" is not a whole number; using the default", key, file, value);
                return null;
            }
        }
        if (type == boolean.class) {
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
                return Boolean.valueOf(value);
            }
            LOG.warn("{} in {}: \"{}\" is not true or false; using the default", key, file, value);
            return null;
        }
        if (type == String.class) {
            return value;
        }
        if (type == String[].class) {
            if (value.isEmpty()) {
                return new String[0];
            }
            String[] parts = value.split(",", -1);
            for (int i = 0; i < parts.length; i++) {
                parts[i] = parts[i].trim();
            }
            return parts;
        }
        LOG.warn("{} in {}: fields of type {} are not read by the stand-in", key, file, type.getSimpleName());
        return null;
    }

    private static Object copy(Object value) {
        return value instanceof String[] ? ((String[]) value).clone() : value;
    }

    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException failure) {
            throw new IllegalStateException(failure);
        }
    }

    private static void set(Field field, Object value) {
        try {
            field.set(null, value);
        } catch (IllegalAccessException failure) {
            throw new IllegalStateException(failure);
        }
    }
}
