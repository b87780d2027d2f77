package net.pelvora.bettergopaint.utils;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;

import org.jetbrains.annotations.NotNull;

/**
 * Block-height cache for the shape-based brushes.
 *
 * <p>Every nearest-non-empty-block query is answered once per position and shared between
 * the averaging methods of this cache. The extent is assumed to stay unchanged for the
 * cache's lifetime.</p>
 */
public final class HeightCache {

    private final Extent extent;
    /**
     * Values are boxed heights. Positions that cannot be packed are not stored and are computed
     * again on every call.
     */
    private final PositionMap<Integer> nearest = new PositionMap<>();

    /**
     * Wraps the extent with a growing nearest-block cache.
     *
     * @param extent the extent to query while the cache lives
     */
    public HeightCache(@NotNull Extent extent) {
        this.extent = extent;
    }

    /**
     * Like {@link Height#getNearestNonEmptyBlock(Extent, int, int, int)}, with the result
     * cached per position.
     *
     * @param position the position to start from
     * @return the height of the nearest non-empty block
     */
    public int nearestNonEmptyBlock(@NotNull BlockVector3 position) {
        return this.nearestNonEmptyBlock(position.x(), position.y(), position.z());
    }

    /**
     * Like {@link #nearestNonEmptyBlock(BlockVector3)} but taking the coordinates directly.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return the height of the nearest non-empty block
     */
    public int nearestNonEmptyBlock(int x, int y, int z) {
        // Null means the position was never computed or cannot be packed.
        Integer cached = this.nearest.get(x, y, z);
        if (cached != null) {
            return cached;
        }

        // Computed at most once per packable position. If the extent changes while this cache
        // lives, the cached heights become stale.
        int height = Height.getNearestNonEmptyBlock(this.extent, x, y, z);
        this.nearest.put(x, y, z, height);
        return height;
    }

    /**
     * Computes the fracture average height difference from {@link Height}, reading the
     * shared nearest-block cache instead of the raw extent.
     *
     * @param position the center of the fracture
     * @param height the height of the fracture
     * @param distance the distance of the fracture rays
     * @return the average height difference
     */
    public double averageHeightDiffFracture(@NotNull BlockVector3 position, int height, int distance) {
        // Passes this cache as the height source, so positions already sampled, including by the
        // angle average, are not computed again.
        return Height.getAverageHeightDiffFracture(this::nearestNonEmptyBlock,
            position.x(), position.y(), position.z(), height, distance);
    }

    /**
     * Computes the angle average height difference from {@link Height}, reading the shared
     * nearest-block cache instead of the raw extent.
     *
     * @param position the center of the brush
     * @param distance the distance to average over
     * @return the average height difference
     */
    public double averageHeightDiffAngle(@NotNull BlockVector3 position, int distance) {
        // Shares the same nearest-block map as the fracture average.
        return Height.getAverageHeightDiffAngle(this::nearestNonEmptyBlock,
            position.x(), position.y(), position.z(), distance);
    }
}
