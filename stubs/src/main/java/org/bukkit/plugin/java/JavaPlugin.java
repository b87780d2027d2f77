// Stand-in for the Paper API's JavaPlugin: its data folder, config.yml and the resources of its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private File dataFolder;
    private FileConfiguration config;

    /** Loads the plug-in that the classpath's plugin.yml names, as the server does at start. */
    public static JavaPlugin load(File pluginsFolder) {
        try (InputStream description = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            Map<String, Object> plugin = new Yaml().load(description);
            JavaPlugin instance = (JavaPlugin) Class.forName((String) plugin.get("main"))
                    .getDeclaredConstructor().newInstance();
            instance.dataFolder = new File(pluginsFolder, (String) plugin.get("name"));
            return instance;
        } catch (IOException | ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot load the plug-in", exception);
        }
    }

    public void onEnable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        // The logger is named after the class; Paper gives each plug-in its own logger, named
        // after plugin.yml's name.
        return Logger.getLogger(getClass().getSimpleName());
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        try (InputStream resource = getResource(name)) {
            // A file that exists is kept without a word; Paper also logs a warning then.
            if (replace || !file.exists()) {
                Files.createDirectories(file.getParentFile().toPath());
                Files.copy(resource, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream defaults = getResource("config.yml")) {
            config = FileConfiguration.load(new File(dataFolder, "config.yml").toPath(), defaults);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
}
