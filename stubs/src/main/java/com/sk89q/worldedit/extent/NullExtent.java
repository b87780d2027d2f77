// Stand-in for FastAsyncWorldEdit's NullExtent: air everywhere, and nothing can be set.
package com.sk89q.worldedit.extent;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;
import org.bukkit.Material;

public class NullExtent implements Extent {

    @Override
    public BlockState getBlock(int x, int y, int z) {
        return BukkitAdapter.asBlockType(Material.AIR).getDefaultState();
    }

    @Override
    public int getMinY() {
        return 0;
    }

    @Override
    public int getMaxY() {
        return 255;
    }

    @Override
    public boolean setBlock(BlockVector3 position, BlockState block) {
        return false;
    }
}
