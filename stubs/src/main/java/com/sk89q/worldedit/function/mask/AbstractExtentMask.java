// Stand-in for FastAsyncWorldEdit's AbstractExtentMask: a mask bound to an extent.
package com.sk89q.worldedit.function.mask;

import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;

public abstract class AbstractExtentMask implements Mask {

    private final Extent extent;

    protected AbstractExtentMask(Extent extent) {
        this.extent = extent;
    }

    public Extent getExtent() {
        return extent;
    }

    public abstract boolean test(Extent extent, BlockVector3 position);
}
