package net.pelvora.bettergopaint.menu;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A menu item described independently of an item stack - enough to draw it and to
 * compare two renders.
 *
 * @param material the item material
 * @param amount the item amount
 * @param texture a skull texture that turns the slot into a custom head, or null
 * @param name the display name
 * @param lore the lore lines
 */
public record MenuItem(
        @NotNull Material material,
        int amount,
        @Nullable String texture,
        @NotNull Component name,
        @NotNull List<Component> lore
) {

    /**
     * @return the item material
     */
    @Override
    public @NotNull Material material() {
        // These overrides only add nullability annotations; equals and hashCode stay the record's
        // own over all five fields, which the render diff and the item maps rely on.
        return material;
    }

    /**
     * @return a skull texture that turns the slot into a custom head, or null
     */
    @Override
    public @Nullable String texture() {
        return texture;
    }

    /**
     * @return the display name
     */
    @Override
    public @NotNull Component name() {
        return name;
    }

    /**
     * @return the lore lines
     */
    @Override
    public @NotNull List<Component> lore() {
        // Returned as is, so changing a lore list after the item is used as a map key changes its
        // hash.
        return lore;
    }
}
