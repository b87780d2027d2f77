/*
 * Holds one player's live brush state: the active brush type, whether painting is enabled, and
 * every tunable value, seeded from the configured brush defaults. The inventory listener changes
 * it through the setters, the menus read it to render, and painting reads it through
 * BrushSettings. Each setter bounds its value, so a menu click can push past a limit without
 * storing an out-of-range number.
 */
package net.pelvora.bettergopaint.brush;

import java.util.List;
import java.util.Locale;

import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * One player's brush, changed through the brush menu. Setters keep each value within its sense.
 */
public final class PlayerBrush implements BrushSettings {

    /** The palette fills menu slots 46–50. */
    public static final int MAX_BLOCKS = 5;

    /**
     * Kept to read the player's current locale on demand.
     */
    private final Player player;
    private final Settings settings;
    /**
     * The shared list from PlayerBrushManager, in menu order; the constructor takes its first
     * entry as the starting brush, so the list must not be empty.
     */
    private final List<Brush> brushes;
    /**
     * Starts true; while false, a click with the plain brush item that is not a left-click sends a
     * message instead of painting.
     */
    private boolean enabled = true;
    private Brush brush;
    private int size;
    private int chance;
    private int thickness;
    private Axis axis;
    private int angleDistance;
    private double angleHeightDifference;
    private int fractureDistance;
    private int falloffStrength;
    private int mixingStrength;
    private List<Material> blocks = List.of();
    /**
     * Starts false even though a mask block is taken from the defaults.
     */
    private boolean maskEnabled;
    private Material mask;
    private SurfaceMode surfaceMode;

    public PlayerBrush(@NotNull Player player, @NotNull Settings settings, @NotNull List<Brush> brushes) {
        this.player = player;
        this.settings = settings;
        this.brushes = brushes;
        // With the manager's list this is the spray brush; an empty list throws here.
        this.brush = brushes.get(0);
        Settings.BrushDefaults defaults = settings.brush();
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

    /** Read on every render, so the menu follows the player's current language. */
    public @NotNull Locale locale() {
        return this.player.locale();
    }

    public @NotNull Settings settings() {
        return this.settings;
    }

    public @NotNull List<Brush> brushes() {
        return this.brushes;
    }

    public boolean enabled() {
        return this.enabled;
    }

    public void enabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public @NotNull Brush brush() {
        return this.brush;
    }

    public void brush(@NotNull Brush brush) {
        this.brush = brush;
    }

    @Override
    public int size() {
        return this.size;
    }

    public void size(int size) {
        // Sizes below 1 become 1, so a right-click at size 1 leaves it at 1 instead of reaching 0.
        this.size = Math.max(1, size);
    }

    @Override
    public int chance() {
        return this.chance;
    }

    public void chance(int chance) {
        this.chance = percent(chance);
    }

    @Override
    public int thickness() {
        return this.thickness;
    }

    public void thickness(int thickness) {
        // Like size, fracture distance and angle distance, held at 1 or more.
        this.thickness = Math.max(1, thickness);
    }

    @Override
    public @NotNull Axis axis() {
        return this.axis;
    }

    public void axis(@NotNull Axis axis) {
        this.axis = axis;
    }

    @Override
    public int angleDistance() {
        return this.angleDistance;
    }

    public void angleDistance(int angleDistance) {
        this.angleDistance = Math.max(1, angleDistance);
    }

    @Override
    public double angleHeightDifference() {
        return this.angleHeightDifference;
    }

    /** Degrees of slope, 0–90. */
    public void angleHeightDifference(double angleHeightDifference) {
        // Clamps into 0 to 90: 95 becomes 90 and -5 becomes 0.
        this.angleHeightDifference = Math.max(0, Math.min(90, angleHeightDifference));
    }

    @Override
    public int fractureDistance() {
        return this.fractureDistance;
    }

    public void fractureDistance(int fractureDistance) {
        this.fractureDistance = Math.max(1, fractureDistance);
    }

    @Override
    public int falloffStrength() {
        return this.falloffStrength;
    }

    public void falloffStrength(int falloffStrength) {
        this.falloffStrength = percent(falloffStrength);
    }

    @Override
    public int mixingStrength() {
        return this.mixingStrength;
    }

    public void mixingStrength(int mixingStrength) {
        this.mixingStrength = percent(mixingStrength);
    }

    @Override
    public @NotNull List<Material> blocks() {
        return this.blocks;
    }

    /** Blocks past the fifth are dropped, as the menu shows five. */
    public void blocks(@NotNull List<Material> blocks) {
        // The stored list is an immutable copy of at most five entries, so seven blocks keep the
        // first five; callers that edit the palette must copy it first.
        this.blocks = List.copyOf(blocks.subList(0, Math.min(MAX_BLOCKS, blocks.size())));
    }

    @Override
    public boolean maskEnabled() {
        return this.maskEnabled;
    }

    public void maskEnabled(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
    }

    @Override
    public @NotNull Material mask() {
        return this.mask;
    }

    /**
     * Sets the block only; maskEnabled is left as it is.
     */
    public void mask(@NotNull Material mask) {
        this.mask = mask;
    }

    @Override
    public @NotNull SurfaceMode surfaceMode() {
        return this.surfaceMode;
    }

    public void surfaceMode(@NotNull SurfaceMode surfaceMode) {
        this.surfaceMode = surfaceMode;
    }

    private static int percent(int value) {
        // Clamps to 0 to 100, so 110 becomes 100 and -10 becomes 0; used for chance, falloff and
        // mixing.
        return Math.max(0, Math.min(100, value));
    }
}
