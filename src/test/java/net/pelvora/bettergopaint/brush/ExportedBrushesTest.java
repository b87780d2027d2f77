/*
 * Checks that brush settings survive being exported to an item and read back. Each case starts a
 * new server in a temporary plugin folder, takes the brush manager and Settings from the plugin's
 * injector, then gives the player a feather and left-clicks, which opens the brush menu.
 * ExportedBrushes.read gives an empty Optional for data it cannot use, otherwise a Result whose
 * brush holds the settings read.
 */
package net.pelvora.bettergopaint.brush;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.pelvora.bettergopaint.PaintPlugin;
import net.pelvora.bettergopaint.menu.BrushMenuHolder;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class ExportedBrushesTest {

    private StandInServer server;
    private PlayerBrushManager brushes;
    private Settings settings;

    @BeforeEach
    void enable(@TempDir Path plugins) {
        this.server = new StandInServer(plugins);
        this.brushes = ((PaintPlugin) this.server.plugin).injector().getInstance(PlayerBrushManager.class);
        this.settings = ((PaintPlugin) this.server.plugin).injector().getInstance(Settings.class);
        this.server.perform("give FEATHER");
        this.server.perform("left");
    }

    @Test
    void anExportReadBackGivesTheSameSettings() {
        PlayerBrush brush = this.brushes.getBrush(this.server.player);
        // Two rounds with different values, the second with the mask off, another axis and a
        // one-block palette, so each option's value has to come from the item being read.
        for (int export = 1; export <= 2; export++) {
            brush.brush(this.brushes.brushes().get(export * 4));
            brush.size(export * 7);
            brush.axis(export == 1 ? Axis.X : Axis.Z);
            brush.angleHeightDifference(export * 12.5);
            brush.blocks(export == 1 ? List.of(Material.STONE, Material.DIRT) : List.of(Material.SAND));
            brush.maskEnabled(export == 1);
            brush.mask(Material.GLASS);
            brush.surfaceMode(export == 1 ? SurfaceMode.RELATIVE : SurfaceMode.DISABLED);
            // Shift-clicking menu slot 10 exports the brush; the test expects the export in
            // inventory slot 1 on the first round and slot 2 on the second, beside the feather in
            // slot 0.
            this.server.perform("click 10 shift-left");
            ItemStack item = this.server.player.getInventory().getItem(export);
            assertEquals(Material.FEATHER, item.getType());
            assertEquals(values(brush), values(ExportedBrushes.read(item, this.brushes, this.settings).orElseThrow().brush()));
        }
    }

    @Test
    void anOldLoreItemConvertsKeepsItsLoreAndPaintsWithIt() {
        this.server.perform("fill -3 60 -3 3 60 3 STONE");
        this.server.perform("look 0 60 0");
        // The old item describes its brush only in text: a disc of size 3, chance 80%, a sand and
        // dirt palette and surface mode Disabled.
        this.server.perform("give FEATHER Disc Brush|Size: 3|Chance: 80%|Blocks: sand, dirt|Surface Mode: Disabled");
        this.server.perform("hold 1");
        String seen = this.server.perform("right");
        assertTrue(seen.contains("chat: Brush » This old brush item was converted"), seen);
        ItemStack item = this.server.player.getInventory().getItem(1);
        assertEquals(4, item.getItemMeta().lore().size());
        ExportedBrushes.Result read = ExportedBrushes.read(item, this.brushes, this.settings).orElseThrow();
        // Reading the item again after the right-click reports no conversion, as that click
        // already converted it.
        assertFalse(read.converted());
        assertEquals(3, read.brush().size());
        assertEquals(80, read.brush().chance());
        assertEquals(List.of(Material.SAND, Material.DIRT), read.brush().blocks());
        // A disc of size 3 on the floor: its 9 blocks become sand or dirt.
        String count = this.server.perform("count -3 60 -3 3 60 3");
        // The floor holds 7 × 7 = 49 stone; a size 3 disc covers the 3 × 3 blocks within radius
        // 1.5 of the centre, all nine painted despite the 80% chance, leaving 40, and (?s) lets
        // the final .* run over the rest of the output's lines.
        assertTrue(count.matches("(?s)STONE: 40\n(DIRT: \\d+\n)?(SAND: \\d+\n)?open.*"), count);
    }

    @Test
    void dataNamingNoBrushCarriesNoneAndTheItemStaysPlain() {
        this.server.player.closeInventory();
        ItemStack item = this.server.player.getInventory().getItem(0);
        // "Nope" names no brush the manager has, so read gives an empty Optional even though a
        // size is present.
        item.editMeta(meta -> meta.getPersistentDataContainer().set(ExportedBrushes.KEY, PersistentDataType.STRING, "brush=Nope;size=3"));
        assertTrue(ExportedBrushes.read(item, this.brushes, this.settings).isEmpty());
        // Still a feather, so it is the brush item.
        this.server.perform("left");
        assertTrue(this.server.player.getOpenInventory().getHolder() instanceof BrushMenuHolder);
    }

    /**
     * The mask is compared only while enabled, so the round with the mask off does not depend on
     * whether GLASS was written out.
     */
    private static List<Object> values(BrushSettings brush) {
        return List.of(brush.brush(), brush.size(), brush.chance(), brush.thickness(), brush.axis(), brush.angleDistance(),
                brush.angleHeightDifference(), brush.fractureDistance(), brush.falloffStrength(), brush.mixingStrength(),
                brush.blocks(), brush.maskEnabled() ? brush.mask() : "no mask", brush.surfaceMode());
    }
}
