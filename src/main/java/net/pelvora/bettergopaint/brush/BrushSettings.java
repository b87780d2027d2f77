/*
 * Gives painting one read-only view of a brush. A stroke therefore runs the same way whether its
 * values come from a player's changeable PlayerBrush or from the record read off an exported item.
 */
package net.pelvora.bettergopaint.brush;

import java.util.List;

import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

/**
 * What a stroke paints with: a player's own brush or one stored on an item.
 */
public interface BrushSettings {

    @NotNull Brush brush();

    /**
     * Diameter in blocks; Brush.select uses half of it as the radius.
     */
    int size();

    int chance();

    int thickness();

    @NotNull Axis axis();

    int angleDistance();

    double angleHeightDifference();

    int fractureDistance();

    int falloffStrength();

    int mixingStrength();

    /** The palette, in order; a block listed twice is picked twice as often. */
    @NotNull List<Material> blocks();

    boolean maskEnabled();

    /** The mask block, kept while the mask is off so it can be turned back on. */
    @NotNull Material mask();

    @NotNull SurfaceMode surfaceMode();
}
