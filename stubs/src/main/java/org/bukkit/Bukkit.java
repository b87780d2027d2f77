// Stand-in for the Paper API's Bukkit: the server's static entry points.
package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    /** Starts the stand-in server afresh, with no listeners. */
    public static void reset() {
        pluginManager = new PluginManager();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(holder, size, title);
    }

    public static PlayerProfile createProfile(UUID id) {
        return new PlayerProfile(id);
    }
}
