/*
 * Reads config.yml into immutable records in one pass: load pulls every generic value and brush
 * default from fixed paths, converting the axis and surface mode by enum name and the two
 * materials through Material.matchMaterial. A bad enum name or unknown material throws during load
 * rather than when a brush is later made.
 */
package net.pelvora.bettergopaint.settings;

import java.util.Locale;
import java.util.Objects;

import net.pelvora.bettergopaint.objects.other.SurfaceMode;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.NotNull;

/**
 * The plug-in's config.yml: the generic values and the values a new brush starts with.
 */
public record Settings(@NotNull Generic generic, @NotNull BrushDefaults brush) {

    public record Generic(@NotNull String prefix, @NotNull Material defaultBrush) {

    }

    public record BrushDefaults(
            int size,
            int chance,
            int thickness,
            @NotNull Axis axis,
            int angleDistance,
            double angleHeightDifference,
            int fractureDistance,
            int falloffStrength,
            int mixingStrength,
            @NotNull SurfaceMode surfaceMode,
            @NotNull Material mask
    ) {

    }

    /**
     * Axis and surface mode are upper-cased with Locale.ROOT so that "direct" becomes DIRECT on
     * any server locale, then looked up with valueOf, which throws IllegalArgumentException for
     * unknown names; missing numeric keys read as 0 through getInt.
     */
    public static @NotNull Settings load(@NotNull FileConfiguration config) {
        return new Settings(
                new Generic(config.getString("generic.prefix"), material(config, "generic.default-brush")),
                new BrushDefaults(
                        config.getInt("brush.size"),
                        config.getInt("brush.chance"),
                        config.getInt("brush.thickness"),
                        Axis.valueOf(config.getString("brush.axis").toUpperCase(Locale.ROOT)),
                        config.getInt("brush.angle-distance"),
                        config.getDouble("brush.angle-height-difference"),
                        config.getInt("brush.fracture-distance"),
                        config.getInt("brush.falloff-strength"),
                        config.getInt("brush.mixing-strength"),
                        SurfaceMode.valueOf(config.getString("brush.surface-mode").toUpperCase(Locale.ROOT)),
                        material(config, "brush.mask")
                )
        );
    }

    /**
     * A name that matchMaterial cannot resolve ends in a NullPointerException whose message names
     * the config path, so the message points at the key to correct.
     */
    private static Material material(FileConfiguration config, String path) {
        return Objects.requireNonNull(Material.matchMaterial(config.getString(path)), "Unknown material at " + path);
    }
}
