/*
 * Builds a StrokeContext from Bukkit locations and a player's brush settings at the moment a
 * stroke starts. It turns the target into a block position and raises the player's feet position
 * to eye height. Materials are mapped to WorldEdit block types through the given function. It also
 * builds a weighted random palette that draws from the same Random stored in the context.
 */
package net.pelvora.bettergopaint.brush;

import com.fastasyncworldedit.core.math.random.SimpleRandom;
import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.function.pattern.RandomPattern;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.Vector3;
import com.sk89q.worldedit.world.block.BlockType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;

public final class StrokeContextFactory {

    /**
     * Added to the player's Y, so feet at y=64.0 give an eye at y=65.5.
     */
    private static final double EYE_HEIGHT = 1.5D;

    private StrokeContextFactory() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    public static @NotNull StrokeContext capture(
            @NotNull Location target,
            @NotNull Location playerLocation,
            @NotNull BrushSettings settings,
            @NotNull Function<Material, BlockType> blockTypes,
            @NotNull Random random
    ) {
        // Uses block coordinates, so a target at x=10.7 lands on block x=10.
        BlockVector3 position = BlockVector3.at(target.getBlockX(), target.getBlockY(), target.getBlockZ());
        Vector3 eye = Vector3.at(
                playerLocation.getX(),
                playerLocation.getY() + EYE_HEIGHT,
                playerLocation.getZ()
        );
        List<BlockType> blocks = settings.blocks().stream().map(blockTypes).toList();
        // The mask type goes through the same block-type function as the palette blocks; with
        // masking off the context gets null, which passesMask treats as "allow all".
        Mask mask = settings.maskEnabled() ? new SingleTypeMask(blockTypes.apply(settings.mask())) : null;
        return new StrokeContext(
                position,
                List.of(position),
                eye,
                palette(blocks, random),
                blocks,
                mask,
                settings.axis(),
                settings.surfaceMode(),
                settings.size(),
                settings.chance(),
                settings.falloffStrength(),
                settings.mixingStrength(),
                settings.thickness(),
                settings.fractureDistance(),
                settings.angleDistance(),
                settings.angleHeightDifference(),
                random
        );
    }

    /**
     * Package-private so it can be used without a full capture. The palette ignores block
     * coordinates and takes every pick from the given Random, so a seeded Random gives a
     * repeatable sequence.
     */
    static @NotNull RandomPattern palette(@NotNull List<BlockType> blocks, @NotNull Random random) {
        SimpleRandom simpleRandom = (x, y, z) -> random.nextDouble();
        Map<BlockType, Integer> weights = new LinkedHashMap<>();
        for (BlockType block : blocks) {
            // Repeated blocks add to one weight: [stone, stone, dirt] gives stone 2 and dirt 1, so
            // stone is picked about two times in three. Map order follows each block's first
            // appearance.
            weights.merge(block, 1, Integer::sum);
        }
        RandomPattern pattern = new RandomPattern(simpleRandom);
        weights.forEach(pattern::add);
        return pattern;
    }
}
