// Stand-in for FastAsyncWorldEdit's AbstractDelegateExtent: hands every call to the wrapped extent.
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

public abstract class AbstractDelegateExtent implements Extent {

    private final Extent extent;

    protected AbstractDelegateExtent(Extent extent) {
        this.extent = extent;
    }

    public Extent getExtent() {
        return extent;
    }

    @Override
    public BlockState getBlock(int x, int y, int z) {
        return extent.getBlock(x, y, z);
    }

    @Override
    public int getMinY() {
        return extent.getMinY();
    }

    @Override
    public int getMaxY() {
        return extent.getMaxY();
    }

    @Override
    public boolean setBlock(BlockVector3 position, BlockState block) {
        return extent.setBlock(position, block);
    }
}
