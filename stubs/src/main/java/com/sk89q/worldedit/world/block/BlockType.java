// Stand-in for FastAsyncWorldEdit's BlockType: one per block id, made by BukkitAdapter.
package com.sk89q.worldedit.world.block;

import com.sk89q.worldedit.function.pattern.Pattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.registry.BlockMaterial;

public final class BlockType implements Pattern {

    private final String id;
    private final BlockMaterial material;
    private final BlockState state = new BlockState(this);

    public BlockType(String id, BlockMaterial material) {
        this.id = id;
        this.material = material;
    }

    public String getId() {
        return id;
    }

    public BlockMaterial getMaterial() {
        return material;
    }

    public BlockState getDefaultState() {
        return state;
    }

    @Override
    public BlockState applyBlock(BlockVector3 position) {
        return state;
    }

    @Override
    public String toString() {
        return id;
    }
}
