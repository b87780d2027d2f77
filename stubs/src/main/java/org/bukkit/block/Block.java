// Stand-in for the Paper API's Block: one position of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World getWorld, int getX, int getY, int getZ) {

    public Material getType() {
        return getWorld.getType(getX, getY, getZ);
    }

    public Location getLocation() {
        return new Location(getWorld, getX, getY, getZ);
    }
}
