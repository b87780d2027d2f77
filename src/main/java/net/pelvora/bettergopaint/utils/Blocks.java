package net.pelvora.bettergopaint.utils;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Utility class for block queries.
 */
public final class Blocks {

    /**
     * Throwing here also stops creation through reflection.
     */
    private Blocks() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Checks whether the Y coordinate lies in the extent's vertical bounds.
     *
     * @param extent the extent to query
     * @param y      the Y coordinate
     * @return true when Y is inside the vertical bounds
     */
    public static boolean isInBounds(@NotNull Extent extent, int y) {
        // Both bounds are inclusive. Only Y is checked; X and Z are passed on unchecked.
        return y >= extent.getMinY() && y <= extent.getMaxY();
    }

    /**
     * Checks whether the block at the given position is air.
     *
     * @param extent   the extent to query
     * @param position the position to check
     * @return true if the block is air or the position is out of bounds
     */
    public static boolean isAir(@NotNull Extent extent, @NotNull BlockVector3 position) {
        return isAir(extent, position.x(), position.y(), position.z());
    }

    /**
     * Like {@link #isAir(Extent, BlockVector3)} but taking the coordinates directly.
     *
     * @param extent the extent to query
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return true if the block is air or the position is out of bounds
     */
    public static boolean isAir(@NotNull Extent extent, int x, int y, int z) {
        // A Y outside the bounds counts as air without reading the extent, so a scan past the top
        // or bottom sees empty space.
        if (!isInBounds(extent, y)) {
            return true;
        }

        BlockState state = extent.getBlock(x, y, z);
        // The material decides, so every block type whose material reports air counts, not one
        // fixed type.
        return state.getBlockType().getMaterial().isAir();
    }

    /**
     * Checks whether the block at the given position is solid.
     *
     * @param extent   the extent to query
     * @param position the position to check
     * @return true if the block is solid and not out of bounds
     */
    public static boolean isSolid(@NotNull Extent extent, @NotNull BlockVector3 position) {
        return isSolid(extent, position.x(), position.y(), position.z());
    }

    /**
     * Like {@link #isSolid(Extent, BlockVector3)} but taking the coordinates directly.
     *
     * @param extent the extent to query
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return true if the block is solid and not out of bounds
     */
    public static boolean isSolid(@NotNull Extent extent, int x, int y, int z) {
        // The out-of-bounds answer is the opposite of isAir, so such a Y is air and never solid.
        if (!isInBounds(extent, y)) {
            return false;
        }

        return extent.getBlock(x, y, z).getBlockType().getMaterial().isSolid();
    }
}
