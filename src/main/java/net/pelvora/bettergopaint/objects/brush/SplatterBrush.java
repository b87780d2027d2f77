/*
 * Paints every candidate that splatter accepts for its distance; in the test a falloff of 0 paints
 * the whole ball, and a falloff of 100 keeps the centre but thins the rest.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class SplatterBrush extends Brush {

    public SplatterBrush() {
        super("Splatter Brush", "§7Paints a sphere that thins out\n§7at random towards its edge");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        paintWhere(context, session, false, (position, distance, reads, heights) -> splatter(context, distance));
    }
}
