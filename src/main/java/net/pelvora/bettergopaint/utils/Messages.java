package net.pelvora.bettergopaint.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.pelvora.bettergopaint.settings.Settings;

import org.jetbrains.annotations.NotNull;

/**
 * Utility class for messages.
 */
public final class Messages {

    /**
     * Throwing here also stops creation through reflection.
     */
    private Messages() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Returns the prefix component from the settings.
     *
     * @param settings the settings
     * @return the prefix component
     */
    public static @NotNull Component prefix(@NotNull Settings settings) {
        // The prefix is parsed again on every call, so a new component reflects the current
        // settings value.
        return MiniMessage.miniMessage().deserialize(settings.generic().prefix());
    }
}
