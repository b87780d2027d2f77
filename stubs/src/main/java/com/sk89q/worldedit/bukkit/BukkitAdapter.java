// Stand-in for FastAsyncWorldEdit's BukkitAdapter: converts between Bukkit and WorldEdit types.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.block.BlockType;
import com.sk89q.worldedit.world.registry.BlockMaterial;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public final class BukkitAdapter {

    private static final Map<Material, BlockType> TYPES = new ConcurrentHashMap<>();
    private static final Map<BlockType, Material> MATERIALS = new ConcurrentHashMap<>();

    private BukkitAdapter() {
    }

    public static BlockType asBlockType(Material material) {
        return TYPES.computeIfAbsent(material, key -> {
            BlockType type = new BlockType(key.getKey().asString(), new BlockMaterial(key.isAir(), key.isSolid()));
            MATERIALS.put(type, key);
            return type;
        });
    }

    public static Material adapt(BlockType type) {
        // Null for a type not made by asBlockType, while FastAsyncWorldEdit finds the material by
        // its id.
        return MATERIALS.get(type);
    }

    public static BukkitPlayer adapt(Player player) {
        return new BukkitPlayer(player);
    }
}
