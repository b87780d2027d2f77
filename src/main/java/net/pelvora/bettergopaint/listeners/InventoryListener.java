/*
 * Turns clicks in the brush menu and the picker into changes on the clicker's PlayerBrush. onClick
 * filters by holder and slot, turns picker clicks into a brush choice, and routes menu clicks
 * through change(). change() maps each fixed slot to one setting and returns whether the menu is
 * re-rendered. Values step by click type and are bounded by the PlayerBrush setters, and the
 * palette and mask slots read the block on the cursor.
 */
package net.pelvora.bettergopaint.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.pelvora.bettergopaint.brush.ExportedBrushes;
import net.pelvora.bettergopaint.brush.PlayerBrush;
import net.pelvora.bettergopaint.brush.PlayerBrushManager;
import net.pelvora.bettergopaint.libs.jakarta.inject.Inject;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;
import net.pelvora.bettergopaint.menu.BrushMenuHolder;
import net.pelvora.bettergopaint.menu.BrushMenus;
import net.pelvora.bettergopaint.menu.BrushPickerHolder;
import net.pelvora.bettergopaint.objects.brush.AngleBrush;
import net.pelvora.bettergopaint.objects.brush.Brush;
import net.pelvora.bettergopaint.objects.brush.DiscBrush;
import net.pelvora.bettergopaint.objects.brush.FractureBrush;
import net.pelvora.bettergopaint.objects.brush.GradientBrush;
import net.pelvora.bettergopaint.objects.brush.OverlayBrush;
import net.pelvora.bettergopaint.objects.brush.PaintBrush;
import net.pelvora.bettergopaint.objects.brush.SplatterBrush;
import net.pelvora.bettergopaint.objects.brush.SprayBrush;
import net.pelvora.bettergopaint.objects.brush.UnderlayBrush;
import net.pelvora.bettergopaint.objects.other.SurfaceMode;
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.Axis;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

/**
 * Clicks in the brush menu and the brush picker. Every click there is cancelled, so no item moves.
 */
@Singleton
public final class InventoryListener implements Listener {

    private final Settings settings;
    private final PlayerBrushManager brushes;
    private final BrushMenus menus;

    @Inject
    public InventoryListener(@NotNull Settings settings, @NotNull PlayerBrushManager brushes, @NotNull BrushMenus menus) {
        this.settings = settings;
        this.brushes = brushes;
        this.menus = menus;
    }

    @EventHandler
    public void onClick(@NotNull InventoryClickEvent event) {
        InventoryHolder holder = event.getInventory().getHolder();
        if (!(holder instanceof BrushMenuHolder || holder instanceof BrushPickerHolder)
                || !(event.getWhoClicked() instanceof Player player)) {
            return;
        }
        // Cancelled before the slot check, so clicks in the player's own inventory below the menu
        // are blocked too.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Raw slots past the menu belong to the player's own inventory below it.
        if (slot < 0 || slot >= event.getInventory().getSize()) {
            return;
        }
        PlayerBrush brush = this.brushes.getBrush(player);
        if (holder instanceof BrushPickerHolder) {
            // Picker slot n picks brush n; clicks past the ninth slot do nothing.
            if (slot < this.brushes.brushes().size()) {
                brush.brush(this.brushes.brushes().get(slot));
                // Re-renders the menu with the new brush, then opens it in place of the picker.
                this.menus.update(player);
                this.menus.open(player);
            }
            return;
        }
        if (this.change(player, brush, event, slot)) {
            this.menus.update(player);
        }
    }

    /**
     * Applies a click on a menu slot, laid out as GUI lays it; false when the brush did not change.
     */
    private boolean change(Player player, PlayerBrush brush, InventoryClickEvent event, int slot) {
        // A left-click raises a value and any other click lowers it.
        int step = event.isLeftClick() ? 1 : -1;
        Brush type = brush.brush();
        switch (slot) {
            // Shift-click with either button exports, a plain left-click toggles painting on and
            // off, and a plain right-click does nothing.
            case 10 -> {
                if (event.isShiftClick()) {
                    this.export(player, brush);
                    return false;
                }
                if (!event.isLeftClick()) {
                    return false;
                }
                brush.enabled(!brush.enabled());
            }
            case 11 -> {
                if (event.isLeftClick()) {
                    this.menus.openPicker(player);
                    return false;
                }
                // A right-click advances through the manager's list and wraps, so Angle Brush goes
                // back to Spray Brush.
                brush.brush(next(this.brushes.brushes(), type));
            }
            // The meaning depends on the brush type: spray chance 50 becomes 60 on a left-click,
            // the disc cycles its axis X, Y, Z, overlay and underlay step thickness by 1, fracture
            // and angle step their distance by 1, and the rest step falloff by 10.
            case 12 -> {
                if (type instanceof SprayBrush) {
                    brush.chance(brush.chance() + step * 10);
                } else if (type instanceof DiscBrush) {
                    brush.axis(next(Arrays.asList(Axis.values()), brush.axis()));
                } else if (type instanceof OverlayBrush || type instanceof UnderlayBrush) {
                    brush.thickness(brush.thickness() + step);
                } else if (type instanceof FractureBrush) {
                    brush.fractureDistance(brush.fractureDistance() + step);
                } else if (type instanceof AngleBrush) {
                    brush.angleDistance(brush.angleDistance() + step);
                } else if (type instanceof SplatterBrush || type instanceof PaintBrush || type instanceof GradientBrush) {
                    brush.falloffStrength(brush.falloffStrength() + step * 10);
                }
            }
            case 13 -> {
                if (type instanceof AngleBrush) {
                    // Shift makes the step 15 degrees instead of 5, so 30 shift-right-clicked
                    // becomes 15.
                    brush.angleHeightDifference(brush.angleHeightDifference() + step * (event.isShiftClick() ? 15 : 5));
                } else if (type instanceof GradientBrush) {
                    brush.mixingStrength(brush.mixingStrength() + step * 10);
                }
            }
            // Shift steps by 10, so size 5 shift-right-clicked goes to -5 and is clamped to 1.
            case 14 -> brush.size(brush.size() + step * (event.isShiftClick() ? 10 : 1));
            // Toggles on any click; the mask block itself is set from slot 52.
            case 15 -> brush.maskEnabled(!brush.maskEnabled());
            case 16 -> brush.surfaceMode(next(Arrays.asList(SurfaceMode.values()), brush.surfaceMode()));
            // Slots 46 to 50 map to palette indexes 0 to 4.
            case 46, 47, 48, 49, 50 -> {
                return this.palette(brush, slot - 46, event);
            }
            case 52 -> {
                // Only a block on the cursor sets the mask, and setting it does not switch the
                // mask on.
                Material cursor = block(event.getCursor());
                if (cursor == null) {
                    return false;
                }
                brush.mask(cursor);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** A right-click clears the slot; a click with a block on the cursor puts it there. */
    private boolean palette(PlayerBrush brush, int index, InventoryClickEvent event) {
        // Copied because the brush's list is immutable; the brush stores a fresh copy after the
        // edit.
        List<Material> blocks = new ArrayList<>(brush.blocks());
        Material cursor = block(event.getCursor());
        if (event.isRightClick()) {
            if (index >= blocks.size()) {
                return false;
            }
            // Later blocks shift left, so removing index 1 from [A, B, C] leaves [A, C].
            blocks.remove(index);
        } else if (cursor == null) {
            return false;
        } else if (index < blocks.size()) {
            blocks.set(index, cursor);
        } else {
            // The list has no holes, so a block put past its end is added last.
            blocks.add(cursor);
        }
        brush.blocks(blocks);
        return true;
    }

    private void export(Player player, PlayerBrush brush) {
        // The item uses the plain brush material, is named after the brush type, and gets the
        // current settings written into its meta.
        ItemStack item = new ItemStack(this.settings.generic().defaultBrush());
        item.editMeta(meta -> {
            meta.displayName(Component.text(brush.brush().getName()));
            ExportedBrushes.write(meta, brush);
        });
        player.getInventory().addItem(item);
    }

    private static Material block(ItemStack cursor) {
        // Null for an empty cursor, air, or an item that is not a block, such as a sword.
        return cursor == null || cursor.getType().isAir() || !cursor.getType().isBlock() ? null : cursor.getType();
    }

    private static <T> T next(List<T> values, T current) {
        // Wraps past the end, so with three values the third leads back to the first; a value not
        // in the list gives the first.
        return values.get((values.indexOf(current) + 1) % values.size());
    }
}
