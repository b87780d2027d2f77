/*
 * Holds a fixed set of brush values for an item, built through Builder. The builder starts every
 * field from the configured brush defaults and lets its caller override only the values it sets.
 * The record implements BrushSettings, so painting reads it exactly like a player's brush. Unlike
 * the PlayerBrush setters, the builder stores each value as given, with no clamping, and copies
 * the block list only when the record is made.
 */
package net.pelvora.bettergopaint.brush;

import java.util.List;

import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The settings stored on a brush item.
 */
public record ExportedPlayerBrush(
        @NotNull Brush brush,
        int size,
        int chance,
        int thickness,
        @NotNull Axis axis,
        int angleDistance,
        double angleHeightDifference,
        int fractureDistance,
        int falloffStrength,
        int mixingStrength,
        @NotNull List<Material> blocks,
        boolean maskEnabled,
        @NotNull Material mask,
        @NotNull SurfaceMode surfaceMode
) implements BrushSettings {

    /**
     * Copying makes the record's palette immutable and detached from the list passed in, so later
     * edits to that list cannot change a built brush; List.copyOf also rejects null entries with
     * an exception.
     */
    public ExportedPlayerBrush {
        blocks = List.copyOf(blocks);
    }

    /**
     * Every value starts from the settings' brush defaults, with no blocks and no mask.
     */
    public static @NotNull Builder builder(@NotNull Brush brush, @NotNull Settings settings) {
        // Only the brush-defaults section of the settings is passed on, and the brush type stays
        // fixed for the builder's lifetime.
        return new Builder(brush, settings.brush());
    }

    public static final class Builder {

        private final Brush brush;
        private int size;
        private int chance;
        private int thickness;
        private Axis axis;
        private int angleDistance;
        private double angleHeightDifference;
        private int fractureDistance;
        private int falloffStrength;
        private int mixingStrength;
        /**
         * Empty until blocks() is called; the list given there is kept as it is until build()
         * copies it.
         */
        private List<Material> blocks = List.of();
        /**
         * False unless mask() receives a non-null block; the defaults supply a mask block but
         * never turn the mask on.
         */
        private boolean maskEnabled;
        private Material mask;
        private SurfaceMode surfaceMode;

        private Builder(@NotNull Brush brush, @NotNull Settings.BrushDefaults defaults) {
            this.brush = brush;
            this.size = defaults.size();
            this.chance = defaults.chance();
            this.thickness = defaults.thickness();
            this.axis = defaults.axis();
            this.angleDistance = defaults.angleDistance();
            this.angleHeightDifference = defaults.angleHeightDifference();
            this.fractureDistance = defaults.fractureDistance();
            this.falloffStrength = defaults.falloffStrength();
            this.mixingStrength = defaults.mixingStrength();
            this.mask = defaults.mask();
            this.surfaceMode = defaults.surfaceMode();
        }

        public @NotNull Builder size(int size) {
            this.size = size;
            return this;
        }

        public @NotNull Builder chance(int chance) {
            this.chance = chance;
            return this;
        }

        public @NotNull Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        public @NotNull Builder axis(@NotNull Axis axis) {
            this.axis = axis;
            return this;
        }

        public @NotNull Builder angleDistance(int angleDistance) {
            this.angleDistance = angleDistance;
            return this;
        }

        public @NotNull Builder angleHeightDifference(double angleHeightDifference) {
            this.angleHeightDifference = angleHeightDifference;
            return this;
        }

        public @NotNull Builder fractureDistance(int fractureDistance) {
            this.fractureDistance = fractureDistance;
            return this;
        }

        public @NotNull Builder falloffStrength(int falloffStrength) {
            this.falloffStrength = falloffStrength;
            return this;
        }

        public @NotNull Builder mixingStrength(int mixingStrength) {
            this.mixingStrength = mixingStrength;
            return this;
        }

        public @NotNull Builder blocks(@NotNull List<Material> blocks) {
            this.blocks = blocks;
            return this;
        }

        /**
         * Null turns the mask off and keeps the default mask block.
         */
        public @NotNull Builder mask(@Nullable Material mask) {
            // Both fields are set together: mask(STONE) turns the mask on with stone, and a later
            // mask(null) turns it off but leaves stone in place rather than restoring the default.
            this.maskEnabled = mask != null;
            if (mask != null) {
                this.mask = mask;
            }
            return this;
        }

        public @NotNull Builder surfaceMode(@NotNull SurfaceMode surfaceMode) {
            this.surfaceMode = surfaceMode;
            return this;
        }

        /**
         * Each call makes a new record from the current fields, so one builder can produce several
         * brushes; nothing is checked beyond the record's copy of the blocks.
         */
        public @NotNull ExportedPlayerBrush build() {
            return new ExportedPlayerBrush(this.brush, this.size, this.chance, this.thickness, this.axis,
                    this.angleDistance, this.angleHeightDifference, this.fractureDistance, this.falloffStrength,
                    this.mixingStrength, this.blocks, this.maskEnabled, this.mask, this.surfaceMode);
        }
    }
}
