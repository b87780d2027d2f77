// Stand-in for the Paper API's FileConfiguration: a YAML file read by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<?, ?> values;
    private final Map<?, ?> defaults;

    public FileConfiguration(Map<?, ?> values, Map<?, ?> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    public static FileConfiguration load(Path file, InputStream defaults) throws IOException {
        Yaml yaml = new Yaml();
        Map<?, ?> values = Files.exists(file) ? yaml.load(Files.readString(file)) : null;
        return new FileConfiguration(values == null ? Map.of() : values,
                defaults == null ? Map.of() : yaml.load(defaults));
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        // A non-number at the path gives 0 here even when the defaults hold a number; Bukkit then
        // falls back to the default's value.
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    private static Object find(Map<?, ?> map, String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(part) : null;
        }
        return value;
    }
}
