/*
 * Drives the brush menus through inventory clicks: each case starts a new server, takes the
 * player's brush from the injector's PlayerBrushManager and gives a feather. It then checks both
 * the brush's values and the output perform returns, which lists slots as "[slot] MATERIAL xN
 * \"name\"".
 */
package net.pelvora.bettergopaint.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.pelvora.bettergopaint.PaintPlugin;
import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.brush.PlayerBrushManager;
import net.pelvora.bettergopaint.menu.BrushMenuHolder;
import net.pelvora.bettergopaint.menu.BrushPickerHolder;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class InventoryListenerTest {

    private StandInServer server;
    private PlayerBrushManager brushes;
    private PlayerBrush brush;

    @BeforeEach
    void enable(@TempDir Path plugins) {
        this.server = new StandInServer(plugins);
        this.brushes = ((PaintPlugin) this.server.plugin).injector().getInstance(PlayerBrushManager.class);
        this.brush = this.brushes.getBrush(this.server.player);
        this.server.perform("give FEATHER");
    }

    @Test
    void leftClickWithTheBrushItemOpensTheMenuWithThePlayersValues() {
        // A brand new brush shows size 10 in slot 14 and chance 50% in slot 12.
        String seen = this.server.perform("left");
        assertInstanceOf(BrushMenuHolder.class, this.server.player.getOpenInventory().getHolder());
        assertTrue(seen.contains("[14] BROWN_MUSHROOM x1 \"Size: 10\""), seen);
        assertTrue(seen.contains("[12] GOLD_NUGGET x1 \"Chance: 50%\""), seen);
        // Another item opens nothing.
        this.server.player.closeInventory();
        this.server.perform("give STONE");
        this.server.perform("hold 1");
        this.server.perform("left");
        // With no menu open, getOpenInventory gives null here, which is how the test sees that
        // left-clicking with stone opened nothing.
        assertEquals(null, this.server.player.getOpenInventory());
    }

    @Test
    void sizeGoesUpDownAndByTenButNotBelowOne() {
        this.server.perform("left");
        // Left and right step by one, shift by ten, and the lower bound 1 clamps: 10 → 11 → 10 →
        // 20, then three shift-right clicks give 10, 1 and 1.
        this.server.perform("click 14 left");
        assertEquals(11, this.brush.size());
        this.server.perform("click 14 right");
        assertEquals(10, this.brush.size());
        assertTrue(this.server.perform("click 14 shift-left").contains("\"Size: 20\""));
        this.server.perform("click 14 shift-right");
        this.server.perform("click 14 shift-right");
        this.server.perform("click 14 shift-right");
        assertEquals(1, this.brush.size());
    }

    @Test
    void paletteTakesTheCursorsBlockAndRightClickClearsIt() {
        this.server.perform("left");
        // A left click with a block on the cursor puts that block in the palette slot; a single
        // block makes up 100% of the palette.
        assertTrue(this.server.perform("click 46 left GRASS_BLOCK").contains("[46] GRASS_BLOCK x1 \"Slot 1: 100%\""));
        assertEquals(List.of(Material.GRASS_BLOCK), this.brush.blocks());
        // An empty cursor, or an item that is no block, changes nothing.
        this.server.perform("click 47 left");
        this.server.perform("click 47 left FEATHER");
        assertEquals(List.of(Material.GRASS_BLOCK), this.brush.blocks());
        // Right-click empties the slot, shown as a barrier, and removes the block from the palette
        // list.
        assertTrue(this.server.perform("click 46 right").contains("[46] BARRIER x1 \"Empty Slot\""));
        assertEquals(List.of(), this.brush.blocks());
    }

    @Test
    void pickerSelectsTheClickedBrushAndReopensTheMenu() {
        this.server.perform("left");
        this.server.perform("click 11 left");
        assertInstanceOf(BrushPickerHolder.class, this.server.player.getOpenInventory().getHolder());
        // Clicking slot 20 leaves the picker open; slot 4 then chooses the manager's brush at
        // index 4, reopens the menu and names that brush in chat.
        this.server.perform("click 20 left");
        assertInstanceOf(BrushPickerHolder.class, this.server.player.getOpenInventory().getHolder());
        String seen = this.server.perform("click 4 left");
        assertEquals(this.brushes.brushes().get(4), this.brush.brush());
        assertInstanceOf(BrushMenuHolder.class, this.server.player.getOpenInventory().getHolder());
        assertTrue(seen.contains("» " + this.brushes.brushes().get(4).getName()), seen);
    }
}
