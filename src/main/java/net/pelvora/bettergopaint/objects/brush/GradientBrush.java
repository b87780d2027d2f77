/*
 * Paints in two passes: select first gathers the positions that pass the splatter test, then their
 * lowest and highest y set a height range. That range is split into equal bands, one per palette
 * block, so the palette runs from bottom to top.
 */
package net.pelvora.bettergopaint.objects.brush;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockType;

import java.util.IntSummaryStatistics;
import java.util.List;

import net.pelvora.bettergopaint.brush.StrokeContext;

import org.jetbrains.annotations.NotNull;

public final class GradientBrush extends Brush {

    public GradientBrush() {
        super("Gradient Brush", "§7Paints the blocks from low to\n§7high in the order you set them");
    }

    @Override
    public void paint(@NotNull StrokeContext context, @NotNull EditSession session) {
        List<BlockVector3> chosen = select(context, session, false, (position, distance, reads, heights) ->
                splatter(context, distance));
        // An empty selection returns before getMin and getMax are read from statistics that saw no
        // value.
        if (chosen.isEmpty()) {
            return;
        }
        IntSummaryStatistics heights = chosen.stream().mapToInt(BlockVector3::y).summaryStatistics();
        List<BlockType> blocks = context.blocks();
        // For a size 7 stroke spanning y 67 to 73 with three blocks, y 69 gives 2.5 / 7 × 3 ≈
        // 1.07, the second block; where every position shares one y the divisor is 1, so all land
        // on band 0.5 × size, the middle block.
        for (BlockVector3 position : chosen) {
            // Each block takes an equal band of the painted height, lowest first.
            double band = (position.y() - heights.getMin() + 0.5D) / (heights.getMax() - heights.getMin() + 1)
                    * blocks.size();
            // Mixing shifts the band by up to one step either way, which blurs the borders.
            band += (context.random().nextDouble() * 2 - 1) * context.mixingStrength() / 100.0D;
            // The clamp keeps a mixed band inside the palette: with three blocks and mixing 100
            // the lowest y's 0.21 can drop to about -0.7, whose floor -1 becomes index 0.
            int index = Math.max(0, Math.min(blocks.size() - 1, (int) Math.floor(band)));
            session.setBlock(position, blocks.get(index).getDefaultState());
        }
    }
}
