/*
 * Paints the blocks of the stroke sphere that sit on a slope at least as steep as the set angle.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class AngleBrush extends Brush {

    public AngleBrush() {
        super("Angle Brush", "§7Paints only where the slope is\n§7at least the angle you set");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        int angleDistance = context.angleDistance();
        paintWhere(context, session, false, (position, distance, reads, heights) -> {
            // Average height difference over angleDistance turned into degrees: a difference of 2
            // over a distance of 2 gives atan(1), 45 degrees, which passes a 40 degree setting.
            double slope = Math.atan(heights.averageHeightDiffAngle(position, angleDistance) / angleDistance);
            return Math.toDegrees(slope) >= context.angleHeightDifference();
        });
    }
}
