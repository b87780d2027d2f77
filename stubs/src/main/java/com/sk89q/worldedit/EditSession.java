// Stand-in for FastAsyncWorldEdit's EditSession: buffers block changes to a world and writes them on close.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.World;

public class EditSession implements Extent, AutoCloseable {

    private final World world;
    private final Map<BlockVector3, BlockState> changes = new LinkedHashMap<>();

    public EditSession(World world) {
        this.world = world;
    }

    @Override
    public BlockState getBlock(int x, int y, int z) {
        BlockState changed = changes.get(BlockVector3.at(x, y, z));
        return changed != null ? changed : BukkitAdapter.asBlockType(world.getType(x, y, z)).getDefaultState();
    }

    @Override
    public int getMinY() {
        return world.getMinHeight();
    }

    @Override
    public int getMaxY() {
        return world.getMaxHeight() - 1;
    }

    @Override
    public boolean setBlock(BlockVector3 position, BlockState block) {
        // Every change is kept and true returned with no limit, unlike FastAsyncWorldEdit, whose
        // setBlock can throw MaxChangedBlocksException.
        changes.put(position, block);
        return true;
    }

    @Override
    public void close() {
        changes.forEach((position, block) -> world.setType(position.x(), position.y(), position.z(),
                BukkitAdapter.adapt(block.getBlockType())));
        changes.clear();
    }
}
