/*
 * Paints only where the ground around a position is uneven: each candidate, its nearest non-empty
 * block and fractureDistance go to averageHeightDiffFracture, and the candidate qualifies when
 * that average exceeds THRESHOLD.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class FractureBrush extends Brush {

    /**
     * Average height difference above which a crack or edge shows. Flat ground gives 0; the rim of a
     * crack one block wide and deep still gives 0.125 at distance 3.
     */
    private static final double THRESHOLD = 0.1D;

    public FractureBrush() {
        super("Fracture Brush", "§7Paints the cracks and edges\n§7of the terrain");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        // The test is strictly greater, so perfectly flat ground, which averages 0, is never
        // painted.
        paintWhere(context, session, false, (position, distance, reads, heights) -> heights.averageHeightDiffFracture(
                position, heights.nearestNonEmptyBlock(position), context.fractureDistance()) > THRESHOLD);
    }
}
