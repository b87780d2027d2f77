/*
 * Builds menu items: create sets the display name and lore in one meta edit, and createHead starts
 * from a one-item player head made by create, then edits the meta again to attach a profile
 * holding the texture.
 */
package net.pelvora.bettergopaint.utils;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.destroystokyo.paper.profile.ProfileProperty;

import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.jetbrains.annotations.NotNull;

/**
 * Utility class for building menu items.
 */
public final class Items {

    private Items() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    public static @NotNull ItemStack create(
            @NotNull Material material,
            int amount,
            @NotNull Component name,
            @NotNull List<Component> lore
    ) {
        ItemStack item = new ItemStack(material, amount);
        item.editMeta(meta -> {
            meta.displayName(name);
            meta.lore(lore);
        });
        return item;
    }

    /**
     * The texture goes on the head's profile, under the "textures" property that clients read.
     */
    public static @NotNull ItemStack createHead(@NotNull String texture, @NotNull Component name, @NotNull List<Component> lore) {
        ItemStack item = create(Material.PLAYER_HEAD, 1, name, lore);
        item.editMeta(meta -> {
            // Each call makes a profile with a fresh random UUID, so heads built from the same
            // texture still carry different profile ids; the SkullMeta cast holds because the item
            // is always a PLAYER_HEAD.
            PlayerProfile profile = Bukkit.createProfile(UUID.randomUUID());
            profile.setProperty(new ProfileProperty("textures", texture));
            ((SkullMeta) meta).setPlayerProfile(profile);
        });
        return item;
    }
}
