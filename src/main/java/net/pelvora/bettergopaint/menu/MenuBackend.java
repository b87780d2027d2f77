package net.pelvora.bettergopaint.menu;

import net.kyori.adventure.text.Component;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/** Platform backend that turns neutral menu descriptions into inventories and item stacks. */
public interface MenuBackend {

    /** Creates a brush-menu inventory. */
    @NotNull
    Inventory menu(@NotNull Component title);

    /** Creates a brush-picker inventory. */
    @NotNull
    Inventory picker(@NotNull Component title);

    /** Converts a neutral item into an inventory item stack. */
    @NotNull
    ItemStack item(@NotNull MenuItem item);
}
