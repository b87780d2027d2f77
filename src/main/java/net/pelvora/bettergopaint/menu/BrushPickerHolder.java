package net.pelvora.bettergopaint.menu;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * Identifies one open Bettergopaint brush-picker view by inventory identity.
 */
public final class BrushPickerHolder implements InventoryHolder {

    /** Fixed inventory size of the brush-picker menu. */
    public static final int SIZE = 27;

    private final Inventory inventory;

    /**
     * Creates one holder with its Adventure-backed inventory title.
     *
     * @param title the inventory title
     */
    public BrushPickerHolder(@NotNull Component title) {
        // Passing this as holder lets listeners tell the picker from the menu; 27 is three chest
        // rows, so picker layouts must fit 27 slots.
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
