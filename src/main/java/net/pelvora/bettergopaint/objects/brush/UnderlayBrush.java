/*
 * Paints the thickness layers just under the overlay layers, skipping any position that has air
 * within thickness blocks above it.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class UnderlayBrush extends Brush {

    public UnderlayBrush() {
        super("Underlay Brush", "§7Paints the layers just\n§7beneath the surface");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        // Beneath the top layers, which are those with air within thickness blocks above.
        int thickness = context.thickness();
        // With thickness 2 and a top at y 79, y 77 sees stone at 78 and 79 but air at 80, so it is
        // painted, while y 75 finds no air between 77 and 79 and is left.
        paintWhere(context, session, false, (position, distance, reads, heights) ->
                !airAbove(reads, position, 1, thickness) && airAbove(reads, position, thickness + 1, 2 * thickness));
    }
}
