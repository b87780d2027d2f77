/*
 * Turns a brush's settings into a single text string and back, and also reads the older format,
 * where settings were stored as item lore lines. encode writes settings as key=value pairs joined
 * by semicolons, with version, brush name, numeric options, axis, block keys, an optional mask and
 * surface mode. decode splits that string back into a map and looks up the brush by name first,
 * because nothing is built without it. It then fills an ExportedPlayerBrush builder field by
 * field. decodeLegacy does the same from lines such as "Size: 10". The private parsers all return
 * empty instead of throwing, so malformed values are skipped and the builder keeps its starting
 * value.
 */
package net.pelvora.bettergopaint.brush;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

public final class ExportedBrushCodec {

    /**
     * Written as the "version" entry by encode; decode does not read it back.
     */
    public static final int FORMAT_VERSION = 1;

    private static final String ENTRY_SEPARATOR = ";";
    private static final String VALUE_SEPARATOR = "=";

    private ExportedBrushCodec() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Keys are inserted in a fixed order into a LinkedHashMap, so equal settings always give the
     * same string, for example "version=1;brush=<name>;size=10;chance=50;...". Blocks are
     * namespaced keys joined by commas, so an empty block list gives an empty value.
     */
    public static @NotNull String encode(@NotNull BrushSettings settings) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("version", Integer.toString(FORMAT_VERSION));
        values.put("brush", settings.brush().getName());
        values.put("size", Integer.toString(settings.size()));
        values.put("chance", Integer.toString(settings.chance()));
        values.put("thickness", Integer.toString(settings.thickness()));
        values.put("axis", settings.axis().name());
        values.put("angleDistance", Integer.toString(settings.angleDistance()));
        values.put("angleHeightDifference", Double.toString(settings.angleHeightDifference()));
        values.put("fractureDistance", Integer.toString(settings.fractureDistance()));
        values.put("falloff", Integer.toString(settings.falloffStrength()));
        values.put("mixing", Integer.toString(settings.mixingStrength()));
        values.put(
                "blocks",
                settings.blocks().stream()
                        .map(material -> material.getKey().asString())
                        .collect(Collectors.joining(","))
        );
        // The mask entry is written only when masking is on; decode reads a missing "mask" key as
        // "no mask".
        if (settings.maskEnabled()) {
            values.put("mask", settings.mask().getKey().asString());
        }
        values.put("surface", settings.surfaceMode().name());
        return values.entrySet().stream()
                .map(entry -> entry.getKey() + VALUE_SEPARATOR + entry.getValue())
                .collect(Collectors.joining(ENTRY_SEPARATOR));
    }

    /**
     * Returns empty when there is no "brush" entry or when brushByName finds no brush for it. A
     * bad value in any other entry only drops that one setting.
     */
    public static @NotNull Optional<ExportedPlayerBrush> decode(
            @NotNull String encoded,
            @NotNull Function<String, Optional<Brush>> brushByName,
            @NotNull Settings settings
    ) {
        Map<String, String> values = new LinkedHashMap<>();
        // Each entry is split at its first "=" only, so "size=10" gives key "size" and value "10".
        // An entry with no "=" (index -1) or an empty key (index 0) is skipped. A repeated key
        // keeps its last value.
        for (String entry : encoded.split(ENTRY_SEPARATOR)) {
            int separator = entry.indexOf(VALUE_SEPARATOR);
            if (separator <= 0) {
                continue;
            }
            values.put(entry.substring(0, separator), entry.substring(separator + 1));
        }

        String brushName = values.get("brush");
        if (brushName == null) {
            return Optional.empty();
        }
        return brushByName.apply(brushName).map(brush -> {
            ExportedPlayerBrush.Builder builder = ExportedPlayerBrush.builder(brush, settings);
            integer(values.get("size")).ifPresent(builder::size);
            integer(values.get("chance")).ifPresent(builder::chance);
            integer(values.get("thickness")).ifPresent(builder::thickness);
            enumValue(Axis.class, values.get("axis")).ifPresent(builder::axis);
            integer(values.get("angleDistance")).ifPresent(builder::angleDistance);
            decimal(values.get("angleHeightDifference")).ifPresent(builder::angleHeightDifference);
            integer(values.get("fractureDistance")).ifPresent(builder::fractureDistance);
            integer(values.get("falloff")).ifPresent(builder::falloffStrength);
            integer(values.get("mixing")).ifPresent(builder::mixingStrength);
            // Blocks are always replaced: a missing or blank value gives an empty list, not the
            // builder's default blocks.
            builder.blocks(materials(values.get("blocks")));
            // Both a missing key and a key that matches no material set the mask to null, which
            // clears any mask the builder started with.
            builder.mask(values.containsKey("mask") ? material(values.get("mask")).orElse(null) : null);
            enumValue(SurfaceMode.class, values.get("surface")).ifPresent(builder::surfaceMode);
            return builder.build();
        });
    }

    /**
     * Reads each lore line from the text after its first ": ", trimmed; a line without ": " gives
     * an empty value that no parser accepts. Lines with an unknown label are ignored. Each line
     * that repeats a label overwrites the value set by the one before it.
     */
    public static @NotNull ExportedPlayerBrush decodeLegacy(
            @NotNull Brush brush,
            @NotNull List<String> loreLines,
            @NotNull Settings settings
    ) {
        ExportedPlayerBrush.Builder builder = ExportedPlayerBrush.builder(brush, settings);
        for (String line : loreLines) {
            String value = line.contains(": ") ? line.substring(line.indexOf(": ") + 2).trim() : "";
            if (line.startsWith("Size: ")) {
                integer(value).ifPresent(builder::size);
            } else if (line.startsWith("Chance: ")) {
                // Legacy chance lines carry a percent sign, so "Chance: 50%" becomes 50.
                integer(value.replace("%", "")).ifPresent(builder::chance);
            } else if (line.startsWith("Thickness: ")) {
                integer(value).ifPresent(builder::thickness);
            } else if (line.startsWith("Axis: ")) {
                enumValue(Axis.class, value).ifPresent(builder::axis);
            } else if (line.startsWith("FractureDistance: ")) {
                integer(value).ifPresent(builder::fractureDistance);
            } else if (line.startsWith("AngleDistance: ")) {
                integer(value).ifPresent(builder::angleDistance);
            } else if (line.startsWith("AngleHeightDifference: ")) {
                decimal(value).ifPresent(builder::angleHeightDifference);
            } else if (line.startsWith("Mixing: ")) {
                integer(value).ifPresent(builder::mixingStrength);
            } else if (line.startsWith("Falloff: ")) {
                integer(value).ifPresent(builder::falloffStrength);
            } else if (line.startsWith("Blocks: ")) {
                // Legacy block lists use ", " between names; turning that into "," lets them share
                // the parser used by the current format.
                builder.blocks(materials(value.replace(", ", ",")));
            } else if (line.startsWith("Mask: ")) {
                material(value).ifPresent(builder::mask);
            } else if (line.startsWith("Surface Mode: ")) {
                // Surface mode goes through SurfaceMode.byName rather than enumValue, because the
                // lore shows the mode's display name, not necessarily the enum constant name.
                SurfaceMode.byName(value).ifPresent(builder::surfaceMode);
            }
        }
        return builder.build();
    }

    /**
     * Trims before parsing, so " 12 " gives 12, while "12.5", "" or null give empty.
     */
    private static Optional<Integer> integer(String value) {
        try {
            return value == null ? Optional.empty() : Optional.of(Integer.parseInt(value.trim()));
        } catch (NumberFormatException ignored) {
            return Optional.empty();
        }
    }

    private static Optional<Double> decimal(String value) {
        try {
            return value == null ? Optional.empty() : Optional.of(Double.parseDouble(value.trim()));
        } catch (NumberFormatException ignored) {
            return Optional.empty();
        }
    }

    /**
     * Matching ignores case because the value is upper-cased with Locale.ROOT; "y" resolves to
     * Axis.Y in every default locale.
     */
    private static <E extends Enum<E>> Optional<E> enumValue(Class<E> type, String value) {
        try {
            return value == null ? Optional.empty() : Optional.of(Enum.valueOf(type, value.trim().toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException ignored) {
            return Optional.empty();
        }
    }

    private static Optional<Material> material(String value) {
        // Material.matchMaterial resolves the name, and its null for an unknown name becomes an
        // empty Optional.
        return value == null || value.isBlank() ? Optional.empty() : Optional.ofNullable(Material.matchMaterial(value.trim()));
    }

    /**
     * The literal "none" means no blocks. Otherwise unknown names are dropped, while order and
     * duplicates are kept, so "stone,stone,dirt" stays three entries.
     */
    private static List<Material> materials(String value) {
        if (value == null || value.isBlank() || value.equals("none")) {
            return List.of();
        }
        return Arrays.stream(value.split(","))
                .map(ExportedBrushCodec::material)
                .flatMap(Optional::stream)
                .filter(Objects::nonNull)
                .toList();
    }
}
