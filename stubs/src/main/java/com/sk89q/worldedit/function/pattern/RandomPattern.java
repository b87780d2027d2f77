// Stand-in for FastAsyncWorldEdit's RandomPattern: picks one of its patterns by weight.
package com.sk89q.worldedit.function.pattern;

import com.fastasyncworldedit.core.math.random.SimpleRandom;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;
import java.util.LinkedHashMap;
import java.util.Map;

public class RandomPattern implements Pattern {

    private final SimpleRandom random;
    private final Map<Pattern, Double> weights = new LinkedHashMap<>();
    private double total;

    public RandomPattern(SimpleRandom random) {
        this.random = random;
    }

    public void add(Pattern pattern, double weight) {
        weights.merge(pattern, weight, Double::sum);
        total += weight;
    }

    @Override
    public BlockState applyBlock(BlockVector3 position) {
        double pick = random.nextDouble(position.x(), position.y(), position.z()) * total;
        Pattern last = null;
        for (Map.Entry<Pattern, Double> entry : weights.entrySet()) {
            last = entry.getKey();
            pick -= entry.getValue();
            if (pick < 0) {
                break;
            }
        }
        return last == null ? null : last.applyBlock(position);
    }
}
