/*
 * Paints the positions for which airAbove finds air from 1 up to thickness blocks above, which in
 * the test with thickness 2 are y 79 and 78 of the stone but not 77.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class OverlayBrush extends Brush {

    public OverlayBrush() {
        super("Overlay Brush", "§7Paints the top layers\n§7of the surface");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        int thickness = context.thickness();
        paintWhere(context, session, false, (position, distance, reads, heights) ->
                airAbove(reads, position, 1, thickness));
    }
}
