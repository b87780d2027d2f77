// Stand-in for FastAsyncWorldEdit's BlockMaterial.
package com.sk89q.worldedit.world.registry;

public record BlockMaterial(boolean isAir, boolean isSolid) {
}
