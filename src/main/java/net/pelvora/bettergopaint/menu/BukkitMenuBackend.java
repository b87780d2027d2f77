package net.pelvora.bettergopaint.menu;

import net.kyori.adventure.text.Component;
import net.pelvora.bettergopaint.utils.Items;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/** Paper-backed menu inventories and item construction. */
public final class BukkitMenuBackend implements MenuBackend {

    /** Creates a Paper menu inventory with stable holder identity. */
    @Override
    public @NotNull Inventory menu(@NotNull final Component title) {
        // A new holder per call, so every menu has its own inventory identity.
        return new BrushMenuHolder(title).getInventory();
    }

    /** Creates a Paper brush-picker inventory with stable holder identity. */
    @Override
    public @NotNull Inventory picker(@NotNull final Component title) {
        return new BrushPickerHolder(title).getInventory();
    }

    /** Converts a neutral menu item into a Paper item stack. */
    @Override
    public @NotNull ItemStack item(@NotNull final MenuItem item) {
        // A texture wins: head items ignore material and amount, since only the texture, name and
        // lore are passed on.
        if (item.texture() == null) {
            return Items.create(item.material(), item.amount(), item.name(), item.lore());
        }

        return Items.createHead(item.texture(), item.name(), item.lore());
    }
}
