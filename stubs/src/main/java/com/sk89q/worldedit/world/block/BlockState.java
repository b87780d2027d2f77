// Stand-in for FastAsyncWorldEdit's BlockState: the stand-in has one state per block type.
package com.sk89q.worldedit.world.block;

public record BlockState(BlockType getBlockType) {

    @Override
    public String toString() {
        return getBlockType.getId();
    }
}
