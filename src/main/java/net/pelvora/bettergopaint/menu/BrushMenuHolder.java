package net.pelvora.bettergopaint.menu;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * Identifies one open Bettergopaint brush-menu view by inventory identity.
 */
public final class BrushMenuHolder implements InventoryHolder {

    /** Fixed inventory size of the brush menu. */
    public static final int SIZE = 54;

    private final Inventory inventory;

    /**
     * Creates one holder with its Adventure-backed inventory title.
     *
     * @param title the inventory title
     */
    public BrushMenuHolder(@NotNull Component title) {
        // Passing this as holder lets listeners recognise the view by its holder; 54 is six chest
        // rows and matches BrushMenu's 54-slot render cache.
        this.inventory = Bukkit.createInventory(this, SIZE, title);
    }

    /**
     * Returns the holder inventory.
     *
     * @return inventory with this holder
     */
    @Override
    public @NotNull Inventory getInventory() {
        // Always the same inventory created in the constructor.
        return inventory;
    }
}
