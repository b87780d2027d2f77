/*
 * Defines the painting steps that brush types share. A brush's paint can call paintWhere with a
 * Rule, as AngleBrush does. select then gathers every block within the radius of each stroke
 * point, keeps each position's smallest distance, and filters by air, mask, surface mode and the
 * rule, all read through caches of the unchanged world. Only then does paintWhere write palette
 * blocks through the edit session.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.Vector3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.pelvora.bettergopaint.brush.StrokeContext;
import net.pelvora.bettergopaint.utils.BlockReadCache;
import net.pelvora.bettergopaint.utils.Blocks;
import net.pelvora.bettergopaint.utils.HeightCache;

import org.bukkit.Axis;
import org.jetbrains.annotations.NotNull;

/**
 * A brush paints the blocks of its shape around each stroke point that its rule chooses.
 */
public abstract class Brush {

    /**
     * The six face neighbours; RELATIVE surface mode keeps a block when any of them is air.
     */
    private static final int[][] SIDES = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    /**
     * Blocks between two samples of the line of sight. A line that only clips a corner may be missed.
     */
    private static final double SIGHT_STEP = 0.1D;

    private final String name;
    private final String description;

    protected Brush(@NotNull String name, @NotNull String description) {
        this.name = name;
        this.description = description;
    }

    public @NotNull String getName() {
        return this.name;
    }

    public @NotNull String getDescription() {
        return this.description;
    }

    public @NotNull String getHead() {
        // Placeholder: no head texture yet, so the menu shows a blank head.
        return "";
    }

    public abstract void paint(@NotNull StrokeContext context, @NotNull EditSession session);

    @FunctionalInterface
    protected interface Rule {

        /**
         * The distance is to the nearest stroke point, as a fraction of the radius: 0 at the
         * centre, 1 at the edge.
         */
        boolean test(@NotNull BlockVector3 position, double distance, @NotNull Extent reads,
                     @NotNull HeightCache heights);
    }

    /**
     * Paints the chosen blocks from the palette.
     */
    protected static void paintWhere(@NotNull StrokeContext context, @NotNull EditSession session, boolean disc,
                                     @NotNull Rule rule) {
        for (BlockVector3 position : select(context, session, disc, rule)) {
            session.setBlock(position, context.palette().applyBlock(position));
        }
    }

    /**
     * The non-air blocks of the sphere (or the disc across the axis) around each point that pass
     * the mask, the surface mode and the rule. All are chosen before anything is written, so every
     * read sees the terrain as it was before this call.
     */
    protected static @NotNull List<BlockVector3> select(@NotNull StrokeContext context, @NotNull EditSession session,
                                                        boolean disc, @NotNull Rule rule) {
        List<BlockVector3> chosen = new ArrayList<>();
        // An empty palette selects nothing, so the stroke changes no blocks.
        if (context.blocks().isEmpty()) {
            return chosen;
        }
        BlockReadCache reads = new BlockReadCache(session);
        HeightCache heights = new HeightCache(reads);
        // Size 5 gives radius 2.5 and reach 3: offset (2, 1, 0) has distance sqrt(5) / 2.5, about
        // 0.89, and is kept, while offset (3, 0, 0) gives 1.2 and is not.
        double radius = context.size() / 2.0D;
        int reach = (int) Math.ceil(radius);
        // A disc is a sphere flattened to the layer of the point across the axis.
        Axis flat = disc ? context.axis() : null;
        // The flattened axis gets a range of 0, so size 5 across Y scans a 7 by 1 by 7 layer.
        int rx = flat == Axis.X ? 0 : reach;
        int ry = flat == Axis.Y ? 0 : reach;
        int rz = flat == Axis.Z ? 0 : reach;
        // Overlapping shapes share blocks; each keeps its distance to the nearest point.
        Map<BlockVector3, Double> distances = new LinkedHashMap<>();
        // The map keeps first-seen order, so blocks are tested and later written in the order of
        // the points.
        for (BlockVector3 point : context.points()) {
            for (int dx = -rx; dx <= rx; dx++) {
                for (int dy = -ry; dy <= ry; dy++) {
                    for (int dz = -rz; dz <= rz; dz++) {
                        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz) / radius;
                        if (distance <= 1) {
                            distances.merge(point.add(dx, dy, dz), distance, Math::min);
                        }
                    }
                }
            }
        }
        distances.forEach((position, distance) -> {
            // The rule runs last, so a random rule such as splatter draws only for blocks that
            // passed the other tests.
            if (!Blocks.isAir(reads, position) && context.passesMask(reads, position)
                    && onSurface(context, reads, position) && rule.test(position, distance, reads, heights)) {
                chosen.add(position);
            }
        });
        return chosen;
    }

    /**
     * Keeps a block with a chance that falls linearly from 1 at the centre to 1 - falloff / 100
     * at the edge.
     */
    protected static boolean splatter(@NotNull StrokeContext context, double distance) {
        // With falloff 50, the centre (distance 0) always passes, and at the edge a draw passes
        // when it is 50 or more out of 100, a one-in-two chance.
        return context.random().nextDouble() * 100 >= context.falloffStrength() * distance;
    }

    /**
     * True when one of the blocks from..to above the position is air.
     */
    protected static boolean airAbove(@NotNull Extent reads, @NotNull BlockVector3 position, int from, int to) {
        // Both bounds are included, so from 1 to 2 tests the two blocks directly above.
        for (int i = from; i <= to; i++) {
            if (Blocks.isAir(reads, position.x(), position.y() + i, position.z())) {
                return true;
            }
        }
        return false;
    }

    private static boolean onSurface(StrokeContext context, Extent reads, BlockVector3 position) {
        return switch (context.surfaceMode()) {
            case DISABLED -> true;
            case RELATIVE -> Arrays.stream(SIDES).anyMatch(side ->
                    Blocks.isAir(reads, position.x() + side[0], position.y() + side[1], position.z() + side[2]));
            // DIRECT keeps only blocks reachable by a clear line from the eye.
            case DIRECT -> seen(reads, context.eye(), position);
        };
    }

    private static boolean seen(Extent reads, Vector3 eye, BlockVector3 position) {
        // Aims at the point of the block nearest the eye, so the line touches the block only where
        // it ends; aimed at the centre, the neighbours of a ground block would hide it.
        double dx = nearest(eye.x(), position.x()) - eye.x();
        double dy = nearest(eye.y(), position.y()) - eye.y();
        double dz = nearest(eye.z(), position.z()) - eye.z();
        // One sample per tenth of a block, rounded up, so a distance of 3 gives 30 samples. The
        // end point (t = 1) is never sampled, and an eye within the block's span on every axis
        // gives no samples and counts as seen.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / SIGHT_STEP);
        for (int i = 0; i < steps; i++) {
            double t = (double) i / steps;
            int x = (int) Math.floor(eye.x() + dx * t);
            int y = (int) Math.floor(eye.y() + dy * t);
            int z = (int) Math.floor(eye.z() + dz * t);
            // A sample that falls inside the target block itself is not counted as blocking.
            boolean self = x == position.x() && y == position.y() && z == position.z();
            if (!self && Blocks.isSolid(reads, x, y, z)) {
                return false;
            }
        }
        return true;
    }

    private static double nearest(double eye, int block) {
        // Clamps the eye coordinate into the block's span: eye x 10.3 with block 12 gives 12, and
        // eye x 12.4 gives 12.4.
        return Math.max(block, Math.min(block + 1, eye));
    }
}
