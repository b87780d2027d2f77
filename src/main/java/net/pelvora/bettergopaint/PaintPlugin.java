/*
 * Starts the plugin: writes the default config if none exists, reads it once into a Settings
 * object, and builds a Guice injector that supplies that object. It then loads translations and
 * registers the click and menu listeners taken from the injector. injector() returns null until
 * onEnable has run.
 */
package net.pelvora.bettergopaint;

import net.pelvora.bettergopaint.libs.com.google.inject.Guice;
import net.pelvora.bettergopaint.libs.com.google.inject.Injector;
import net.pelvora.bettergopaint.listeners.InteractListener;
import net.pelvora.bettergopaint.listeners.InventoryListener;
import net.pelvora.bettergopaint.service.TranslationService;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public final class PaintPlugin extends JavaPlugin {

    /**
     * Set once in onEnable; both listeners are taken from it there, and injector() hands it out
     * afterwards.
     */
    private Injector injector;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Settings settings = Settings.load(getConfig());
        // The settings are read once here; everything else is made by the container.
        this.injector = Guice.createInjector(binder -> binder.bind(Settings.class).toInstance(settings));
        this.injector.getInstance(TranslationService.class).load();
        Bukkit.getPluginManager().registerEvents(this.injector.getInstance(InteractListener.class), this);
        Bukkit.getPluginManager().registerEvents(this.injector.getInstance(InventoryListener.class), this);
    }

    public @NotNull Injector injector() {
        return this.injector;
    }
}
