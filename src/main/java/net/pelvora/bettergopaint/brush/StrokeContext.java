/*
 * Holds one brush stroke: the target block, the points it covers, the player's eye position, the
 * block palette, an optional mask and the numeric brush options. It also carries the Random shared
 * by the stroke. The compact constructor copies the points and blocks lists into unmodifiable
 * ones. with and withPoints build changed copies rather than editing the record. passesMask gives
 * one mask check that works whether or not the mask is tied to an extent.
 */
package net.pelvora.bettergopaint.brush;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.mask.AbstractExtentMask;
import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldedit.world.block.BlockType;

import java.util.List;
import java.util.Random;

import net.pelvora.bettergopaint.objects.other.SurfaceMode;

import org.bukkit.Axis;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public record StrokeContext(
        @NotNull BlockVector3 target,
        @NotNull List<BlockVector3> points,
        @NotNull Vector3 eye,
        @NotNull Pattern palette,
        @NotNull List<BlockType> blocks,
        @Nullable Mask mask,
        @NotNull Axis axis,
        @NotNull SurfaceMode surfaceMode,
        int size,
        int chance,
        int falloffStrength,
        int mixingStrength,
        int thickness,
        int fractureDistance,
        int angleDistance,
        double angleHeightDifference,
        @NotNull Random random
) {

    /**
     * Copies the lists given by callers, so later changes to those lists cannot reach the record;
     * List.copyOf also rejects null elements.
     */
    public StrokeContext {
        points = List.copyOf(points);
        blocks = List.copyOf(blocks);
    }

    public @NotNull StrokeContext with(@NotNull BlockVector3 target, @NotNull Pattern palette, int size) {
        // The point list is kept only when the target is unchanged; moving the target resets it to
        // that single block. Options other than palette and size, and the same Random, carry over.
        List<BlockVector3> newPoints = this.target.equals(target) ? points : List.of(target);
        return new StrokeContext(
                target,
                newPoints,
                this.eye,
                palette,
                this.blocks,
                this.mask,
                this.axis,
                this.surfaceMode,
                size,
                this.chance,
                this.falloffStrength,
                this.mixingStrength,
                this.thickness,
                this.fractureDistance,
                this.angleDistance,
                this.angleHeightDifference,
                this.random
        );
    }

    public @NotNull StrokeContext withPoints(@NotNull List<BlockVector3> points) {
        return new StrokeContext(
                target,
                points,
                eye,
                palette,
                blocks,
                mask,
                axis,
                surfaceMode,
                size,
                chance,
                falloffStrength,
                mixingStrength,
                thickness,
                fractureDistance,
                angleDistance,
                angleHeightDifference,
                random
        );
    }

    /**
     * A null mask lets every position through.
     */
    public boolean passesMask(@NotNull Extent extent, @NotNull BlockVector3 position) {
        if (mask == null) {
            return true;
        }
        // Extent masks are tested against the extent passed in, not the one they were built with,
        // so a SingleTypeMask made on a NullExtent still reads the blocks being edited.
        if (mask instanceof AbstractExtentMask extentMask) {
            return extentMask.test(extent, position);
        }
        return mask.test(position);
    }
}
