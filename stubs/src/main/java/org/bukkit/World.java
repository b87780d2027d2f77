// Stand-in for the Paper API's World: keeps the block at every position and counts the changes.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;

public class World {

    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private int changes;

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        Material old = type.isAir() ? blocks.remove(List.of(x, y, z)) : blocks.put(List.of(x, y, z), type);
        if ((old == null ? Material.AIR : old) != type) {
            changes++;
        }
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /**
     * Both bounds are fixed here, while Paper reports each world's own height range.
     */
    public int getMinHeight() {
        return -64;
    }

    public int getMaxHeight() {
        return 320;
    }

    public int getChanges() {
        return changes;
    }
}
