/*
 * Lists the three surface modes; byName turns the text shown in old item lore back into a mode.
 */
package net.pelvora.bettergopaint.objects.other;

import java.util.Arrays;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Which blocks of a brush's shape are painted: all, those with air beside them, or those seen from
 * the player's eye.
 */
public enum SurfaceMode {
    DISABLED,
    RELATIVE,
    DIRECT;

    /**
     * Case-insensitive, as old brush items show the mode in their lore, e.g. "Surface Mode: Direct".
     */
    public static @NotNull Optional<SurfaceMode> byName(@NotNull String name) {
        // The input is trimmed and compared ignoring case, so " direct " finds DIRECT; unknown
        // text gives an empty Optional rather than the exception valueOf throws.
        return Arrays.stream(values()).filter(mode -> mode.name().equalsIgnoreCase(name.trim())).findFirst();
    }
}
