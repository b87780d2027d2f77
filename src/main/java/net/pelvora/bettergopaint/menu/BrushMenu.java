package net.pelvora.bettergopaint.menu;

import java.util.HashMap;
import java.util.Map;

import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.utils.GUI;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * A reusable brush menu bound to one player.
 *
 * <p>Keeping a menu means the same inventory object is reused, so an open event for it
 * can be recognised by identity instead of by comparing decorated titles.</p>
 */
public final class BrushMenu {

    private final Inventory inventory;
    private final GUI gui;
    private final MenuBackend backend;
    // What each slot currently displays, or null while it is still empty; lets re-rendering
    // skip the slots that did not change.
    private final MenuItem[] shown = new MenuItem[BrushMenuHolder.SIZE];
    /**
     * Starts true so the first refresh always renders, even when the translation generation has
     * not moved since construction.
     */
    private boolean dirty = true;
    private int renderedGeneration;

    /** Created by {@link BrushMenuFactory} so both sides share one render cache. */
    BrushMenu(@NotNull Inventory inventory, @NotNull GUI gui, @NotNull MenuBackend backend) {
        this.inventory = inventory;
        this.gui = gui;
        this.backend = backend;
    }

    /** The inventory to open for this player. */
    public @NotNull Inventory inventory() {
        return inventory;
    }

    /** Forces the next {@link #refresh} to render, e.g. after a player data change. */
    public void markDirty() {
        dirty = true;
    }

    /** Re-renders the menu if anything the player can see has changed. */
    public void refresh(@NotNull PlayerBrush brush) {
        // Renders when marked dirty or when translations reloaded since the last render; otherwise
        // the call does nothing.
        if (dirty || renderedGeneration != gui.generation()) {
            render(brush);
        }
    }

    /** Fills the whole menu layout from the brush's current state. */
    public void render(@NotNull PlayerBrush brush) {
        MenuItem[] layout = gui.layout(brush);
        // Identical items in one render share a single built stack, so each distinct item is built
        // once per pass.
        Map<MenuItem, ItemStack> built = new HashMap<>();
        // The layout must hold at most 54 entries, the size of shown, and none of them may be
        // null.
        for (int slot = 0; slot < layout.length; slot++) {
            // Slots start out null, so the first render writes every slot; later renders only
            // touch slots whose item differs by record equality.
            if (!layout[slot].equals(shown[slot])) {
                inventory.setItem(slot, built.computeIfAbsent(layout[slot], backend::item));
                shown[slot] = layout[slot];
            }
        }
        dirty = false;
        // Set only after the loop, so an exception part way through leaves the menu due for
        // another render.
        renderedGeneration = gui.generation();
    }
}
