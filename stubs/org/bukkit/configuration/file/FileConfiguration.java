// Stand-in for the Bukkit API (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values under dotted paths ("Config.chat.message") in nested sections, falling back on defaults. */
public abstract class FileConfiguration {

    final Map<String, Object> root = new LinkedHashMap<String, Object>();
    private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    boolean copyDefaults;

    protected abstract String saveToString();

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A value that is not a Boolean reads false here even over a true default, where Bukkit
        // returns the default's value.
        return Boolean.TRUE.equals(get(path));
    }

    private Object get(String path) {
        Object value = find(root, path);
        return value != null ? value : find(defaults, path);
    }

    /**
     * A null value stays as a key holding null, where Bukkit removes the key.
     */
    public void set(String path, Object value) {
        put(root, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults.root;
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions(this);
    }

    public void save(File file) throws IOException {
        if (copyDefaults) {
            copyMissing(defaults, root);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(saveToString());
        }
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> section, String path) {
        Object value = section;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> section, String path, Object value) {
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        section.put(keys[keys.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = to.get(entry.getKey());
            if (value == null) {
                to.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                copyMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) value);
            }
        }
    }
}
