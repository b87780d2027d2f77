/*
 * Measures terrain around a column: getNearestNonEmptyBlock finds a column's surface from any
 * start, and the two averages compare heights sampled through a Source, so each caller decides how
 * a neighbour's height is found.
 */
package net.pelvora.bettergopaint.utils;

import com.sk89q.worldedit.extent.Extent;

import org.jetbrains.annotations.NotNull;

/**
 * Utility class for terrain heights.
 */
public final class Height {

    /**
     * The four axis neighbours first, then the four diagonals.
     */
    private static final int[][] NEIGHBOURS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}, {1, 1}, {1, -1}, {-1, 1}, {-1, -1}};

    private Height() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * The height of the nearest non-empty block of a column, for a given start.
     */
    @FunctionalInterface
    public interface Source {

        int height(int x, int y, int z);
    }

    /**
     * From air it walks down to the first non-air block, stopping at the extent's minimum y even
     * if that is air; from a solid block it climbs while the block above is solid, stopping at the
     * maximum y. On ground topped at y 79, starts at 85 and 70 both give 79.
     */
    public static int getNearestNonEmptyBlock(@NotNull Extent extent, int x, int y, int z) {
        if (Blocks.isAir(extent, x, y, z)) {
            while (y > extent.getMinY() && Blocks.isAir(extent, x, y, z)) {
                y--;
            }
            return y;
        }
        while (y < extent.getMaxY() && !Blocks.isAir(extent, x, y + 1, z)) {
            y++;
        }
        return y;
    }

    public static double getAverageHeightDiffFracture(@NotNull Source heights, int x, int y, int z, int height,
                                                      int distance) {
        // Every step from 1 to distance is sampled, so a crack narrower than the distance is not
        // stepped over.
        double sum = 0;
        // Distance d gives 8d samples: beside a crack one wide and one deep, the three samples
        // falling in it give 3 / 8 at distance 1. A distance of 0 divides 0 by 0 as doubles and
        // yields NaN.
        for (int step = 1; step <= distance; step++) {
            for (int[] neighbour : NEIGHBOURS) {
                sum += Math.abs(height - heights.height(x + neighbour[0] * step, y, z + neighbour[1] * step));
            }
        }
        return sum / (distance * NEIGHBOURS.length);
    }

    public static double getAverageHeightDiffAngle(@NotNull Source heights, int x, int y, int z, int distance) {
        // Half the rise between the opposite neighbours along each axis, combined: a plane then reads
        // its full slope, as atan(diff / distance) assumes, whichever way it faces.
        double alongX = (heights.height(x + distance, y, z) - heights.height(x - distance, y, z)) / 2.0D;
        double alongZ = (heights.height(x, y, z + distance) - heights.height(x, y, z - distance)) / 2.0D;
        // On a plane rising one block per block along x, distance d reads a rise of 2d, so alongX
        // is d and alongZ 0, giving d; a plane rising that way along both axes gives d√2.
        return Math.hypot(alongX, alongZ);
    }
}
