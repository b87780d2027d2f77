/*
 * Stores a brush export on an item and reads it back. write puts the encoded settings string into
 * the item's persistent data under KEY. read checks that data first. Only when it is absent does
 * read fall back to the legacy form: it finds the brush from the plain-text display name and its
 * settings from plain-text lore. It then rewrites the item in the new format, so the next read
 * takes the persistent-data path. Result.converted reports whether that rewrite happened.
 */
package net.pelvora.bettergopaint.brush;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public final class ExportedBrushes {

    public static final NamespacedKey KEY = Objects.requireNonNull(NamespacedKey.fromString("bettergopaint:brush"));

    private ExportedBrushes() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    public static void write(@NotNull ItemMeta meta, @NotNull BrushSettings settings) {
        meta.getPersistentDataContainer().set(KEY, PersistentDataType.STRING, ExportedBrushCodec.encode(settings));
    }

    public static @NotNull Optional<Result> read(
            @NotNull ItemStack item,
            @NotNull PlayerBrushManager brushManager,
            @NotNull Settings settings
    ) {
        if (!item.hasItemMeta()) {
            return Optional.empty();
        }

        ItemMeta meta = item.getItemMeta();
        String stored = meta.getPersistentDataContainer().get(KEY, PersistentDataType.STRING);
        // Once a stored string is present, a decode failure returns empty; the lore is not tried
        // as a fallback.
        if (stored != null) {
            return ExportedBrushCodec.decode(stored, brushManager::getBrushByName, settings)
                    .map(brush -> new Result(brush, false));
        }

        List<Component> lore = meta.lore();
        Component displayName = meta.displayName();
        // Both lore and a display name are needed, since the legacy format puts the brush in the
        // name and the settings in the lore.
        if (lore == null || lore.isEmpty() || displayName == null) {
            return Optional.empty();
        }

        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        return brushManager.getBrushHandler(plain.serialize(displayName)).map(brush -> {
            ExportedPlayerBrush legacy = ExportedBrushCodec.decodeLegacy(
                    brush,
                    lore.stream().map(plain::serialize).toList(),
                    settings
            );
            // Changes the ItemStack passed in, not the meta read above; the stored string is
            // encoded from the decoded legacy brush.
            item.editMeta(converted -> write(converted, legacy));
            return new Result(legacy, true);
        });
    }

    public record Result(@NotNull ExportedPlayerBrush brush, boolean converted) {

    }
}
