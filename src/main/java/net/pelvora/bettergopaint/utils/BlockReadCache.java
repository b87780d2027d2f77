package net.pelvora.bettergopaint.utils;

import com.sk89q.worldedit.extent.AbstractDelegateExtent;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

import org.jetbrains.annotations.NotNull;

/**
 * Read-through cache of block states sampled from an extent, so that repeated queries
 * hit {@link Extent#getBlock} only once per position.
 */
public final class BlockReadCache extends AbstractDelegateExtent {

    /**
     * Positions outside PositionMap's packable range are never stored, so reads there go to the
     * extent on every call.
     */
    private final PositionMap<BlockState> states = new PositionMap<>();

    /**
     * Wraps the given extent with a growing state cache.
     *
     * @param extent the extent that block reads delegate to
     */
    public BlockReadCache(@NotNull Extent extent) {
        super(extent);
    }

    /**
     * Returns the cached state for the position, sampling the extent on the first query.
     *
     * @param position the position to sample
     * @return the state of the block at the position
     */
    @Override
    public BlockState getBlock(@NotNull BlockVector3 position) {
        return this.getBlock(position.x(), position.y(), position.z());
    }

    /**
     * Returns the cached state for the coordinates, sampling the extent on the first query.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return the state of the block at the coordinates
     */
    @Override
    public BlockState getBlock(int x, int y, int z) {
        // A null from the map means a miss. Put rejects null, so the wrapped extent must not
        // return null for a sampled position.
        BlockState known = this.states.get(x, y, z);
        if (known != null) {
            return known;
        }

        // The first read of a position is cached for the life of this object, so later changes to
        // the extent are not seen.
        BlockState state = this.getExtent().getBlock(x, y, z);
        this.states.put(x, y, z, state);
        return state;
    }
}
