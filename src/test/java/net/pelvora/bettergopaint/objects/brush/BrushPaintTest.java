/*
 * Paints with each brush through right-click strokes and counts the blocks set. setUp refills the
 * ground, gives and holds the feather, and resets palette, surface mode, falloff, mixing and mask
 * so every case starts from the same brush; stroke picks a brush by class, sets its size, looks at
 * a block and right-clicks. count scans x and z from -12 to 12 and y from 60 to 90, and ball
 * counts the integer offsets within a radius, the blocks such a sphere covers.
 */
package net.pelvora.bettergopaint.objects.brush;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.pelvora.bettergopaint.PaintPlugin;
import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.brush.PlayerBrushManager;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * One stroke per case, clicked through the stand-in server onto stone ground whose top is y 79,
 * just under the player's feet. Painted blocks are sponge.
 */
class BrushPaintTest {

    @TempDir
    Path dir;
    private StandInServer server;
    private PlayerBrushManager manager;
    private PlayerBrush brush;

    @BeforeEach
    void setUp() {
        this.server = new StandInServer(this.dir);
        this.manager = ((PaintPlugin) this.server.plugin).injector().getInstance(PlayerBrushManager.class);
        this.brush = this.manager.getBrush(this.server.player);
        this.ground();
        this.server.perform("give FEATHER");
        this.server.perform("hold 0");
        this.brush.blocks(List.of(Material.SPONGE));
        this.brush.surfaceMode(SurfaceMode.DISABLED);
        this.brush.falloffStrength(0);
        this.brush.mixingStrength(0);
        this.brush.maskEnabled(false);
    }

    @Test
    void sprayPaintsWithItsChance() {
        this.brush.chance(0);
        // Centred on y 70 with radius 4.5 the ball spans y 66 to 74, all inside the stone, so
        // every block of it can be painted; no ground() call is needed between strokes, as the
        // chance 100 stroke covers the same ball whatever the earlier ones left.
        this.stroke(SprayBrush.class, 9, 0, 70, 0);
        assertEquals(0, this.count(Material.SPONGE));
        this.brush.chance(50);
        this.stroke(SprayBrush.class, 9, 0, 70, 0);
        int half = this.count(Material.SPONGE);
        assertTrue(half > 0 && half < ball(4.5), "about half: " + half);
        this.brush.chance(100);
        this.stroke(SprayBrush.class, 9, 0, 70, 0);
        assertEquals(ball(4.5), this.count(Material.SPONGE));
    }

    @Test
    void falloffThinsSplatterAtRandomAndPaintSmoothly() {
        this.stroke(SplatterBrush.class, 9, 0, 70, 0);
        assertEquals(ball(4.5), this.count(Material.SPONGE));
        this.ground();
        this.stroke(PaintBrush.class, 9, 0, 70, 0);
        assertEquals(ball(4.5), this.count(Material.SPONGE));

        // Falloff 100 halves the paint brush's radius of 4.5 to 2.25, a ball of 57 blocks: 27
        // offsets with every coordinate in -1..1, plus 30 with one coordinate ±2 and the other two
        // squares summing to at most 1.
        this.brush.falloffStrength(100);
        this.ground();
        this.stroke(SplatterBrush.class, 9, 0, 70, 0);
        int splatter = this.count(Material.SPONGE);
        assertTrue(this.painted(0, 70, 0) && splatter > 0 && splatter < ball(4.5), "thinned: " + splatter);
        // Paint keeps exactly the inner half of the radius.
        this.ground();
        this.stroke(PaintBrush.class, 9, 0, 70, 0);
        assertEquals(ball(2.25), this.count(Material.SPONGE));
    }

    @Test
    void gradientLaysThePaletteFromLowToHigh() {
        this.brush.blocks(List.of(Material.DIRT, Material.SAND, Material.GRAVEL));
        this.stroke(GradientBrush.class, 7, 0, 70, 0);
        // Size 7 around y 70 covers y 67 to 73, seven heights split into three bands: (y − 67 +
        // 0.5) / 7 × 3 floors to 0 for 67 and 68, 1 for 69 to 71 and 2 for 72 and 73.
        List<Material> column = List.of(Material.DIRT, Material.DIRT, Material.SAND, Material.SAND, Material.SAND,
                Material.GRAVEL, Material.GRAVEL);
        for (int i = 0; i < column.size(); i++) {
            assertEquals(column.get(i), this.server.world.getType(0, 67 + i, 0), "y " + (67 + i));
        }
    }

    @Test
    void discLiesAcrossTheAxis() {
        this.brush.axis(Axis.Y);
        this.stroke(DiscBrush.class, 7, 0, 70, 0);
        // On axis Y a size 7 disc covers the offsets with x² + z² ≤ 3.5² in the single layer y 70:
        // 7 + 2 × 7 + 2 × 5 + 2 × 3 = 37.
        assertEquals(37, this.count(Material.SPONGE));
        assertTrue(this.painted(3, 70, 0) && this.painted(0, 70, -3) && !this.painted(0, 71, 0));
        this.brush.axis(Axis.X);
        this.stroke(DiscBrush.class, 7, 0, 70, 0);
        // On axis X the disc stands upright in the plane x 0, reaching y 73 but never x 1.
        assertTrue(this.painted(0, 73, 0) && !this.painted(1, 71, 0));
    }

    @Test
    void overlayAndUnderlayPaintTheirLayers() {
        this.brush.thickness(2);
        // With thickness 2 the overlay takes two layers, 79 and 78, and the underlay the next two,
        // 77 and 76.
        this.stroke(OverlayBrush.class, 9, 0, 77, 0);
        assertTrue(this.painted(0, 79, 0) && this.painted(0, 78, 0) && !this.painted(0, 77, 0));
        this.ground();
        this.stroke(UnderlayBrush.class, 9, 0, 77, 0);
        assertTrue(!this.painted(0, 78, 0) && this.painted(0, 77, 0) && this.painted(0, 76, 0)
                && !this.painted(0, 75, 0));
    }

    @Test
    void fractureAndAnglePaintCracksAndSlopes() {
        this.brush.fractureDistance(2);
        // Clears a trench one block wide at x 3, three deep from y 79 down to 77, so its floor is
        // y 76.
        this.server.perform("fill 3 77 -12 3 79 12 AIR");
        this.stroke(FractureBrush.class, 11, 1, 79, 0);
        // The crack floor and its rim, but not the flat ground further off.
        assertTrue(this.painted(3, 76, 0) && this.painted(2, 79, 0));
        assertTrue(!this.painted(-3, 79, 0) && !this.painted(6, 79, 0));

        this.brush.angleDistance(1);
        this.brush.angleHeightDifference(40);
        this.ground();
        // Stairs one block up a block across: a 45 degree slope, between flat ground and a flat top.
        for (int step = 1; step <= 4; step++) {
            // Step s fills x from s to 12 at y 79 + s, so the surface climbs from 79 at x 0 to 83
            // at x 4 and is flat beyond, where (6, 83, 0) stays unpainted.
            this.server.perform("fill " + step + " " + (79 + step) + " -12 12 " + (79 + step) + " 12 STONE");
        }
        this.stroke(AngleBrush.class, 9, 2, 81, 0);
        assertTrue(this.painted(2, 81, 0) && this.painted(1, 80, 0));
        assertTrue(!this.painted(-2, 79, 0) && !this.painted(6, 83, 0));
    }

    @Test
    void maskKeepsOtherBlocks() {
        this.server.perform("fill 1 79 -12 12 79 12 DIRT");
        this.brush.maskEnabled(true);
        this.brush.mask(Material.STONE);
        this.stroke(PaintBrush.class, 9, 0, 79, 0);
        // The dirt strip covers x 1 to 12 across all 25 z values, 300 blocks; with the mask set to
        // stone none of it changes while the stone at x 0 and below is painted.
        assertEquals(12 * 25, this.count(Material.DIRT));
        assertTrue(this.painted(0, 79, 0) && this.painted(-1, 78, 0));
    }

    @Test
    void surfaceModesPickTheirBlocks() {
        // A wall at x 3 hides the ground behind it from the player's eye.
        String wall = "fill 3 80 -12 3 82 12 COBBLESTONE";
        this.server.perform(wall);
        // With surface mode DISABLED the stroke paints buried stone and the ground behind the wall
        // alike.
        this.stroke(PaintBrush.class, 7, 3, 80, 0);
        assertTrue(this.painted(1, 78, 0) && this.painted(5, 79, 0));

        this.brush.surfaceMode(SurfaceMode.RELATIVE);
        this.ground();
        this.server.perform(wall);
        this.stroke(PaintBrush.class, 7, 3, 80, 0);
        // Relative mode keeps only blocks beside air: the tops at y 79, the wall face and the
        // ground behind the wall, but not the stone under them.
        assertTrue(this.painted(1, 79, 0) && this.painted(3, 81, 0) && this.painted(5, 79, 0));
        assertTrue(!this.painted(1, 78, 0) && !this.painted(4, 78, 0));

        this.brush.surfaceMode(SurfaceMode.DIRECT);
        this.ground();
        this.server.perform(wall);
        this.stroke(PaintBrush.class, 7, 3, 80, 0);
        assertTrue(this.painted(1, 79, 0) && this.painted(3, 81, 0));
        assertTrue(!this.painted(5, 79, 0) && !this.painted(1, 78, 0));
    }

    @Test
    void disabledBrushOrEmptyPalettePaintsNothing() {
        this.brush.enabled(false);
        assertTrue(this.stroke(PaintBrush.class, 9, 0, 79, 0).contains("chat: Brush » Your brush is disabled"));
        this.brush.enabled(true);
        this.brush.blocks(List.of());
        this.stroke(PaintBrush.class, 9, 0, 79, 0);
        // With an empty palette the ground keeps all 25 × 25 × 20 = 12,500 stone blocks.
        assertEquals(25 * 25 * 20, this.count(Material.STONE));
    }

    private void ground() {
        this.server.perform("fill -12 60 -12 12 79 12 STONE");
    }

    private String stroke(Class<? extends Brush> type, int size, int x, int y, int z) {
        // type::isInstance picks the first registered brush of that class, and orElseThrow fails
        // the case if none is registered.
        this.brush.brush(this.manager.brushes().stream().filter(type::isInstance).findFirst().orElseThrow());
        this.brush.size(size);
        this.server.perform("look " + x + " " + y + " " + z);
        return this.server.perform("right");
    }

    private boolean painted(int x, int y, int z) {
        return this.server.world.getType(x, y, z) == Material.SPONGE;
    }

    private int count(Material material) {
        int count = 0;
        for (int x = -12; x <= 12; x++) {
            for (int y = 60; y <= 90; y++) {
                for (int z = -12; z <= 12; z++) {
                    count += this.server.world.getType(x, y, z) == material ? 1 : 0;
                }
            }
        }
        return count;
    }

    private static int ball(double radius) {
        int count = 0;
        int reach = (int) radius;
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    count += x * x + y * y + z * z <= radius * radius ? 1 : 0;
                }
            }
        }
        return count;
    }
}
