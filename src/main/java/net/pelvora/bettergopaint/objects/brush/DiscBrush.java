/*
 * Paints a disc by giving paintWhere a predicate that accepts every candidate, so the shape comes
 * wholly from paintWhere, which only this brush calls with true.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class DiscBrush extends Brush {

    public DiscBrush() {
        super("Disc Brush", "§7Paints a flat disc across\n§7the axis you set");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        paintWhere(context, session, true, (position, distance, reads, heights) -> true);
    }
}
