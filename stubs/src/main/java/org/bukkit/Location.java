// Stand-in for the Paper API's Location.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World getWorld, double getX, double getY, double getZ) {

    public int getBlockX() {
        return (int) Math.floor(getX);
    }

    public int getBlockY() {
        return (int) Math.floor(getY);
    }

    public int getBlockZ() {
        return (int) Math.floor(getZ);
    }

    public Block getBlock() {
        return getWorld.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
    }
}
