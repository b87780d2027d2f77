/*
 * Owns the single list of brush types and a per-player map of PlayerBrush objects, shared as a
 * singleton by the listeners and menus. The list order is the order of the picker's slots and of
 * the right-click cycle, and both name lookups search it front to back.
 */
package net.pelvora.bettergopaint.brush;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.pelvora.bettergopaint.libs.jakarta.inject.Inject;
import net.pelvora.bettergopaint.libs.jakarta.inject.Singleton;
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
import net.pelvora.bettergopaint.settings.Settings;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * The nine brushes, in the order the menu lists them, and each player's brush.
 */
@Singleton
public final class PlayerBrushManager {

    /**
     * Picker slot n selects entry n, so reordering this list reorders the picker and the
     * right-click cycle.
     */
    private final List<Brush> brushes = List.of(
            new SprayBrush(),
            new SplatterBrush(),
            new PaintBrush(),
            new GradientBrush(),
            new DiscBrush(),
            new OverlayBrush(),
            new UnderlayBrush(),
            new FractureBrush(),
            new AngleBrush()
    );
    private final Map<UUID, PlayerBrush> players = new HashMap<>();
    private final Settings settings;

    @Inject
    public PlayerBrushManager(@NotNull Settings settings) {
        this.settings = settings;
    }

    public @NotNull List<Brush> brushes() {
        return this.brushes;
    }

    /** Made from the settings on the player's first use. */
    public @NotNull PlayerBrush getBrush(@NotNull Player player) {
        // Keyed by UUID, so later calls return the same object and its changes persist across
        // clicks; the Player captured is the one from the first call.
        return this.players.computeIfAbsent(player.getUniqueId(), id -> new PlayerBrush(player, this.settings, this.brushes));
    }

    /** The exact name that an exported item stores. */
    public @NotNull Optional<Brush> getBrushByName(@NotNull String name) {
        // Case and spacing must match exactly; an unknown name gives an empty Optional.
        return this.brushes.stream().filter(brush -> brush.getName().equals(name)).findFirst();
    }

    /** The plain display name of an old brush item; case and surrounding spaces are ignored. */
    public @NotNull Optional<Brush> getBrushHandler(@NotNull String displayName) {
        // Only the given name is trimmed, so " angle brush " matches "Angle Brush".
        return this.brushes.stream().filter(brush -> brush.getName().equalsIgnoreCase(displayName.trim())).findFirst();
    }
}
