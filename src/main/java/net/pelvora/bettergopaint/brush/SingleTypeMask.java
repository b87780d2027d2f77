/*
 * A WorldEdit mask that matches a block when its block type equals one given type; block state
 * properties are ignored.
 */
package net.pelvora.bettergopaint.brush;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.extent.NullExtent;
import com.sk89q.worldedit.function.mask.AbstractExtentMask;
import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

import org.jetbrains.annotations.NotNull;

public final class SingleTypeMask extends AbstractExtentMask {

    private final BlockType type;

    /**
     * With only a type given, the mask is bound to a NullExtent. StrokeContext.passesMask calls
     * the two-argument test with the edit's real extent, so the bound extent is not the one used
     * on that path.
     */
    public SingleTypeMask(@NotNull BlockType type) {
        this(new NullExtent(), type);
    }

    public SingleTypeMask(@NotNull Extent extent, @NotNull BlockType type) {
        super(extent);
        this.type = type;
    }

    public @NotNull BlockType type() {
        return type;
    }

    @Override
    public boolean test(@NotNull BlockVector3 position) {
        return test(getExtent(), position);
    }

    @Override
    public boolean test(@NotNull Extent extent, @NotNull BlockVector3 position) {
        // Compares the block type only, so every state of that type matches, for example each
        // facing or waterlogged variant.
        return extent.getBlock(position).getBlockType().equals(type);
    }

    @Override
    public @NotNull Mask copy() {
        return new SingleTypeMask(getExtent(), type);
    }
}
