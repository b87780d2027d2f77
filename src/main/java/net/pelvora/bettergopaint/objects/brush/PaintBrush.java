/*
 * Paints every candidate whose distance is within a cut-off edge; unlike the splatter brush the
 * cut is sharp, so a given falloff always removes the same outer shell.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class PaintBrush extends Brush {

    public PaintBrush() {
        super("Paint Brush", "§7Paints a sphere; falloff pulls\n§7in its edge smoothly");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        // Falloff shrinks the sphere, down to half its radius at 100, so the edge stays clean.
        double edge = 1 - context.falloffStrength() / 200.0D;
        // The division is by a double, so a falloff of 30 gives an edge of 0.85 rather than a
        // truncated value.
        paintWhere(context, session, false, (position, distance, reads, heights) -> distance <= edge);
    }
}
