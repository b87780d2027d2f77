/*
 * Paints each candidate on its own roll: nextInt(100) yields 0 to 99, so a chance of 0 never
 * paints, 100 always does, and 50 keeps about half.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class SprayBrush extends Brush {

    public SprayBrush() {
        super("Spray Brush", "§7Paints each block of the sphere\n§7with the chance you set");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        paintWhere(context, session, false, (position, distance, reads, heights) ->
                context.random().nextInt(100) < context.chance());
    }
}
