// Stand-in for FastAsyncWorldEdit's Extent: blocks that can be read and set.
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

public interface Extent {

    default BlockState getBlock(BlockVector3 position) {
        return getBlock(position.x(), position.y(), position.z());
    }

    BlockState getBlock(int x, int y, int z);

    int getMinY();

    int getMaxY();

    boolean setBlock(BlockVector3 position, BlockState block);
}
