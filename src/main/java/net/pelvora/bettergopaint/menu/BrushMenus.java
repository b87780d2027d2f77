/*
 * Caches one menu per player and re-renders it from the player's PlayerBrush whenever it is opened
 * or changed; the picker, by contrast, is built fresh on every call.
 */
package net.pelvora.bettergopaint.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.pelvora.bettergopaint.brush.PlayerBrushManager;
import net.pelvora.bettergopaint.libs.jakarta.inject.Inject;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps one brush menu per player, so its inventory is made once and reused.
 */
@Singleton
public final class BrushMenus {

    private final BrushMenuFactory factory;
    private final PlayerBrushManager brushes;
    /**
     * Keyed by UUID, each menu built with the locale the player had when first opening it.
     */
    private final Map<UUID, BrushMenu> menus = new HashMap<>();

    @Inject
    public BrushMenus(@NotNull BrushMenuFactory factory, @NotNull PlayerBrushManager brushes) {
        this.factory = factory;
        this.brushes = brushes;
    }

    public void open(@NotNull Player player) {
        BrushMenu menu = this.menus.computeIfAbsent(player.getUniqueId(), id -> this.factory.create(player.locale()));
        // Refreshed before opening, so a reused menu shows the current brush.
        menu.refresh(this.brushes.getBrush(player));
        player.openInventory(menu.inventory());
    }

    /** Re-renders the slots that the player's last change touched. */
    public void update(@NotNull Player player) {
        BrushMenu menu = this.menus.get(player.getUniqueId());
        // A player who has never opened the menu has none, and update does nothing.
        if (menu != null) {
            menu.markDirty();
            menu.refresh(this.brushes.getBrush(player));
        }
    }

    public void openPicker(@NotNull Player player) {
        player.openInventory(this.factory.createPicker(this.brushes.brushes(), player.locale()));
    }
}
